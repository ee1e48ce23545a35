/*
 * Binds personal product rows: each row shows the name, an icon, and a top-right badge that is
 * hidden when the item has no badge URL. Taps on the row layout reach an optional
 * OnListClickItemListener with the item and its position at click time. All rows share the same
 * image options, context and listener.
 */
package com.bravadex.strategyassist.ui.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.been.query.ProductsListItemInfo;
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener;
import com.bravadex.strategyassist.utils.image.imageloader.ImageLoaderUtils;

/**
 * 产品列表
 */
public class ProductsListPersonalAdapter extends BaseQuickAdapter<ProductsListItemInfo, QuickViewHolder> {

    /**
     * Images are not cropped, and a white drawable fills the view while loading and when loading
     * fails.
     */
    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.shape_white_view)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .error(R.drawable.shape_white_view);

    public Context usedContext;

    public ProductsListPersonalAdapter(Context context){
        usedContext = context;
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // 指定item的布局，并且创建viewHolder
        return new QuickViewHolder(R.layout.list_item_products_list_personal,parent);
    }

    @Override
    protected void onBindViewHolder(final QuickViewHolder baseViewHolder, int position, ProductsListItemInfo listItem) {
        // A null item leaves the recycled row with its old content.
        if(listItem != null){
            // 设置条目点击事件
            ConstraintLayout infoListLayout = baseViewHolder.findView(R.id.itemInfoListLayout);
            // The handler is attached again on every bind, so it always refers to the item
            // currently shown.
            infoListLayout.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if(onListClickItemListener != null){
                        // getAbsoluteAdapterPosition is evaluated on click, so the reported index
                        // stays valid after list changes that do not rebind this row.
                        onListClickItemListener.onItemClickBack(listItem,baseViewHolder.getAbsoluteAdapterPosition());
                    }
                }
            });

            // An empty name is written as "" so the previous occupant's name is cleared.
            if(!TextUtils.isEmpty(listItem.getName())){
                baseViewHolder.setText(R.id.nameTextView,listItem.getName());
            } else {
                baseViewHolder.setText(R.id.nameTextView,"");
            }

            // 加载图标图片
            AppCompatImageView iconImageView = baseViewHolder.findView(R.id.iconImageView);
            ImageLoaderUtils.loadImageCrossFade(listItem.getIcon(),options,usedContext,iconImageView);

            // 加载右上角图标图片
            AppCompatImageView topRightImageView = baseViewHolder.findView(R.id.topRightImageView);
            // The request is made even when the URL is empty; the visibility set afterwards
            // decides whether the badge shows.
            ImageLoaderUtils.loadImageCrossFade(listItem.getSmall_icon(),options,usedContext,topRightImageView);
            if(!TextUtils.isEmpty(listItem.getSmall_icon())){
                topRightImageView.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the missing badge takes no space in the layout.
                topRightImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null until a caller sets it; taps are ignored while it is null.
     */
    private OnListClickItemListener onListClickItemListener;

    public OnListClickItemListener getOnListClickItemListener() {
        return onListClickItemListener;
    }

    public void setOnListClickItemListener(OnListClickItemListener onListClickItemListener) {
        this.onListClickItemListener = onListClickItemListener;
    }

    public interface OnListClickItemListener{
        void onItemClickBack(ProductsListItemInfo listItem, int position);
    }

    /**
     * Multiplies dp by the display density and truncates. For example, 25dp at density 3 gives 75
     * px.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,usedContext.getResources().getDisplayMetrics());
    }
}
