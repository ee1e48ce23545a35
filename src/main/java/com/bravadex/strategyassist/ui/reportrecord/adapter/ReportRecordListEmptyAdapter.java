/*
 * Single-item adapter that inflates a fixed empty-state layout and binds no data. A flag lets it
 * span every column of a grid or staggered layout instead of taking the default span.
 */
package com.bravadex.strategyassist.ui.reportrecord.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseSingleItemAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.bravadex.strategyassist.R;

public class ReportRecordListEmptyAdapter extends BaseSingleItemAdapter<Object, QuickViewHolder> {

    /**
     * Read on every isFullSpanItem call, so changing it only has an effect on the next layout
     * pass.
     */
    public boolean footIsFullSpanItem=false;

    public ReportRecordListEmptyAdapter() {
    }

    public boolean isFootIsFullSpanItem() {
        return footIsFullSpanItem;
    }

    public void setFootIsFullSpanItem(boolean footIsFullSpanItem) {
        this.footIsFullSpanItem = footIsFullSpanItem;
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.view_lawinfo_list_empty,parent);
    }

    @Override
    public boolean isFullSpanItem(int position) {
        if (footIsFullSpanItem){
            return true;
        }else {
            // With the flag off, spanning falls back to the library's default.
            return super.isFullSpanItem(position);
        }
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, Object item) {
    }
}
