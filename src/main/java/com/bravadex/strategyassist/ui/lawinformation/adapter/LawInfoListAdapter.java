/*
 * Binds law-information list entries to rows of one layout, filling in title, update time and
 * source text and passing row taps to a listener. The host builds the adapter and registers an
 * OnListClickItemListener through the setter. Each bind installs a new click handler that reads
 * the listener field at tap time, so a listener registered after binding still receives taps from
 * rows already on screen.
 */
package com.bravadex.strategyassist.ui.lawinformation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.been.lawinfo.LawInfoListResult;
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener;

public class LawInfoListAdapter extends BaseQuickAdapter<LawInfoListResult.InfoBean, QuickViewHolder> {

    public Context usedContext;
    private OnListClickItemListener onListClickItemListener;

    public LawInfoListAdapter(Context usedContext) {
        this.usedContext = usedContext;
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.list_item_layinfo_list, viewGroup);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder baseViewHolder, int i, final LawInfoListResult.InfoBean infoBean) {
        // A null entry leaves the recycled row untouched, so it keeps the text and click handler
        // from whatever entry it showed before.
        if (infoBean != null){
            final LinearLayout layout = baseViewHolder.findView(R.id.itemLawInfoListLayout);
            layout.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    if (onListClickItemListener != null){
                        // The position is read at tap time, not captured at bind, so it reflects
                        // moves in the list since binding; it is RecyclerView.NO_POSITION (-1) if
                        // the row is no longer attached to the adapter.
                        onListClickItemListener.onItemClickBack(infoBean, baseViewHolder.getAbsoluteAdapterPosition());
                    }
                }
            });

            // Null or empty values write "" instead of skipping the view, which clears text a
            // recycled row may still hold from an earlier entry; the same applies to the two
            // fields below.
            if (!TextUtils.isEmpty(infoBean.getTitle())){
                baseViewHolder.setText(R.id.titleTextView, infoBean.getTitle());
            }else{
                baseViewHolder.setText(R.id.titleTextView, "");
            }

            if (!TextUtils.isEmpty(infoBean.getUpdated_at())){
                baseViewHolder.setText(R.id.updatedAtTextView, infoBean.getUpdated_at());
            }else{
                baseViewHolder.setText(R.id.updatedAtTextView, "");
            }

            if (!TextUtils.isEmpty(infoBean.getSource())){
                baseViewHolder.setText(R.id.sourceTextView, infoBean.getSource());
            }else{
                baseViewHolder.setText(R.id.sourceTextView, "");
            }

        }

    }

    public OnListClickItemListener getOnListClickItemListener() {
        return onListClickItemListener;
    }

    public void setOnListClickItemListener(OnListClickItemListener onListClickItemListener) {
        this.onListClickItemListener = onListClickItemListener;
    }

    /**
     * Receives the bound entry and its adapter position read at the moment of the tap.
     */
    public interface OnListClickItemListener{
        void onItemClickBack(LawInfoListResult.InfoBean lawInfoBean, int itemPosition);
    }
}
