/*
 * Turns fuzzy company search results into list rows that show the company name and, when there is
 * one, a credit code. Row taps go to a listener set through setOnItemClickListener. Every row
 * comes from one layout. Each bind rewrites the text and visibility of both text views, so a
 * recycled row never keeps the previous item's values.
 */
package com.bravadex.strategyassist.ui.query.function.companyjudgmentdebtorinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.been.query.company.CreditQueryInfoResult;

public class CompanySuggestionAdapter extends BaseQuickAdapter<CreditQueryInfoResult.InfoBean.BusinessfuzzyBean.DataInfoBean.DataItemBean, QuickViewHolder> {

    private OnItemClickListener onItemClickListener;

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.item_company_suggestion, viewGroup);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder quickViewHolder, int i, CreditQueryInfoResult.InfoBean.BusinessfuzzyBean.DataInfoBean.DataItemBean dataItemBean) {
        // A null item leaves the row as it was, including any click handler from an earlier bind.
        if (dataItemBean == null) {
            return;
        }

        AppCompatTextView companyNameTextView = quickViewHolder.findView(R.id.companyNameTextView);
        AppCompatTextView creditNoTextView = quickViewHolder.findView(R.id.creditNoTextView);

        companyNameTextView.setText(TextUtils.isEmpty(dataItemBean.getCompanyName()) ? "" : dataItemBean.getCompanyName());
        
        // The text is cleared as well as hidden, so the view holds no stale code if it is shown
        // again later.
        if (TextUtils.isEmpty(dataItemBean.getCreditNo())) {
            creditNoTextView.setVisibility(View.GONE);
            creditNoTextView.setText("");
        } else {
            creditNoTextView.setVisibility(View.VISIBLE);
            creditNoTextView.setText("信用代码：" + dataItemBean.getCreditNo());
        }

        // The listener field is read at tap time rather than at bind time, so a listener set after
        // the rows are bound still receives clicks.
        quickViewHolder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(dataItemBean);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(CreditQueryInfoResult.InfoBean.BusinessfuzzyBean.DataInfoBean.DataItemBean dataItemBean);
    }
}
