/*
 * Binds company product rows: each row shows the name, an optional intro, an icon, a background
 * color parsed from the item, and a top-right badge that is hidden when the item has none. Taps on
 * the row layout go to an optional OnListClickItemListener along with the position at click time.
 * Binding uses the shared options and context; the color helpers fall back to a fixed light color
 * when the item's string cannot be parsed.
 */
package com.bravadex.strategyassist.ui.homepage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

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
public class ProductsListCompanyAdapter extends BaseQuickAdapter<ProductsListItemInfo, QuickViewHolder> {

    /**
     * Unlike the plain product list, images are not cropped, and a transparent drawable shows
     * while loading or on failure, so nothing is visible behind a missing icon.
     */
    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.shape_transparent_view)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .error(R.drawable.shape_transparent_view);

    public Context usedContext;

    public ProductsListCompanyAdapter(Context context){
        usedContext = context;
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // 指定item的布局，并且创建viewHolder
        return new QuickViewHolder(R.layout.list_item_products_list_company,parent);
    }

    @Override
    protected void onBindViewHolder(final QuickViewHolder baseViewHolder, int position, ProductsListItemInfo listItem) {
        // A null item leaves the row as it was recycled.
        if(listItem != null){
            // 设置条目点击事件
            LinearLayout infoListLayout = baseViewHolder.findView(R.id.itemInfoListLayout);
            infoListLayout.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if(onListClickItemListener != null){
                        onListClickItemListener.onItemClickBack(listItem,baseViewHolder.getAbsoluteAdapterPosition());
                    }
                }
            });

            if(!TextUtils.isEmpty(listItem.getName())){
                baseViewHolder.setText(R.id.nameTextView,listItem.getName());
            } else {
                baseViewHolder.setText(R.id.nameTextView,"");
            }

            // 设置产品简介
            AppCompatTextView introTextView = baseViewHolder.findView(R.id.introTextView);
            // Each branch sets both the text and the visibility, so a recycled row never stays
            // hidden or visible from an earlier item. GONE also removes the intro's space from the
            // layout.
            if(!TextUtils.isEmpty(listItem.getIntro())){
                baseViewHolder.setText(R.id.introTextView,listItem.getIntro());
                introTextView.setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.setText(R.id.introTextView,"");
                introTextView.setVisibility(View.GONE);
            }

            // 加载图标图片
            AppCompatImageView iconImageView = baseViewHolder.findView(R.id.iconImageView);
            ImageLoaderUtils.loadImageCrossFade(listItem.getIcon(),options,usedContext,iconImageView);

            // 设置背景色
            AppCompatImageView backgroundImageView = baseViewHolder.findView(R.id.backgroundImageView);
            // The view lookup can return null; the helper then does nothing.
            setBackgroundImageView(backgroundImageView,listItem.getBackground_color());

            // 加载右上角图标图片
            AppCompatImageView topRightImageView = baseViewHolder.findView(R.id.topRightImageView);
            // The load is issued even for an empty URL, and the view is then hidden, so an empty
            // badge takes no visible space.
            ImageLoaderUtils.loadImageCrossFade(listItem.getSmall_icon(),options,usedContext,topRightImageView);
            if(!TextUtils.isEmpty(listItem.getSmall_icon())){
                topRightImageView.setVisibility(View.VISIBLE);
            } else {
                topRightImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An empty or null color string selects the whiteColour resource. Any other string goes to
     * Color.parseColor; for example "#1E88E5" is applied as is, while "abc" throws and the fixed
     * #F5FAFF fallback is used instead.
     */
    private void setBackgroundImageView(AppCompatImageView backgroundImageView,String backgroundColor){
        if(backgroundImageView!=null){
            if(TextUtils.isEmpty(backgroundColor)){
                backgroundImageView.setBackgroundColor(ContextCompat.getColor(usedContext, R.color.whiteColour));
            } else {
                // The string is parsed once. If parsing throws, the fallback color is applied.
                try {
                    backgroundImageView.setBackgroundColor(Color.parseColor(backgroundColor));
                } catch (Exception ex){
                    ex.printStackTrace();
                    backgroundImageView.setBackgroundColor(getParseColor("#F5FAFF"));
                }
            }
        }
    }

    /**
     * Returns -1 if parsing fails; as an int, -1 is 0xFFFFFFFF, which is opaque white.
     */
    private int getParseColor(String colorString){
        int textColor = -1;
        try {
            textColor = Color.parseColor(colorString);
        } catch (Exception ex){
            ex.printStackTrace();
        }

        return textColor;
    }

    /**
     * Null until set; clicks are then ignored.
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
     * Converts dp to pixels using the stored context's screen density, truncating any fraction.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,usedContext.getResources().getDisplayMetrics());
    }
}
