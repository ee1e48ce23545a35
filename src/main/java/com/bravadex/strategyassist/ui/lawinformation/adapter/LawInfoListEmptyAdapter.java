/*
 * Supplies one placeholder row, inflated from the empty-state layout, for the law-information
 * list; it binds no data, and a public flag decides whether that row spans the full width of a
 * grid or staggered layout.
 */
package com.bravadex.strategyassist.ui.lawinformation.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseSingleItemAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.bravadex.strategyassist.R;

public class LawInfoListEmptyAdapter extends BaseSingleItemAdapter<Object, QuickViewHolder> {

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.view_lawinfo_list_empty, viewGroup);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder quickViewHolder, Object o) {

    }


    public boolean footIsFullSpanItem = false;
    public boolean isFootIsFullSpanItem() {
        return footIsFullSpanItem;
    }
    public void setFootIsFullSpanItem(boolean footIsFullSpanItem) {
        this.footIsFullSpanItem = footIsFullSpanItem;
    }

    @Override
    public boolean isFullSpanItem(int itemType) {
        // With the flag set, every item type this adapter reports is full-span; otherwise the base
        // class decides.
        if(footIsFullSpanItem){
            return  true;
        }
        return super.isFullSpanItem(itemType);
    }
}
