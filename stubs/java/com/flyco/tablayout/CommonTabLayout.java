// Stand-in for FlycoTabLayout's CommonTabLayout: one text tab per entry, a tap selects, optional text badge.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    private OnTabSelectListener listener;
    private int current;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabs) {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setGravity(Gravity.CENTER);
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            TextView badge = new TextView(getContext());
            badge.setTextSize(10);
            badge.setVisibility(GONE);
            tab.addView(title);
            tab.addView(badge);
            tab.setOnClickListener(v -> {
                if (position == current) {
                    if (listener != null) listener.onTabReselect(position);
                } else {
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(Math.min(current, Math.max(tabs.size() - 1, 0)));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return current;
    }

    public void setCurrentTab(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            ((TextView) ((LinearLayout) tab).getChildAt(0)).setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /**
     * Ignored in this stub, which draws no icons at all; the library's CommonTabLayout shows each
     * entry's icons when this is true.
     */
    public void setIconVisible(boolean visible) {
    }

    public void showMsg(int position, String msg, boolean show) {
        TextView badge = (TextView) ((LinearLayout) getChildAt(position)).getChildAt(1);
        badge.setText(msg);
        badge.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Does nothing in this stub; the library moves the badge by these offsets.
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
    }
}
