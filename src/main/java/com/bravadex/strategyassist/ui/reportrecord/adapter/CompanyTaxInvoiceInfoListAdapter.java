/*
 * Binds report-record items into rows of a company tax and invoice query list. Each row shows the
 * creation time, the company name and the credit code, and the status string decides which of four
 * action labels is visible. The name and the code go through maskedCompanyName whenever
 * MMKVHelper.checkIsReadMode() is true at bind time. Taps on the row layout and on the delete
 * label go to the one OnListClickItemListener the host sets through setOnListClickItemListener;
 * with none set, taps do nothing.
 */
package com.bravadex.strategyassist.ui.reportrecord.adapter;

import android.content.Context;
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

public class CompanyTaxInvoiceInfoListAdapter extends BaseQuickAdapter<ReportRecordItemInfo, QuickViewHolder> {

    /**
     * Context from the constructor, used to resolve colours in onBindViewHolder; the Context that
     * onCreateViewHolder receives is not used for that.
     */
    public Context usedContext;
    public CompanyTaxInvoiceInfoListAdapter(Context cContext) {
        usedContext = cContext;
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout, so each id looked up in onBindViewHolder
        // has to exist in this layout.
        return new QuickViewHolder(R.layout.list_item_report_company_tax_invoice, parent);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder baseViewHolder, int position, ReportRecordItemInfo listItem) {
        if (listItem != null) {
            LinearLayout mLinearLayout = (LinearLayout) baseViewHolder.findView(R.id.itemReportListLayout);
            // The listener field and the position are read when the tap happens, not at bind time.
            // A listener set after binding still gets the call, and the position reflects later
            // inserts or removals; the item passed is the one captured at this bind.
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
            // Rows are recycled, so all four labels are hidden first and only the ones the current
            // status needs are shown again below; a status other than "0", "1" or "-1" leaves all
            // four hidden.
            deleteTextView.setVisibility(View.GONE);
            lookOverTextView.setVisibility(View.GONE);
            queryFailedTextView.setVisibility(View.GONE);
            queryingTextView.setVisibility(View.GONE);

            deleteTextView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (null != onListClickItemListener) {
                        onListClickItemListener.onItemDeleteClick(listItem, baseViewHolder.getAbsoluteAdapterPosition());
                    }
                }
            });

            AppCompatTextView updatedAtTextView = (AppCompatTextView) baseViewHolder.findView(R.id.updatedAtTextView);
            // A null or empty creation time clears the text so a recycled row does not keep the
            // previous item's time.
            if (!TextUtils.isEmpty(listItem.getCreated_at())) {
                baseViewHolder.setText(R.id.updatedAtTextView, listItem.getCreated_at());
            } else {
                baseViewHolder.setText(R.id.updatedAtTextView, "");
            }

            String nameTextStr = "";
            if (!TextUtils.isEmpty(listItem.getQuery_company())) {
                // Read mode is checked on every bind, so a change takes effect on rows as they are
                // next bound; for example a ten-character name shows as its first three
                // characters, four asterisks and its last three.
                if (MMKVHelper.checkIsReadMode()) {
                    nameTextStr = "企业全称：" + maskedCompanyName(listItem.getQuery_company());
                    baseViewHolder.setText(R.id.nameTextView, nameTextStr);
                } else {
                    nameTextStr = "企业全称：" + listItem.getQuery_company();
                    baseViewHolder.setText(R.id.nameTextView, nameTextStr);
                }
            } else {
                nameTextStr = "企业全称：";
                baseViewHolder.setText(R.id.nameTextView, nameTextStr);
            }

            // The credit code gets the same masking as the name; an 18-character code keeps 3
            // characters at each end with 12 asterisks between.
            if (!TextUtils.isEmpty(listItem.getQuery_credit_code())) {
                if (MMKVHelper.checkIsReadMode()) {
                    nameTextStr = "统一社会信用代码：" + maskedCompanyName(listItem.getQuery_credit_code());
                    baseViewHolder.setText(R.id.socialCreditCodeTextView, nameTextStr);
                } else {
                    nameTextStr = "统一社会信用代码：" + listItem.getQuery_credit_code();
                    baseViewHolder.setText(R.id.socialCreditCodeTextView, nameTextStr);
                }
            } else {
                nameTextStr = "统一社会信用代码：";
                baseViewHolder.setText(R.id.socialCreditCodeTextView, nameTextStr);
            }

            // Grey is restored before the status check because a recycled row may still carry the
            // orange set for status "0".
            updatedAtTextView.setTextColor(ContextCompat.getColor(usedContext, R.color.greyColour999999));
            if ("0".equals(listItem.getStatus())) {
                //  0: 查询中
                queryingTextView.setVisibility(View.VISIBLE);
                // For status "0" the creation time set earlier is replaced by a fixed waiting
                // message in orange, and only the querying label shows.
                updatedAtTextView.setTextColor(ContextCompat.getColor(usedContext, R.color.orangeColourFE6300));
                updatedAtTextView.setText("数据分析中....请稍后");
            } else if ("1".equals(listItem.getStatus())) {
                //  1: 查询成功
                deleteTextView.setVisibility(View.VISIBLE);
                // Status "1" shows both the delete and the view labels.
                lookOverTextView.setVisibility(View.VISIBLE);
            } else if ("-1".equals(listItem.getStatus())) {
                //  -1: 查询失败
                deleteTextView.setVisibility(View.VISIBLE);
                // Status "-1" shows the delete label beside the failure label, so a failed record
                // can still be removed from the list.
                queryFailedTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 脱敏
     */
    private String maskedCompanyName(String s) {
        // Null or empty input returns an empty string rather than null, so the callers' string
        // concatenation never shows "null".
        if (TextUtils.isEmpty(s)) {
            return "";
        }

        try {
            int len = s.length();
            // Up to three characters are kept at each end, and the asterisk branch just below only
            // runs for lengths of seven or more: length 7 gives 3 kept, 1 asterisk, 3 kept, and
            // "ABCDEFGHIJ" becomes "ABC****HIJ".
            int keepStart = Math.min(3, len);      // 开头留3个（不足全留）
            int keepEnd   = Math.min(3, len);      // 末尾留3个（不足全留）
            // 如果总长度>=7，才打星
            if (len > keepStart + keepEnd) {
                String start = s.substring(0, keepStart);
                String end   = s.substring(len - keepEnd);
                String mask  = repeat("*", Math.max(0, len - keepStart - keepEnd));
                return start + mask + end;
            }
            // 不到7位：保持原样或仅前后简单保留两位
            if (len <= 4) return s;                // 4位及以内不脱敏
            // 5~6位时两侧各保留2位
            String start = s.substring(0, 2);
            // Lengths up to 4 were returned unchanged just above, so only lengths 5 and 6 reach
            // here and keep two characters at each end: length 5 gives 2, 1 asterisk, 2, and
            // length 6 gives 2, 2 asterisks, 2.
            String end   = s.substring(len - 2);
            String mask  = repeat("*", Math.max(0, len - 4));
            return start + mask + end;
        } catch (Exception e) {
            // Any exception while slicing falls back to the unmasked input, so the row still shows
            // a value.
            e.printStackTrace();
            return s;
        }
    }

    /**
     * Builds count copies of str; a zero or negative count gives an empty string.
     */
    private String repeat(String str, int count) {
        if (count <= 0) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) sb.append(str);
        return sb.toString();
    }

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
     * One listener serves the click handlers of every row; it is null until set, and while null,
     * taps are ignored.
     */
    private OnListClickItemListener onListClickItemListener;
    public OnListClickItemListener getOnListClickItemListener() {
        return onListClickItemListener;
    }

    public void setOnListClickItemListener(OnListClickItemListener onListClickItemListener) {
        this.onListClickItemListener = onListClickItemListener;
    }

    /**
     * Both callbacks receive the bound item and its adapter position read at tap time;
     * onItemClickBack fires for the row layout, onItemDeleteClick only for the delete label.
     */
    public interface OnListClickItemListener {
        void onItemClickBack(ReportRecordItemInfo rInfo, int itemPosition);
        void onItemDeleteClick(ReportRecordItemInfo rInfo, int itemPosition);
    }

}
