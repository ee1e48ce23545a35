/*
 * Bottom-anchored, full-width wheel picker that lists channel names and reports the chosen name
 * with its key through OnClickCallBack. Names are copied into optionsItems at the same indexes as
 * the ChannelsBean list, so one wheel position indexes both lists. Preselection reads
 * showChannelValue only when setChannelsListData runs, so it must be set before the data is
 * supplied. The close button dismisses, while confirm only fires the callback.
 */
package com.bravadex.strategyassist.ui.query.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.been.query.electronictax.ElectronicTaxChannelInfoResult;
import com.bravadex.strategyassist.widget.dialog.BaseLibAppCompatDialog;

import java.util.ArrayList;
import java.util.List;

public class ChooseAreaNameDialog extends BaseLibAppCompatDialog {


    private AppCompatTextView closeTextView;
    private WheelView wheelView;
    private AppCompatTextView confirmTextView;

    /**
     * Wheel labels: entry i is the name of optionsItemsList entry i, and confirm relies on this
     * pairing to find the key.
     */
    private List<String> optionsItems = new ArrayList<>();
    private List<ElectronicTaxChannelInfoResult.InfoBean.ChannelsBean> optionsItemsList = new ArrayList<>();
    /**
     * Name to preselect; the constructors that take a theme leave it null, which selects the first
     * item.
     */
    private String showChannelValue;
    private OnClickCallBack onClickCallBack;

    public String getShowChannelValue() {
        return showChannelValue;
    }

    public void setShowChannelValue(String showChannelValue) {
        this.showChannelValue = showChannelValue;
    }

    public ChooseAreaNameDialog(@NonNull Context context, String showChannelValue) {
        super(context, R.style.CustomDialog);
        this.showChannelValue = showChannelValue;
        initView();
    }

    public ChooseAreaNameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected ChooseAreaNameDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    private void initView() {
        // Back press and outside taps do nothing, so the dialog closes only through the close
        // button or code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_choose_area_name);
        closeTextView = findViewById(R.id.closeTextView);
        closeTextView.setOnClickListener(v -> dismiss());
        confirmTextView = findViewById(R.id.confirmTextView);
        confirmTextView.setOnClickListener(v -> setPickedTimeResult());
        wheelView = findViewById(R.id.wheelView);
        wheelView.setTextSize(15);
        // Non-cyclic, so the wheel stops at the first and last channel; five rows are visible at
        // once.
        wheelView.setCyclic(false);
        wheelView.setLineSpacingMultiplier(3.2F);
        wheelView.setItemsVisibleCount(5);

    }

    /**
     * Reads the wheel's current index and takes the name and key at that index from the paired
     * lists; for names [A, B] with the wheel on 1, it reports B with bean 1's key. Nothing is
     * reported when either value is empty, and an empty list or null bean throws inside the try
     * and is only logged.
     */
    private void setPickedTimeResult() {
        try {
            int pickedPosition = wheelView.getCurrentItem();
            if (optionsItems.get(pickedPosition) != null) {
                String channelName = optionsItems.get(pickedPosition);
                String channelNameCode = optionsItemsList.get(pickedPosition).getKey();
                if (!TextUtils.isEmpty(channelName) && !TextUtils.isEmpty(channelNameCode)) {
                    if (onClickCallBack != null) {
                        onClickCallBack.setResultValue(channelName, channelNameCode);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void setChannelsListData(List<ElectronicTaxChannelInfoResult.InfoBean.ChannelsBean> optionsItemsList) {
        try {
            // Null or empty input is ignored, leaving the earlier data and wheel contents in
            // place; otherwise the caller's list itself becomes the source of keys.
            if (optionsItemsList != null && optionsItemsList.size() > 0) {
                this.optionsItemsList = optionsItemsList;
                optionsItems.clear();
                for (ElectronicTaxChannelInfoResult.InfoBean.ChannelsBean optionsItemBean : optionsItemsList) {
                    optionsItems.add(optionsItemBean.getName());
                }

                // 设置数据
                wheelView.setAdapter(new ArrayWheelAdapter<>(optionsItems));

                wheelView.setOnItemSelectedListener(index -> {

                });
                String showValue;
                if (!TextUtils.isEmpty(showChannelValue)) {
                    showValue = showChannelValue;
                } else {
                    showValue = "";
                }
                // Falls back to index 0 when no name matches: for names [X, Y, Z], Y selects 1 and
                // an unknown value selects 0.
                int checkPosition = getCheckValuePosition(showValue);
                wheelView.setCurrentItem(checkPosition);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search that returns the first exact match, so with duplicate names the earliest index
     * wins; it returns 0 when nothing matches or the list is empty.
     */
    private int getCheckValuePosition(String showValue) {
        int found = 0;
        try {
            if (optionsItems != null && optionsItems.size() > 0) {
                for (int i = 0; i < optionsItems.size(); i++) {
                    String showString = optionsItems.get(i);
                    if (TextUtils.equals(showString, showValue)) {
                        found = i;
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return found;
    }

    /**
     * Makes the window span the screen width, size to its content and sit at the bottom; it is
     * called from onCreate, after the window exists.
     */
    private void setWindowProperty() {
        try {
            Window window = getWindow();
            WindowManager.LayoutParams wl = getWindow().getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
            window.setGravity(Gravity.BOTTOM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowProperty();

    }

    /**
     * Dismisses when the window detaches, so the dialog is not left marked as showing; any
     * exception here is logged and swallowed.
     */
    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public OnClickCallBack getOnClickCallBack() {
        return onClickCallBack;
    }

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    public interface OnClickCallBack {
        void setResultValue(String channelName, String channelNameCode);
    }
}
