/*
 * Binds report record items into list rows, one row per item. Each bind first hides all four
 * status labels and wires the whole row and the delete label to the optional click listener. It
 * then fills the time, name and result count. Last, the item's status picks which labels show, and
 * it may replace text or visibility set earlier in the same bind. isOverZero decides whether the
 * count is drawn in red bold or in plain black.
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

public class MultipleAssociatedDataListAdapter extends BaseQuickAdapter<ReportRecordItemInfo, QuickViewHolder> {
    /**
     * May stay null, in which case row and delete clicks do nothing; it is read when the click
     * happens, so a listener set after binding still gets clicks.
     */
    private OnListClickItemListener onListClickItemListener;
    /**
     * Used only to resolve colour resources while binding, so it must be non-null before the first
     * row is bound.
     */
    public Context usedContext;
    public MultipleAssociatedDataListAdapter(Context usedContext) {
        this.usedContext = usedContext;
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.list_item_report_multiple_associated_data,parent);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder baseViewHolder, int i, ReportRecordItemInfo listItem) {
        // A null item returns before any view is touched, so a recycled row keeps whatever it last
        // showed.
        if (listItem==null){
            return;
        }
        //整项点击
        ((LinearLayout)baseViewHolder.findView(R.id.itemReportListLayout)).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (onListClickItemListener!=null){
                    // The position is read at click time rather than captured at bind time, so it
                    // reflects moves since binding; RecyclerView gives NO_POSITION (-1) if the
                    // holder is no longer in the adapter.
                    onListClickItemListener.onItemClickBack(listItem,baseViewHolder.getAbsoluteAdapterPosition());
                }
            }
        });

        //各种状态
        AppCompatTextView deleteTextView = baseViewHolder.findView(R.id.deleteTextView);
        AppCompatTextView lookOverTextView = baseViewHolder.findView(R.id.lookOverTextView);
        AppCompatTextView queryFailedTextView = baseViewHolder.findView(R.id.queryFailedTextView);
        AppCompatTextView queryingTextView = baseViewHolder.findView(R.id.queryingTextView);
        // Holders are recycled, so every label is reset here and the status branch below turns on
        // only the ones it needs; a status other than "0", "1" or "-1" leaves all four hidden.
        deleteTextView.setVisibility(View.GONE);
        lookOverTextView.setVisibility(View.GONE);
        queryFailedTextView.setVisibility(View.GONE);
        queryingTextView.setVisibility(View.GONE);

        deleteTextView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (onListClickItemListener!=null){
                    onListClickItemListener.onItemDeleteClick(listItem,baseViewHolder.getAbsoluteAdapterPosition());
                }
            }
        });

        AppCompatTextView updatedAtTextView = baseViewHolder.findView(R.id.updatedAtTextView);
        // An empty or null time still sets "" so a recycled row does not show the previous item's
        // time.
        if (!TextUtils.isEmpty(listItem.getCreated_at())){
            baseViewHolder.setText(R.id.updatedAtTextView,listItem.getCreated_at());
        }else {
            baseViewHolder.setText(R.id.updatedAtTextView,"");
        }

        if (!TextUtils.isEmpty(listItem.getQuery_realname())){
            baseViewHolder.setText(R.id.nameTextView,"姓名："+listItem.getQuery_realname());
        }else {
            baseViewHolder.setText(R.id.nameTextView,"姓名："+"");
        }
        LinearLayout describeLayout = baseViewHolder.findView(R.id.describeLayout);
        AppCompatTextView describeTextView = baseViewHolder.findView(R.id.describeTextView);

        // Colour depends on the parsed count: "3" gives red bold, while "0", "-1", "abc" or empty
        // give black regular.
        if (isOverZero(listItem.getResult_count())){
            describeTextView.setTextColor(ContextCompat.getColor(usedContext, R.color.redColorEB3E3E));
            describeTextView.setTypeface(Typeface.DEFAULT_BOLD);
        }else {
            describeTextView.setTextColor(ContextCompat.getColor(usedContext, R.color.blackColor111111));
            describeTextView.setTypeface(Typeface.DEFAULT);
        }

        //这里需要判断一纵的条数，来控制样式
        if (!TextUtils.isEmpty(listItem.getResult_count())){
            baseViewHolder.setText(R.id.describeTextView,listItem.getResult_count());
            describeLayout.setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.setText(R.id.describeTextView,"");
            describeLayout.setVisibility(View.INVISIBLE);
        }

        // Reset on every bind because status "0" below turns this text orange on a recycled
        // holder.
        updatedAtTextView.setTextColor(ContextCompat.getColor(usedContext, R.color.greyColour999999));
        // Runs after the count block on purpose: "in progress" overwrites the time text set above
        // and hides the count even when one was shown.
        if ("0".equals(listItem.getStatus())){
            queryingTextView.setVisibility(View.VISIBLE);
            updatedAtTextView.setTextColor(ContextCompat.getColor(usedContext, R.color.orangeColourFE6300));
            updatedAtTextView.setText("数据分析中....请稍后");
            describeLayout.setVisibility(View.INVISIBLE);
        }else if("1".equals(listItem.getStatus())){
            deleteTextView.setVisibility(View.VISIBLE);
            lookOverTextView.setVisibility(View.VISIBLE);
        }else if("-1".equals(listItem.getStatus())){
            deleteTextView.setVisibility(View.VISIBLE);
            queryFailedTextView.setVisibility(View.VISIBLE);
            describeLayout.setVisibility(View.INVISIBLE);
        }
    }

    //判断大于0
    private boolean isOverZero(String number){
        // Null or empty returns false without parsing; any parse error is caught, logged and
        // treated as false. For example "0.5" gives true and "-2" gives false.
        try {
            if (TextUtils.isEmpty(number)){
                return false;
            }
            double numberDouble = Double.parseDouble(number);
            if (numberDouble>0){
                return true;
            }else {
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Callbacks for the owning screen: one for a tap on the row, one for a tap on the delete
     * label; each gets the item and its position at click time.
     */
    public interface OnListClickItemListener{
        void onItemClickBack(ReportRecordItemInfo reportRecordItemInfo,int position);

        void onItemDeleteClick(ReportRecordItemInfo reportRecordItemInfo,int position);
    }

    public OnListClickItemListener getOnListClickItemListener() {
        return onListClickItemListener;
    }

    /**
     * Replaces any earlier listener; passing null turns off both callbacks.
     */
    public void setOnListClickItemListener(OnListClickItemListener onListClickItemListener) {
        this.onListClickItemListener = onListClickItemListener;
    }
}
