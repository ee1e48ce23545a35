/*
 * Binds PaymentConfigItem entries to rows that show a name, a remote icon and a check image, and
 * reports row taps to one OnItemClickCallBack. Each bind attaches a new click listener to the row
 * container and picks the check image from isDefaultX, so the selection on screen follows whatever
 * the caller sets on the items before rebinding. The image RequestOptions are built once per
 * adapter and shared by every row.
 */
package com.bravadex.strategyassist.ui.pay.adapter;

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
import com.bravadex.strategyassist.been.pay.PaymentConfigItem;
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener;
import com.bravadex.strategyassist.utils.image.imageloader.ImageLoaderUtils;

public class PayTypeConfigAdapter extends BaseQuickAdapter<PaymentConfigItem, QuickViewHolder> {

    public Context usedContext;
    /**
     * Shared by all rows: icons are scaled to fit inside the view, and the same white shape shows
     * while loading and on failure.
     */
    RequestOptions options = new RequestOptions()
            .centerInside()
            .placeholder(R.drawable.shape_white_view)  // 占位图
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .error(R.drawable.shape_white_view);
    private OnItemClickCallBack onItemClickCallBack;

    public PayTypeConfigAdapter(Context context) {
        usedContext = context;

    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.list_item_pay_type_config, parent);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, PaymentConfigItem item) {
        // A null item binds nothing, so the recycled row keeps its previous text, images and
        // listener.
        if (item != null) {
            LinearLayout itemLinearLayout = holder.findView(R.id.itemLinearLayout);
            itemLinearLayout.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (onItemClickCallBack != null) {
                        // Reads the position at click time rather than capturing the bound
                        // position, so it stays correct after items move; it is -1 (NO_POSITION)
                        // if the holder is no longer bound.
                        onItemClickCallBack.onItemClick(item, holder.getAbsoluteAdapterPosition());
                    }
                }
            });
            // Null or empty names are written as empty text, so a recycled row does not keep the
            // previous item's name.
            if (!TextUtils.isEmpty(item.getName())) {
                holder.setText(R.id.payTypeNameTextView, item.getName());
            } else {
                holder.setText(R.id.payTypeNameTextView, "");
            }
            AppCompatImageView payTypeImageView = holder.findView(R.id.payTypeImageView);
            AppCompatImageView payTypeCheckedImageView = holder.findView(R.id.payTypeCheckedImageView);
            ImageLoaderUtils.loadImageCrossFade(item.getIcon(),options, usedContext, payTypeImageView);
            // The default item gets icon_chos_sd and every other item gets icon_loc_chos; both
            // branches set an image, so a recycled row never keeps the old state.
            if (item.isDefaultX()) {
                payTypeCheckedImageView.setImageResource(R.mipmap.icon_chos_sd);
            } else {
                payTypeCheckedImageView.setImageResource(R.mipmap.icon_loc_chos);
            }

        }

    }

    public OnItemClickCallBack getOnItemClickCallBack() {
        return onItemClickCallBack;
    }

    /**
     * Only one callback is held: a new one replaces the old, and null stops tap reporting.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    public interface OnItemClickCallBack {
        void onItemClick(PaymentConfigItem choiceInfoBean, int position);
    }
}
