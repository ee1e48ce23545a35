/*
 * Circular countdown from 60 to 0 seconds. It draws a background ring in bottomColor, a
 * sweep-gradient arc that grows as time passes, and the remaining seconds followed by "s" in the
 * centre. A TimerHandler on the main looper ticks once a second: it decrements the shared progress
 * field, redraws, and reports start, each tick's value and the end to an ITimerCallback. The
 * constructor casts its context to Activity, so the view has to be created from an Activity; a
 * finishing activity stops further ticks.
 */
package com.bravadex.strategyassist.widget.checkcode;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.bravadex.strategyassist.R;

/**
 * @Msg 圆形进度条
 */
public class CircleProgressView extends View {

    public static final int DEFAULT_SIZE = 2;
    public static final int DEFAULT_START_COLOR = 0xff5198f9;
    public static final int DEFAULT_BOTTOM_COLOR = 0xffeeeeee;
    public static final int DEFAULT_END_COLOR = 0xff1999fe;
    public static final int DEFAULT_TEXTSIZE = 15;
    public static final int DEFAULT_TEXTCOLOR = 0xff1999fe;

    public static final int DEFAULT_MIN_SIZE = 28;
    public static final int DEFAULT_MAX = 60;

    /**
     * size is the ring's stroke width in pixels; both ring paints use it, and onDraw subtracts it
     * from the diameter.
     */
    private int size, startColor = DEFAULT_START_COLOR, bottomColor = DEFAULT_BOTTOM_COLOR, endColor = DEFAULT_END_COLOR;
    private int textSize, textColor = DEFAULT_TEXTCOLOR;

    /**
     * Seconds left; only the handler changes it, and onDraw reads it for both the arc and the
     * text.
     */
    private int progress = DEFAULT_MAX;
    private Rect textRect = new Rect();
    private Paint mTextPaint, mBgPaint, mForePaint;
    private RectF mRectF = new RectF();
    private SweepGradient mSweepGradient;

    private TimerHandler mHandler = new TimerHandler(Looper.getMainLooper());
    private ITimerCallback mCallback;
    private Activity mActivity;

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (Activity) context;
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        // Unset attributes fall back to a 2 dp stroke and 15 sp text, converted to pixels and
        // truncated; at density 3, for example, the stroke is 6 px.
        size = (int) tArray.getDimension(R.styleable.CircleProgressView_width, dpTopx(context, DEFAULT_SIZE));
        startColor = tArray.getColor(R.styleable.CircleProgressView_start_color, DEFAULT_START_COLOR);
        bottomColor = tArray.getColor(R.styleable.CircleProgressView_bottom_color, DEFAULT_BOTTOM_COLOR);
        endColor = tArray.getColor(R.styleable.CircleProgressView_end_color, DEFAULT_END_COLOR);
        textSize = (int) tArray.getDimension(R.styleable.CircleProgressView_text_size, spTopx(context, DEFAULT_TEXTSIZE));
        textColor = tArray.getColor(R.styleable.CircleProgressView_text_color, DEFAULT_TEXTCOLOR);
        tArray.recycle();
        setPadding(0, 0, 0, 0);

        //文字画笔
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
        mTextPaint.setColor(this.textColor);
        mTextPaint.setTextSize(textSize);

        //底部背景的画笔
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setDither(true);
        mBgPaint.setColor(this.bottomColor);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(size);

        //前景画笔
        mForePaint = new Paint();
        mForePaint.setAntiAlias(true);
        mForePaint.setDither(true);
        mForePaint.setStyle(Paint.Style.STROKE);
        mForePaint.setStrokeWidth(this.size);
        mForePaint.setStrokeCap(Paint.Cap.BUTT);
    }

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measure(widthMeasureSpec);
        int height = measure(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measure(int measureSpec) {
        // EXACTLY keeps the parent's size, and UNSPECIFIED gives DEFAULT_MIN_SIZE. AT_MOST caps
        // the size at DEFAULT_MIN_SIZE, so a 100 px limit gives 28. DEFAULT_MIN_SIZE is used as
        // raw pixels, with no dp conversion.
        int size = DEFAULT_MIN_SIZE;
        int mode = MeasureSpec.getMode(measureSpec);
        size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            // 在设置EXACTLY情况下，我们不需要计算SIZE，所以这里留空
        } else {
            //当设为WRAP_CONTENT时，按照DEFAULT_MIN_SIZE设置
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(DEFAULT_MIN_SIZE, size);
            } else {
                //MeasureSpec.UNSPECIFIED 父布局对子布局没有约束，按照DEFAULT_MIN_SIZE设置
                size = DEFAULT_MIN_SIZE;
            }
        }
        return size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float width = getMeasuredWidth();
        final float height = getMeasuredHeight();
        final float centerW = width / 2;
        final float centerH = height / 2;
        // Subtracting the stroke width keeps the stroke inside the bounds: a 28 px view with a 6
        // px stroke gets radius 11, so the stroke spans 8 to 14 px from the centre.
        float radius = (Math.min(width, height) - this.size) / 2f;

        /** draw_bottom_background */
        canvas.drawArc(
                centerW - radius, centerH - radius, centerW + radius, centerH + radius,
                0, 360, false, mBgPaint
        );

        /** draw_foreground */
        canvas.save();
        // drawArc starts at 3 o'clock, so rotating by -90 degrees makes the arc begin at the top.
        canvas.rotate(-90, centerW, centerH);
        // Elapsed fraction times 360: progress 45 gives (1 - 45/60) * 360 = 90 degrees, progress
        // 60 draws nothing and progress 0 draws a full circle.
        float sweepAngle = (1f - progress / (DEFAULT_MAX * 1f)) * 360f;
        if (mSweepGradient == null) {
            mSweepGradient = new SweepGradient(centerW, centerH, startColor, endColor);
            mForePaint.setShader(mSweepGradient);
        }
        canvas.drawArc(
                centerW - radius, centerH - radius, centerW + radius, centerH + radius,
                0, sweepAngle, false, mForePaint
        );
        canvas.restore();

        /** draw_middle_text */
        mTextPaint.getTextBounds(progress + "", 0, (progress + "").length(), textRect);//通过Rect返回字符串的宽高等参数，Rect也可以理解为是矩形
        // ascent is negative and descent positive, so half their sum is the offset from the
        // baseline to the text's middle; subtracting it from centerH centres the text vertically.
        float dy = (mTextPaint.getFontMetrics().descent + mTextPaint.getFontMetrics().ascent) / 2f;//获取画笔的FontMetrics，可以获取descent ascent leading等信息
        float baseline = centerH - dy;
        canvas.drawText(progress + "s", centerW - textRect.width() / 2, baseline, mTextPaint);
    }

    /**
     * 获取当前比例在渐变色数组区域内的颜色值
     *
     * @param mRatio 比例
     * @param mColor 渐变色数组
     * @return
     */
    public int getCurrentColor(float mRatio, int[] mColor) {
        // Splits each colour into red, green and blue, dropping alpha, and spaces the colours
        // evenly over the ratio range 0 to 1.
        float[][] mFloatColor = new float[mColor.length][3];
        for (int i = 0; i < mColor.length; i++) {
            mFloatColor[i][0] = (mColor[i] & 0x00ff0000) >> 16;
            mFloatColor[i][1] = (mColor[i] & 0x0000ff00) >> 8;
            mFloatColor[i][2] = mColor[i] & 0x000000ff;
        }
        float[] result = new float[3];
        for (int m = 0; m < 3; m++) {
            for (int n = 0; n < mFloatColor.length; n++) {
                if (mFloatColor.length == 1 || mRatio == n / ((float) mFloatColor.length - 1)) {
                    result = mFloatColor[n];
                } else if (mRatio > n / ((float) mFloatColor.length - 1) && mRatio < (n + 1) / ((float) mFloatColor.length - 1)) {
                    // Within segment n, each channel moves linearly from colour n to colour n+1.
                    // With three colours and ratio 0.75, n is 1 and the weight is (0.75 - 0.5) * 2
                    // = 0.5, which gives the midpoint. A ratio outside 0 to 1 matches nothing and
                    // yields rgb(0, 0, 0).
                    result[m] = mFloatColor[n][m] - (mFloatColor[n][m] - mFloatColor[n + 1][m]) * (mRatio - n / ((float) mFloatColor.length - 1)) * ((float) mFloatColor.length - 1);
                }
            }
        }
        return Color.rgb((int) result[0], (int) result[1], (int) result[2]);
    }

    public void start() {
        mHandler.startTime();
    }

    /**
     * 将dp转换成px
     *
     * @param context
     * @param dpSize
     * @return
     */
    private int dpTopx(Context context, final int dpSize) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpSize, context.getResources().getDisplayMetrics());
    }

    /**
     * 将sp转换成px
     *
     * @param context
     * @param spSize
     * @return
     */
    private int spTopx(Context context, final float spSize) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spSize, context.getResources().getDisplayMetrics());
    }

    public void setCallback(ITimerCallback callback) {
        this.mCallback = callback;
    }

    public interface ITimerCallback {

        void start();

        void end();

        void progress(int progress);

    }

    /**
     * 刷新view
     */
    private void invalidateView() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * 取消倒计时
     */
    public void cancel() {
        // Only sets the flag. The queued tick still runs, reports progress, sees the flag and
        // calls end, up to a second later.
        mHandler.cancel();
    }

    /**
     * 重置
     */
    public void reset() {
        // Drops the queued tick without calling end or restoring progress, and clears an earlier
        // cancel so the next start runs a full count.
        mHandler.reset();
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

        private void cancel() {
            this.isEnable = false;
        }

        private void reset() {
            removeMessages(0);
            this.isEnable = true;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            removeMessages(0);
            if (mCallback != null) {
                mCallback.progress(progress);
            }
            if (progress <= 0 || !this.isEnable) {
                if (mCallback != null) {
                    mCallback.end();
                }
                return;
            }
            // Trace from startTime: progress is 60, and the first tick, after one second, reports
            // 60 and stores 59. The tick that reports 1 stores 0 and redraws 0s, and the next,
            // about 61 seconds after start, reports 0 and calls end.
            CircleProgressView.this.progress--;
            CircleProgressView.this.invalidateView();
            // When the activity is finishing, no further tick is queued, so end is not reported
            // for that count.
            if (this.isEnable && mActivity != null && !mActivity.isFinishing()) {
                sendEmptyMessageDelayed(0, ONE_SECOND);
            }
        }

        /**
         * 开始计时
         */
        public void startTime() {
            // Does not clear a cancel flag, so after cancel, call reset first or the first tick
            // ends the count. The callback's start runs before the first tick is queued.
            progress = DEFAULT_MAX;
            invalidateView();
            if (mCallback != null) {
                mCallback.start();
            }
            sendEmptyMessageDelayed(0, TimerHandler.ONE_SECOND);
        }
    }

}
