/*
 * Binds law menu items into a grid or list: each row shows the item's name and a cross-faded icon,
 * and a tap on the row layout forwards the item and its current adapter position to an optional
 * OnListClickItemListener. Binding and click handling share the adapter's options, context and
 * listener fields; the listener is read when a click happens, not when the row is bound.
 */
package com.bravadex.strategyassist.ui.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.been.lawinfo.LawInfoMenuItem;
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener;
import com.bravadex.strategyassist.utils.image.imageloader.ImageLoaderUtils;

/**
 * 法规菜单列表
 */
public class LawMenuListAdapter extends BaseQuickAdapter<LawInfoMenuItem, QuickViewHolder> {

    /**
     * Shared by every row: the image is center-cropped, and the gray shape drawable is shown while
     * loading and when loading fails.
     */
    RequestOptions options = new RequestOptions().centerCrop()
            .placeholder(R.drawable.shape_gray_view)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .error(R.drawable.shape_gray_view);

    /**
     * Context passed to the image loader for every icon request.
     */
    public Context usedContext;

    public LawMenuListAdapter(Context context){
        usedContext = context;
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // 指定item的布局，并且创建viewHolder
        return new QuickViewHolder(R.layout.list_item_layinfo_menu,parent);
    }

    @Override
    protected void onBindViewHolder(final QuickViewHolder baseViewHolder, int position, LawInfoMenuItem listItem) {
        // A null item leaves the recycled row untouched, so it keeps whatever the previous binding
        // put there.
        if(listItem != null){
            LinearLayout lawInfoListLayout = baseViewHolder.findView(R.id.itemLawInfoListLayout);
            // A new click handler is attached on each bind, so a recycled row never fires for the
            // item it showed before.
            lawInfoListLayout.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if(onListClickItemListener != null){
                        // The position is read at click time rather than taken from the bind
                        // argument, so it stays correct after items are inserted or removed
                        // without a rebind.
                        onListClickItemListener.onItemClickBack(listItem,baseViewHolder.getAbsoluteAdapterPosition());
                    }
                }
            });

            // Empty or null names are written as "" so a recycled row does not keep the previous
            // item's name.
            if(!TextUtils.isEmpty(listItem.getName())){
                baseViewHolder.setText(R.id.nameTextView,listItem.getName());
            } else {
                baseViewHolder.setText(R.id.nameTextView,"");
            }

            AppCompatImageView backgroundImageView = baseViewHolder.findView(R.id.iconImageView);
            ImageLoaderUtils.loadImageCrossFade(listItem.getIcon(),options,usedContext,backgroundImageView);
        }
    }

    /**
     * Null until a caller sets it; clicks are then ignored.
     */
    private OnListClickItemListener onListClickItemListener;

    public OnListClickItemListener getOnListClickItemListener() {
        return onListClickItemListener;
    }

    public void setOnListClickItemListener(OnListClickItemListener onListClickItemListener) {
        this.onListClickItemListener = onListClickItemListener;
    }

    public interface OnListClickItemListener{
        void onItemClickBack(LawInfoMenuItem listItem, int position);
    }
}
