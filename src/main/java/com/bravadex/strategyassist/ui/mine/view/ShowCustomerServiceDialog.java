/*
 * Shows customer-service details as text plus a remotely loaded image, in a dialog that back press
 * and outside taps cannot close. The constructors inflate the layout and look up the views; the
 * caller then sets the text, the image URL and the close action. The close icon has no default
 * handler, so without setExitAppClickListener the dialog closes only when its window detaches. At
 * that point the image view is cleared and then the dialog is dismissed.
 */
package com.bravadex.strategyassist.ui.mine.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.utils.image.imageloader.ImageLoaderUtils;
import com.bravadex.strategyassist.widget.dialog.BaseLibAppCompatDialog;

public class ShowCustomerServiceDialog extends BaseLibAppCompatDialog {

    private AppCompatImageView closeImageView;
    private AppCompatImageView showImageView;
    private AppCompatTextView contentTextView;

    /**
     * Shared by every load from this dialog: a grey shape shows while loading and on failure, and
     * Glide's automatic disk cache strategy picks what to store.
     */
    private final RequestOptions requestOption = new RequestOptions()
            .placeholder(R.drawable.shape_gray_view)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .error(R.drawable.shape_gray_view);


    /**
     * Kept for the image loader, which takes a context for both loading and clearing.
     */
    private Context mContext;


    public ShowCustomerServiceDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        initView();
    }
    public ShowCustomerServiceDialog(Context context, int resId) {
        super(context, resId);
        this.mContext = context;
        initView();

    }

    protected ShowCustomerServiceDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initView(){
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_show_customer_service);

        closeImageView = (AppCompatImageView) findViewById(R.id.closeImageView);
        contentTextView = (AppCompatTextView) findViewById(R.id.contentTextView);
        showImageView  = (AppCompatImageView) findViewById(R.id.showImageView);



    }

    public void setShowContent(String content){
        if(contentTextView != null){
            // Null or empty content writes "" so earlier text does not remain.
            if(!TextUtils.isEmpty(content)){
                contentTextView.setText(content);
            }else{
                contentTextView.setText("");
            }
        }
    }

    public void setShowImageUrl(String url){
        if(showImageView != null){
            // The URL is passed on without checks, so null or empty URLs are handled by
            // ImageLoaderUtils; on failure the error drawable above is shown.
            ImageLoaderUtils.loadImage(url, requestOption, mContext, showImageView);
        }
    }

    /**
     * Attaches to the close icon; a null listener is ignored.
     */
    public void setExitAppClickListener(View.OnClickListener listener){
        if(closeImageView != null && listener != null){
            closeImageView.setOnClickListener(listener);
        }
    }



    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
            // Clearing runs before dismiss in the same try, so an exception while clearing skips
            // dismiss and is only printed.
            clearImageView();
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearImageView(){
        // Runs only when the image view was found in the layout.
        if(showImageView != null){
            ImageLoaderUtils.clearImageView(mContext, showImageView);
        }
    }


}
