// Stand-in for Android-PickerView's WheelView: shows the current item; a tap moves to the next one.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends TextView {
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int current;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // A tap steps to the next item and wraps from the last item to the first. The library's
        // WheelView is scrolled by dragging instead.
        setOnClickListener(v -> {
            if (adapter == null || adapter.getItemsCount() == 0) return;
            setCurrentItem((current + 1) % adapter.getItemsCount());
            if (listener != null) listener.onItemSelected(current);
        });
    }

    /**
     * Ignored in this stub; the library's wheel uses it to loop past the ends.
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setLineSpacingMultiplier(float multiplier) {
    }

    public void setItemsVisibleCount(int count) {
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int index) {
        current = index;
        setText(adapter != null && index >= 0 && index < adapter.getItemsCount() ? String.valueOf(adapter.getItem(index)) : "");
    }
}
