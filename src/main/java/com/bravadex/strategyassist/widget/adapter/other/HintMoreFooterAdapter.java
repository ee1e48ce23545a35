/*
 * Recycler footer adapter holding a single item that inflates the fixed view_footer_hint_more
 * layout and binds no data. Setting footIsFullSpanItem makes the footer report itself full-span at
 * every position; otherwise the base adapter's span rule applies.
 */
package com.bravadex.strategyassist.widget.adapter.other;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseSingleItemAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.bravadex.strategyassist.R;

public class HintMoreFooterAdapter extends BaseSingleItemAdapter<Object, QuickViewHolder> {
    public boolean footIsFullSpanItem = false;

    public boolean isFootIsFullSpanItem() {
        return footIsFullSpanItem;
    }

    public void setFootIsFullSpanItem(boolean footIsFullSpanItem) {
        this.footIsFullSpanItem = footIsFullSpanItem;
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.view_footer_hint_more, parent);
    }

    /**
     * There is nothing to bind, because the footer's content comes entirely from its layout, so
     * the item value is ignored.
     */
    @Override
    protected void onBindViewHolder(QuickViewHolder holder, Object item) {

    }

    @Override
    public boolean isFullSpanItem(int position) {
        if (this.footIsFullSpanItem) {
            return true;
        } else {
            return super.isFullSpanItem(position);
        }
    }
}
