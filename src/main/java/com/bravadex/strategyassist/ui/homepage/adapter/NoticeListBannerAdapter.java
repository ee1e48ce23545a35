/*
 * Supplies the rows of a scrolling notice banner: each page is inflated from the notice layout,
 * shows the notice title, and forwards the tapped item to an optional OnItemClickCallBack. The
 * data list goes to BannerAdapter through the constructor, and the callback field is read only
 * when a row is tapped.
 */
package com.bravadex.strategyassist.ui.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.been.notice.NoticeListItemInfo;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 公告栏列表
 */
public class NoticeListBannerAdapter extends BannerAdapter<NoticeListItemInfo, NoticeListBannerAdapter.BannerViewHolder> {

    public Context mContext;

    /**
     * Read inside the click lambda, so setting it after binding still takes effect; if it is null,
     * taps do nothing.
     */
    public OnItemClickCallBack onItemClickCallBack;

    public OnItemClickCallBack getOnItemClickCallBack() {
        return onItemClickCallBack;
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    /**
     * The list is handed to BannerAdapter, which owns it and drives the onBindView calls.
     */
    public NoticeListBannerAdapter(List<NoticeListItemInfo> mDatas,Context context){
        super(mDatas);
        mContext = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // 创建布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item_notice_list, parent, false);
        // The view is inflated with attachToRoot false because the RecyclerView attaches the
        // holder's view itself.
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, NoticeListItemInfo noticeListItemInfo, int position, int size) {
        // 绑定数据
        if(noticeListItemInfo != null){

            // The lambda captures this row's item, so the callback receives the notice object
            // rather than a position.
            holder.itemLinearLayout.setOnClickListener(view -> {
                if(onItemClickCallBack != null){
                    onItemClickCallBack.itemClickCallBack(noticeListItemInfo);
                }
            });

            // A missing title is written as "" to clear text left over from a recycled page.
            if(!TextUtils.isEmpty(noticeListItemInfo.getTitle())){
                holder.contentTextView.setText(noticeListItemInfo.getTitle());
            } else {
                holder.contentTextView.setText("");
            }
        }
    }

    /**
     * Looks up both views once per holder, so binding does not search the hierarchy again.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLinearLayout;
        AppCompatTextView contentTextView;

        public BannerViewHolder(View view) {
            super(view);
            itemLinearLayout = (LinearLayout) view.findViewById(R.id.itemLinearLayout);
            contentTextView = (AppCompatTextView) view.findViewById(R.id.contentTextView);
        }
    }

    /**
     * 绑定数据时,点击事件的回调
     */
    public interface OnItemClickCallBack{
        void itemClickCallBack(NoticeListItemInfo item);
    }
}
