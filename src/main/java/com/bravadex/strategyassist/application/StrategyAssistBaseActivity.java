package com.bravadex.strategyassist.application;

import android.app.Activity;

import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.application.base.BaseAppActivity;
import com.bravadex.strategyassist.utils.eventbus.EventBusMsg;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's activities: EventBus registration and the status bar styles.
 */
public class StrategyAssistBaseActivity extends BaseAppActivity {

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Empty here; EventBus needs one @Subscribe method to register, subclasses override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsg msg) {
    }

    /**
     * White status bar with dark icons; content starts below it.
     */
    public void setImmersionBarWhite(Activity activity) {
        try {
            ImmersionBar.with(activity).statusBarColor(R.color.white).statusBarDarkFont(true)
                    .fitsSystemWindows(true).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setImmersionBarBlackColor111111(Activity activity) {
        try {
            ImmersionBar.with(activity).statusBarColor(R.color.blackColor111111).statusBarDarkFont(false)
                    .fitsSystemWindows(true).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
