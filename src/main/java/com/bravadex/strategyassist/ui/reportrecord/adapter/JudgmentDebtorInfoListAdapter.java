/*
 * Binds report-record items into rows of a judgment-debtor query list. Each row shows the creation
 * time, the queried name and a result count, and the status string decides which action labels
 * appear and whether the count stays visible. The count is drawn red and bold when isOverZero
 * finds it numerically above zero, and black and regular otherwise. Row taps and delete-label taps
 * go to the one OnListClickItemListener set through setOnListClickItemListener; colours come from
 * the Context passed to the constructor.
 */
package com.bravadex.strategyassist.ui.reportrecord.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.been.query.record.ReportRecordItemInfo;
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener;

public class JudgmentDebtorInfoListAdapter extends BaseQuickAdapter<ReportRecordItemInfo, QuickViewHolder> {

    /**
     * Context from the constructor, used to resolve the grey, orange, red and black colours during
     * binding.
     */
    public Context usedContext;
    public JudgmentDebtorInfoListAdapter(Context cContext) {
        usedContext = cContext;
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // All view types share this one layout, so it has to contain every id that
        // onBindViewHolder looks up.
        return new QuickViewHolder(R.layout.list_item_report_judgment_debtor_info, parent);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder baseViewHolder, int position, ReportRecordItemInfo listItem) {
        if (listItem != null) {
            LinearLayout mLinearLayout = (LinearLayout) baseViewHolder.findView(R.id.itemReportListLayout);
            // The listener and the position are both read at tap time, so the callback gets the
            // current adapter position even if rows moved after this bind.
            mLinearLayout.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (null != onListClickItemListener) {
                        onListClickItemListener.onItemClickBack(listItem, baseViewHolder.getAbsoluteAdapterPosition());
                    }
                }
            });

            /**
             *  删除按钮
             *  查看按钮
             *  查询失败按钮
             *  查询中按钮
             */
            AppCompatTextView deleteTextView = (AppCompatTextView) baseViewHolder.findView(R.id.deleteTextView);
            AppCompatTextView lookOverTextView = (AppCompatTextView) baseViewHolder.findView(R.id.lookOverTextView);
            AppCompatTextView queryFailedTextView = (AppCompatTextView) baseViewHolder.findView(R.id.queryFailedTextView);
            AppCompatTextView queryingTextView = (AppCompatTextView) baseViewHolder.findView(R.id.queryingTextView);
            // Hiding all four labels first undoes whatever a previous item left on this recycled
            // row; an unknown status leaves them all hidden.
            deleteTextView.setVisibility(View.GONE);
            lookOverTextView.setVisibility(View.GONE);
            queryFailedTextView.setVisibility(View.GONE);
            queryingTextView.setVisibility(View.GONE);

            // The delete tap goes to onItemDeleteClick with the item captured at bind, and does
            // nothing while no listener is set.
            deleteTextView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (null != onListClickItemListener) {
                        onListClickItemListener.onItemDeleteClick(listItem, baseViewHolder.getAbsoluteAdapterPosition());
                    }
                }
            });

            AppCompatTextView updatedAtTextView = (AppCompatTextView) baseViewHolder.findView(R.id.updatedAtTextView);
            // An empty or null time clears the text instead of leaving the previous row's value.
            if (!TextUtils.isEmpty(listItem.getCreated_at())) {
                baseViewHolder.setText(R.id.updatedAtTextView, listItem.getCreated_at());
            } else {
                baseViewHolder.setText(R.id.updatedAtTextView, "");
            }

            String nameTextStr = "";
            // The name is shown unmasked; an empty or null name leaves only the label prefix.
            if (!TextUtils.isEmpty(listItem.getQuery_realname())) {
                nameTextStr = "姓名：" + listItem.getQuery_realname();
                baseViewHolder.setText(R.id.nameTextView, nameTextStr);
            } else {
                nameTextStr = "姓名：";
                baseViewHolder.setText(R.id.nameTextView, nameTextStr);
            }

            // The count's layout is hidden with INVISIBLE rather than GONE, so it still takes its
            // space in the row.
            LinearLayout describeLayout = (LinearLayout) baseViewHolder.findView(R.id.describeLayout);
            AppCompatTextView describeTextView = (AppCompatTextView) baseViewHolder.findView(R.id.describeTextView);
            // Both branches set the colour and the typeface, so a recycled row never keeps the red
            // bold style: "3" gives red bold, while "0", "-2" or a non-number gives black regular.
            if(isOverZero(listItem.getResult_count())) {
                describeTextView.setTextColor(ContextCompat.getColor(usedContext, R.color.redColorEB3E3E));
                Typeface boldTypeface = Typeface.DEFAULT_BOLD;
                describeTextView.setTypeface(boldTypeface);
            } else {
                describeTextView.setTextColor(ContextCompat.getColor(usedContext, R.color.blackColor111111));
                Typeface boldTypeface = Typeface.DEFAULT;
                describeTextView.setTypeface(boldTypeface);
            }
            // The count text is shown exactly as received; a null or empty count hides its layout.
            if (!TextUtils.isEmpty(listItem.getResult_count())) {
                baseViewHolder.setText(R.id.describeTextView, listItem.getResult_count());
                describeLayout.setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.setText(R.id.describeTextView, "");
                describeLayout.setVisibility(View.INVISIBLE);
            }

            // Grey is reset first because a recycled row may still be orange from an earlier
            // status "0" item.
            updatedAtTextView.setTextColor(ContextCompat.getColor(usedContext, R.color.greyColour999999));
            // These branches run after the count's visibility was set, so status "0" and "-1" hide
            // the count even when one exists.
            if ("0".equals(listItem.getStatus())) {
                //  0: 查询中
                queryingTextView.setVisibility(View.VISIBLE);
                updatedAtTextView.setTextColor(ContextCompat.getColor(usedContext, R.color.orangeColourFE6300));
                updatedAtTextView.setText("数据分析中....请稍后");
                describeLayout.setVisibility(View.INVISIBLE);
            } else if ("1".equals(listItem.getStatus())) {
                //  1: 查询成功
                deleteTextView.setVisibility(View.VISIBLE);
                lookOverTextView.setVisibility(View.VISIBLE);
            } else if ("-1".equals(listItem.getStatus())) {
                //  -1: 查询失败
                deleteTextView.setVisibility(View.VISIBLE);
                queryFailedTextView.setVisibility(View.VISIBLE);
                describeLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Empty or null gives false, a parse failure is logged and gives false, and only a value
     * strictly above zero gives true: "0.5" is true, "0" is false.
     */
    private boolean isOverZero(String s) {
        try {
            if(TextUtils.isEmpty(s)) {
                return false;
            }
            double value = Double.parseDouble(s);
            if (value > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * One listener is shared by all rows; it is null until set, and while null, taps are ignored.
     */
    private OnListClickItemListener onListClickItemListener;
    public OnListClickItemListener getOnListClickItemListener() {
        return onListClickItemListener;
    }

    public void setOnListClickItemListener(OnListClickItemListener onListClickItemListener) {
        this.onListClickItemListener = onListClickItemListener;
    }

    /**
     * Both methods receive the item captured at bind and the adapter position read when the tap
     * happens.
     */
    public interface OnListClickItemListener {
        void onItemClickBack(ReportRecordItemInfo rInfo, int itemPosition);
        void onItemDeleteClick(ReportRecordItemInfo rInfo, int itemPosition);
    }

}
