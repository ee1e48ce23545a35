/*
 * Binds report record rows for judgment debtor queries. Each row shows the creation time, the
 * company name, the social credit code and a result count, plus action labels chosen by the
 * record's status. On each bind, all four action views are first hidden and the time color is
 * reset to grey. Then "0" (in progress), "1" (done) or "-1" (failed) turns on the matching views,
 * so recycled rows never show leftovers. In read mode the name and code are masked. Row taps and
 * delete taps go to one listener with the row's current adapter position.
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
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper;

public class CompanyJudgmentDebtorInfoListAdapter extends BaseQuickAdapter<ReportRecordItemInfo, QuickViewHolder> {

    private OnListClickItemListener onListClickItemListener;

    /**
     * Supplied by the constructor and used only to resolve color resources during binding.
     */
    public Context usedContext;

    public CompanyJudgmentDebtorInfoListAdapter(Context context) {
        usedContext = context;
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.list_item_report_company_judgment_debtor, viewGroup);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder quickViewHolder, int i, ReportRecordItemInfo reportRecordItemInfo) {
        if (reportRecordItemInfo == null) {
            return;
        }

        LinearLayout itemReportListLayout = quickViewHolder.findView(R.id.itemReportListLayout);
        // The listener is looked up at tap time. The position is read when the tap happens rather
        // than using the bind-time index, so it follows the item if rows have moved since binding.
        itemReportListLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (onListClickItemListener != null) {
                    onListClickItemListener.onItemClickBack(reportRecordItemInfo, quickViewHolder.getAbsoluteAdapterPosition());
                }
            }
        });

        AppCompatTextView deleteTextView = quickViewHolder.findView(R.id.deleteTextView);
        AppCompatTextView lookOverTextView = quickViewHolder.findView(R.id.lookOverTextView);
        AppCompatTextView queryFailedTextView = quickViewHolder.findView(R.id.queryFailedTextView);
        AppCompatTextView queryingTextView = quickViewHolder.findView(R.id.queryingTextView);

        // Every action view starts hidden, and the status block below decides which ones to show
        // again. A status other than "0", "1" or "-1", including null, leaves all four hidden.
        deleteTextView.setVisibility(View.GONE);
        lookOverTextView.setVisibility(View.GONE);
        queryFailedTextView.setVisibility(View.GONE);
        queryingTextView.setVisibility(View.GONE);

        // The handler is attached on every bind, but the delete label is visible only for statuses
        // "1" and "-1".
        deleteTextView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (onListClickItemListener != null) {
                    onListClickItemListener.onItemDeleteClick(reportRecordItemInfo, quickViewHolder.getAbsoluteAdapterPosition());
                }
            }
        });

        AppCompatTextView updatedAtTextView = quickViewHolder.findView(R.id.updatedAtTextView);
        if (!TextUtils.isEmpty(reportRecordItemInfo.getCreated_at())) {
            quickViewHolder.setText(R.id.updatedAtTextView, reportRecordItemInfo.getCreated_at());
        } else {
            quickViewHolder.setText(R.id.updatedAtTextView, "");
        }

        if (!TextUtils.isEmpty(reportRecordItemInfo.getQuery_company())) {
            // The read-mode check runs on every bind, so a change to the mode shows up the next
            // time rows are bound.
            if (MMKVHelper.checkIsReadMode()) {
                quickViewHolder.setText(R.id.nameTextView, "企业全称：" + maskedCompanyName(reportRecordItemInfo.getQuery_company()));
            } else {
                quickViewHolder.setText(R.id.nameTextView, "企业全称：" + reportRecordItemInfo.getQuery_company());
            }
        } else {
            quickViewHolder.setText(R.id.nameTextView, "企业全称：");
        }

        if (!TextUtils.isEmpty(reportRecordItemInfo.getQuery_credit_code())) {
            if (MMKVHelper.checkIsReadMode()) {
                quickViewHolder.setText(R.id.socialCreditCodeTextView, "统一社会信用代码：" + maskedCompanyName(reportRecordItemInfo.getQuery_credit_code()));
            } else {
                quickViewHolder.setText(R.id.socialCreditCodeTextView, "统一社会信用代码：" + reportRecordItemInfo.getQuery_credit_code());
            }
        } else {
            quickViewHolder.setText(R.id.socialCreditCodeTextView, "统一社会信用代码：");
        }

        LinearLayout describeLayout = quickViewHolder.findView(R.id.describeLayout);
        AppCompatTextView describeTextView = quickViewHolder.findView(R.id.describeTextView);
        
        // Red bold is used only when the count parses to a number above zero. For example, "3"
        // gives red bold, while "0" or non-numeric text gives plain black.
        if (isOverZero(reportRecordItemInfo.getResult_count())) {
            describeTextView.setTextColor(ContextCompat.getColor(usedContext, R.color.redColorEB3E3E));
            describeTextView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            describeTextView.setTextColor(ContextCompat.getColor(usedContext, R.color.blackColor111111));
            describeTextView.setTypeface(Typeface.DEFAULT);
        }

        // This visibility can be overridden just below: statuses "0" and "-1" hide the describe
        // layout again, so this step must run before the status block.
        if (!TextUtils.isEmpty(reportRecordItemInfo.getResult_count())){
            quickViewHolder.setText(R.id.describeTextView, reportRecordItemInfo.getResult_count());
            describeLayout.setVisibility(View.VISIBLE);
        } else {
            quickViewHolder.setText(R.id.describeTextView, "");
            describeLayout.setVisibility(View.INVISIBLE);
        }

        // The time text is reset to grey on every bind because status "0" switches it to orange.
        updatedAtTextView.setTextColor(ContextCompat.getColor(usedContext, R.color.greyColour999999));

        // In the in-progress state, the creation time is replaced by a waiting message and the
        // result count is hidden.
        if ("0".equalsIgnoreCase(reportRecordItemInfo.getStatus())) {
            queryingTextView.setVisibility(View.VISIBLE);
            updatedAtTextView.setTextColor(ContextCompat.getColor(usedContext, R.color.orangeColourFE6300));
            updatedAtTextView.setText("数据分析中....请稍后");
            describeLayout.setVisibility(View.INVISIBLE);
        } else if ("1".equalsIgnoreCase(reportRecordItemInfo.getStatus())) {
            deleteTextView.setVisibility(View.VISIBLE);
            lookOverTextView.setVisibility(View.VISIBLE);
        } else if ("-1".equalsIgnoreCase(reportRecordItemInfo.getStatus())) {
            deleteTextView.setVisibility(View.VISIBLE);
            queryFailedTextView.setVisibility(View.VISIBLE);
            describeLayout.setVisibility(View.INVISIBLE);
        }
    }

    // Keeps the first and last characters and replaces the middle with '*'
    private String maskedCompanyName(String companyName){
        // Names longer than 6 characters keep 3 characters at each end, so "ABCDEFGHIJ" (10)
        // becomes "ABC****HIJ". Lengths 5 and 6 keep 2 at each end, so "ABCDE" becomes "AB*DE".
        // Four or fewer characters come back unchanged. The same routine also masks the credit
        // code.
        if (TextUtils.isEmpty(companyName)) {
            return "";
        }

        try{
            int length = companyName.length();

            if(length > 6) {
                String prefix = companyName.substring(0, 3);
                String suffix = companyName.substring(length - 3);
                String middleStars = repeat("*", Math.max(0, length - 6));

                return prefix + middleStars + suffix;
            } else if(length > 4) {
                String prefix = companyName.substring(0, 2);
                String suffix = companyName.substring(length - 2);
                String middleStars = repeat("*", Math.max(0, length - 4));

                return prefix + middleStars + suffix;
            } else {
                return companyName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return companyName;
    }

    /**
     * Returns the empty string for zero or negative counts. Otherwise it concatenates s the given
     * number of times.
     */
    private String repeat(String s, int times) {
        if (times <= 0) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < times; i++) {
            result.append(s);
        }

        return result.toString();
    }

    /**
     * Returns false for null, empty or unparseable text, because the NumberFormatException is
     * caught and printed. It also returns false for zero, negative values and "NaN", since NaN > 0
     * is false.
     */
    private boolean isOverZero(String scoreStr) {
        try {
            if (TextUtils.isEmpty(scoreStr)) {
                return false;
            }

            double score = Double.parseDouble(scoreStr);
            if (score > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public OnListClickItemListener getOnListClickItemListener() {
        return onListClickItemListener;
    }

    public void setOnListClickItemListener(OnListClickItemListener onListClickItemListener) {
        this.onListClickItemListener = onListClickItemListener;
    }

    public interface OnListClickItemListener {
        void onItemClickBack(ReportRecordItemInfo itemInfo, int position);

        void onItemDeleteClick(ReportRecordItemInfo itemInfo, int position);
    }
}
