/*
 * Shows product cards with a name, an intro, a background image and a top-right badge image, and
 * forwards taps to an optional OnListClickItemListener with the item and its current position.
 * While binding, the adapter also sizes the query label from the item count and position,
 * converting dp to pixels with the stored context's display metrics. The options, context and
 * listener fields are shared by all rows.
 */
package com.bravadex.strategyassist.ui.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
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
public class ProductsListAdapter extends BaseQuickAdapter<ProductsListItemInfo, QuickViewHolder> {

    /**
     * Center-cropped images with a gray placeholder and error drawable, used for both the
     * background and the badge.
     */
    RequestOptions options = new RequestOptions().centerCrop()
            .placeholder(R.drawable.shape_gray_view)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .error(R.drawable.shape_gray_view);

    public Context usedContext;

    public ProductsListAdapter(Context context){
        usedContext = context;
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // 指定item的布局，并且创建viewHolder
        return new QuickViewHolder(R.layout.list_item_products_list,parent);
    }

    @Override
    protected void onBindViewHolder(final QuickViewHolder baseViewHolder, int position, ProductsListItemInfo listItem) {
        // Null items are skipped and keep the recycled row's previous content.
        if(listItem != null){
            ConstraintLayout infoListLayout = baseViewHolder.findView(R.id.itemInfoListLayout);
            infoListLayout.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if(onListClickItemListener != null){
                        // The position is looked up when the click happens, so it reflects the
                        // row's place in the list at that moment.
                        onListClickItemListener.onItemClickBack(listItem,baseViewHolder.getAbsoluteAdapterPosition());
                    }
                }
            });

            if(!TextUtils.isEmpty(listItem.getName())){
                baseViewHolder.setText(R.id.nameTextView,listItem.getName());
            } else {
                baseViewHolder.setText(R.id.nameTextView,"");
            }

            // An empty intro still clears the view, so a recycled card never shows another
            // product's text.
            if(!TextUtils.isEmpty(listItem.getIntro())){
                baseViewHolder.setText(R.id.introTextView,listItem.getIntro());
            } else {
                baseViewHolder.setText(R.id.introTextView,"");
            }

            // 加载动态框宽度
            AppCompatTextView queryTextView = baseViewHolder.findView(R.id.queryTextView);
            ViewGroup.LayoutParams queryTextViewLayoutParams = queryTextView.getLayoutParams();
            // The width depends on the item count at bind time. With exactly 5 items, positions 3
            // and 4 get 70dp and positions 0 to 2 get 60dp; any other count gives every row 60dp.
            if(getItemCount()==5){
                if(position>=3){
                    queryTextViewLayoutParams.width = dp2px(70);
                } else {
                    queryTextViewLayoutParams.width = dp2px(60);
                }
            } else {
                queryTextViewLayoutParams.width = dp2px(60);
            }
            // The height is fixed at 25dp whatever width was chosen.
            queryTextViewLayoutParams.height = dp2px(25);
            // Reassigning the params requests a new layout, so the changed width is applied.
            queryTextView.setLayoutParams(queryTextViewLayoutParams);

            // 加载背景图片
            AppCompatImageView backgroundImageView = baseViewHolder.findView(R.id.backgroundImageView);
            ImageLoaderUtils.loadImageCrossFade(listItem.getBackground(),options,usedContext,backgroundImageView);
            // 加载右上角图标图片
            AppCompatImageView topRightImageView = baseViewHolder.findView(R.id.topRightImageView);
            ImageLoaderUtils.loadImageCrossFade(listItem.getSmall_icon(),options,usedContext,topRightImageView);
        }
    }

    /**
     * Null until set; taps are ignored while it is null.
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
     * Scales dp by the screen density and truncates the result. For example, at density 2.75, 70dp
     * gives 192.5, which becomes 192 px.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,usedContext.getResources().getDisplayMetrics());
    }
}
