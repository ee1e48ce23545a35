/*
 * EditText that puts a clear drawable in its end slot while it has focus and text. Text changes
 * and focus changes each recompute that visibility. A finger lift over the icon area empties the
 * field. Every TextWatcher event is also passed to an optional AfterEditTextChanged listener.
 */
package com.bravadex.strategyassist.widget.inputbox;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.bravadex.strategyassist.R;

/**
 * EditText with a clear icon at its end, shown while it has focus and text.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Null if the resource can't be loaded; then the icon never shows and taps pass through.
     */
    private Drawable clearDrawable;
    private AfterEditTextChanged afterEditTextChanged;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, R.mipmap.pub_icon_editdelet);
        if (clearDrawable != null) {
            // setCompoundDrawablesRelative uses the bounds as set, so without this the icon would
            // draw at zero size.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        // The icon starts hidden, because the field starts without focus.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (afterEditTextChanged != null) afterEditTextChanged.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for programmatic text changes as well, so setText("") hides the icon.
                setClearIconVisible(hasFocus() && s.length() > 0);
                if (afterEditTextChanged != null) afterEditTextChanged.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (afterEditTextChanged != null) afterEditTextChanged.afterTextChanged(s);
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus hides the icon even when text remains.
        setClearIconVisible(focused && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        // The array order is start, top, end, bottom; only the end slot changes.
        Drawable[] d = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    /**
     * A tap on the clear icon empties the field.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is tested, so down and move events reach the normal handling. For a width
        // of 600, right padding of 20 and an icon 48 wide, a lift at x above 532 clears the field.
        if (event.getAction() == MotionEvent.ACTION_UP && clearDrawable != null && getCompoundDrawablesRelative()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The current text, never null.
     */
    public String getCheckedText() {
        // getText can be null on an EditText, hence the fallback to "".
        return getText() == null ? "" : getText().toString();
    }

    /**
     * One listener at a time; a new one replaces the old, and null stops forwarding.
     */
    public void setAfterEditTextChanged(AfterEditTextChanged afterEditTextChanged) {
        this.afterEditTextChanged = afterEditTextChanged;
    }

    public interface AfterEditTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
