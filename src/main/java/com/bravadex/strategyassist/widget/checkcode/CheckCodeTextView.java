/*
 * Verification-code button that, once clicked, hides itself behind a text countdown of the
 * remaining seconds and comes back when the count stops. The click starts a TimerHandler on the
 * main looper before calling the registered listener. Each tick writes the shared progress field
 * into downTextView and queues the next tick a second later. Ticking stops at zero, when
 * isCountDown is cleared or when the handler's isEnable flag is off, and each of these stops calls
 * endStatus.
 */
package com.bravadex.strategyassist.widget.checkcode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravadex.strategyassist.R;

public class CheckCodeTextView extends RelativeLayout {

    /**
     * Countdown length in seconds; startTime resets progress to this value on every start.
     */
    public static final int DEFAULT_MAX = 90;
    public static final int DEFAULT_COLOR = 0xff478eff;
    private String btnText = "获取验证码";
    private boolean enabledClick = true;
    /**
     * Seconds left, shared between the click path and TimerHandler; each tick shows it and then
     * decrements it.
     */
    private int progress = DEFAULT_MAX;
    private int downTextColor = DEFAULT_COLOR;
    private int defaultTextColor = DEFAULT_COLOR;

    private onCheckCodeClick onCheckCodeClick;

    /**
     * 是否开始计时
     */
    boolean isCountDown = false;
    private TextView mButtonGet;
    private TextView downTextView;

    /**
     * Bound to the main looper so each tick's view changes run on the UI thread.
     */
    private TimerHandler mHandler = new TimerHandler(Looper.getMainLooper());

    public CheckCodeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_checkcodetext_layout, this);
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.CheckCodeTextView);
        downTextColor = tArray.getColor(R.styleable.CheckCodeTextView_down_text_color, DEFAULT_COLOR);
        defaultTextColor = tArray.getColor(R.styleable.CheckCodeTextView_default_text_color, DEFAULT_COLOR);
        tArray.recycle();
        downTextView = findViewById(R.id.downTextView);
        mButtonGet = findViewById(R.id.get_checkcode_button);
        mButtonGet.setTextColor(defaultTextColor);
        downTextView.setTextColor(downTextColor);
        mButtonGet.setOnClickListener(v -> {
            // A click does nothing unless clicking is enabled and a listener is set. The countdown
            // starts before the listener runs, so the button is already disabled when the listener
            // is called.
            if (enabledClick && onCheckCodeClick != null) {
                startStatus();
                onCheckCodeClick.onCheckCodeClick();
            }
        });
    }

    public CheckCodeTextView(Context context) {
        this(context, null);
    }

    public CheckCodeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 开始计时
     */
    private void startStatus() {
        // The button is disabled first to block repeat clicks, then reset drops any pending tick
        // and clears an earlier cancel, and only then is the first tick queued one second later.
        setViewClickable(false);
        isCountDown = true;
        mHandler.reset();
        mHandler.startTime();
    }

    public void setViewClickable(boolean isClickable) {
        if (mButtonGet != null) {
            mButtonGet.setClickable(isClickable);
            mButtonGet.setEnabled(isClickable);
            mButtonGet.setFocusable(isClickable);
        }
    }

    /**
     * Goes through the same click listener, so the enabledClick and listener checks still apply.
     */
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

    /**
     * 结束计时
     */
    public void endStatus() {
        // Clearing isCountDown makes any tick still queued call endStatus and stop instead of
        // rescheduling.
        isCountDown = false;
        if (mButtonGet != null) {
            mButtonGet.setVisibility(View.VISIBLE);
        }
        if (downTextView != null) {
            downTextView.setVisibility(View.GONE);
        }
        setViewClickable(true);
    }

    /**
     * 重置 清零
     */
    public void resetStatus() {
        try {
            // The order matters: cancel stops the count, endStatus restores the button, and reset
            // drops the pending tick and re-enables the handler so the next click counts again.
            cancelStatus();
            endStatus();
            mHandler.reset();
            isCountDown = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike resetStatus, this leaves the handler disabled. The next click re-enables it and
     * starts a full countdown.
     */
    public void pauseStatus() {
        cancelStatus();
        endStatus();
    }

    /**
     * 取消倒计时
     */
    public void cancelStatus() {
        mHandler.cancel();
    }

    public onCheckCodeClick getOnCheckCodeClick() {
        return onCheckCodeClick;
    }

    public void setOnCheckCodeClick(CheckCodeTextView.onCheckCodeClick onCheckCodeClick) {
        this.onCheckCodeClick = onCheckCodeClick;
    }

    public interface onCheckCodeClick {
        /**
         * 获取验证码的点击事件
         */
        void onCheckCodeClick();
    }

    private void setTextValue(int progress) {
        if (downTextView != null) {
            if (downTextView.getVisibility() != View.VISIBLE) {
                downTextView.setVisibility(View.VISIBLE);
            }
            downTextView.setText("(" + progress + "s)重新获取");
        }
        if (mButtonGet != null) {
            if (View.GONE != mButtonGet.getVisibility()) {
                mButtonGet.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 倒计时的事件处理（处于定时器中）
     */
    private class TimerHandler extends Handler {

        public static final int ONE_SECOND = 1 * 1000;
        private boolean isEnable = true;

        public TimerHandler(Looper looper) {
            super(looper);
        }

        /**
         * Only clears the flag. A tick already queued still runs, sees isEnable false and calls
         * endStatus, so the button returns up to a second later.
         */
        private void cancel() {
            this.isEnable = false;
        }

        /**
         * Drops the queued tick and re-enables ticking, without touching progress or the views.
         */
        private void reset() {
            removeMessages(0);
            this.isEnable = true;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Removing other queued ticks keeps a single chain alive even if two were scheduled.
            removeMessages(0);
            if (!isCountDown) {
                endStatus();
                return;
            }
            if (progress <= 0 || !this.isEnable) {
                endStatus();
                return;
            }
            // Trace: startTime sets 90, and the first tick, one second later, shows 90s and stores
            // 89. The tick that shows 1s stores 0, and the next one, about 91 seconds after the
            // click, calls endStatus.
            setTextValue(progress);
            progress--;
            if (this.isEnable) {
                sendEmptyMessageDelayed(0, ONE_SECOND);
            }
        }

        /**
         * 开始计时
         */
        public void startTime() {
            // Does not clear a cancel flag; startStatus calls reset just before this, which
            // re-enables the handler.
            progress = CheckCodeTextView.DEFAULT_MAX;
            sendEmptyMessageDelayed(0, TimerHandler.ONE_SECOND);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
            // Removing every queued tick on detach stops the countdown from touching the views
            // afterwards; the button's visibility and clickability are left as they were.
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
