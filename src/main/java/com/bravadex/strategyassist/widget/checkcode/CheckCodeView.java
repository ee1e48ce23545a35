/*
 * Verification-code button paired with a CircleProgressView ring countdown. A click, when
 * enabledClick allows it, calls the listener if one is set, then starts the ring and makes it
 * visible. The ring reports back through ITimerCallback: start hides the button, while end shows
 * it again and hides the ring. Tick values passed to progress are ignored, since the ring draws
 * its own number.
 */
package com.bravadex.strategyassist.widget.checkcode;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravadex.strategyassist.R;

public class CheckCodeView extends RelativeLayout implements CircleProgressView.ITimerCallback {

    private String btnText = "获取验证码";
    private boolean enabledClick = true;
    private TextView mButtonGet;
    private CircleProgressView mProgressView;
    private onCheckCodeClick onCheckCodeClick;

    public CheckCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_checkcode_layout, this);
        mButtonGet = findViewById(R.id.get_checkcode_button);
        mProgressView = findViewById(R.id.get_checkcode_progress);
        mButtonGet.setOnClickListener(v -> {
            // Unlike CheckCodeTextView, the count starts here even with no listener registered.
            if (enabledClick) {
                if (onCheckCodeClick != null) {
                    onCheckCodeClick.onCheckCodeClick();
                }
                // The ring calls back into this view's start synchronously, so the button is
                // already hidden when the ring is made visible.
                mProgressView.start();
                mProgressView.setVisibility(View.VISIBLE);
            }
        });
        mProgressView.setCallback(this);
    }

    public CheckCodeView(Context context) {
        this(context, null);
    }

    public CheckCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setViewClickable(boolean isClickable) {
        if (mButtonGet != null) {
            mButtonGet.setClickable(isClickable);
            mButtonGet.setEnabled(isClickable);
            mButtonGet.setFocusable(isClickable);
        }
    }

    public void performClickSelf() {
        if (mButtonGet != null) {
            mButtonGet.performClick();
        }
    }

    public void setCheckCodeButtonBackground(Drawable sourceDrawable) {
        if (mButtonGet != null && sourceDrawable != null) {
            mButtonGet.setBackground(sourceDrawable);
        }
    }

    public void setCheckCodeButtonEnabledClick(boolean enabledClick) {
        this.enabledClick = enabledClick;
    }

    public void setCheckCodeButtonText(String btnText) {
        if (mButtonGet != null) {
            if (!TextUtils.isEmpty(btnText)) {
                mButtonGet.setText(btnText);
            } else {
                mButtonGet.setText(this.btnText);
            }
        }
    }

    @Override
    public void start() {
        // Hiding the button keeps touch clicks away until end runs.
        mButtonGet.setVisibility(View.GONE);
    }

    private OnStartListener mStartListener;

    public void setStartListener(OnStartListener listener) {
    }

    public interface OnStartListener {
        void onGetCheckcode();
    }

    @Override
    public void end() {
        mButtonGet.setVisibility(View.VISIBLE);
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void progress(int progress) {
    }

    /**
     * 重置 清零
     */
    public void reset() {
        // Besides cancelling and ending, reset re-enables the ring's handler and drops its pending
        // tick, which the ring's start does not do. After pause, the ring's next start ends at its
        // first tick unless reset is called.
        cancel();
        end();
        if (mProgressView != null) {
            mProgressView.reset();
        }
    }

    public void pause() {
        cancel();
        end();
    }

    /**
     * 取消倒计时
     */
    public void cancel() {
        // This only flags the ring's handler; its queued tick still runs and calls end within
        // about a second.
        if (mProgressView != null) {
            mProgressView.cancel();
        }
    }

    public onCheckCodeClick getOnCheckCodeClick() {
        return onCheckCodeClick;
    }

    public void setOnCheckCodeClick(CheckCodeView.onCheckCodeClick onCheckCodeClick) {
        this.onCheckCodeClick = onCheckCodeClick;
    }

    public interface onCheckCodeClick {
        /**
         * 获取验证码的点击事件
         */
        void onCheckCodeClick();
    }
}
