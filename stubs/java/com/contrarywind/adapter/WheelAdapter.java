// Stand-in for Android-PickerView's WheelAdapter.
package com.contrarywind.adapter;

public interface WheelAdapter {
    int getItemsCount();

    Object getItem(int index);
}
