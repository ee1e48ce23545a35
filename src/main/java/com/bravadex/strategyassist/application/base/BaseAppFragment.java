/*
 * Base fragment that subclasses extend to get references to their host, a progress dialog, text
 * setters with fallbacks, EventBus registration helpers, keyboard hiding, version lookup and
 * WeChat mini program launching. onAttach stores the context and, when they match, the Activity
 * and AppCompatActivity casts; many helpers depend on those fields, so they only work after
 * attach. onDestroy dismisses the dialog. The dialog and mini program code follows the same logic
 * as BaseAppActivity, but checks isAdded() and uses mContext.
 */
package com.bravadex.strategyassist.application.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.bravadex.strategyassist.utils.ConstantValue;
import com.bravadex.strategyassist.widget.dialog.NetworkProgressDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class BaseAppFragment extends Fragment {

    /**
     * Stored and returned by the getter and setter only; this class never inflates it.
     */
    public int layoutResId;
    public Context mContext;
    public AppCompatActivity appCompatActivity;
    public Activity mActivity;
    protected NetworkProgressDialog networkProgressDialog;


    /**
     * 布局Id
     */
    public int getLayoutResId() {
        return layoutResId;
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set in onAttach and never cleared by this class. Each field is null before attach, and
        // the casts stay null when the host is not of that type.
        mContext = context;
        try {
            if (context instanceof Activity) {
                mActivity = (Activity) context;
            }
            if (context instanceof AppCompatActivity) {
                appCompatActivity = (AppCompatActivity) context;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void showProgressDialog() {
        showProgressDialog("", false);
    }

    public void showProgressDialogCancelable() {
        showProgressDialog("", true);
    }

    public void showProgressDialog(String messageValue, boolean cancelable) {
        // Nothing is built or shown unless the fragment is added; the dialog is built from
        // mContext.
        if (isAdded()) {
            if (networkProgressDialog == null)
                networkProgressDialog = new NetworkProgressDialog(mContext);
            networkProgressDialog.setMessageValue(messageValue);
            networkProgressDialog.setCancelable(cancelable);
            // Settings are applied before this check, so a second call passes its values to the
            // visible dialog instead of opening another.
            if (networkProgressDialog.isShowing())
                return;
            try {
                networkProgressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismissProgressDialog() {
        try {
            if (networkProgressDialog != null)
                networkProgressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    public boolean isProgressDialogShowing() {
        try {
            if (networkProgressDialog != null)
                return networkProgressDialog.isShowing();
        } catch (Exception e) {
        }
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the dialog from staying on screen after the fragment is gone.
        dismissProgressDialog();
    }


    public void setAppCompatTextViewTextValue(AppCompatTextView appCompatTextView, String value) {
        setAppCompatTextViewTextValue(appCompatTextView, value, "");
    }

    /**
     * Uses value if non-empty, else defaultValue, else an empty string; a null view is ignored.
     */
    public void setAppCompatTextViewTextValue(AppCompatTextView appCompatTextView, String value, String defaultValue) {
        if (appCompatTextView != null) {
            if (!TextUtils.isEmpty(value)) {
                appCompatTextView.setText(value);
            } else {
                if (!TextUtils.isEmpty(defaultValue)) {
                    appCompatTextView.setText(defaultValue);
                } else {
                    appCompatTextView.setText("");
                }
            }
        }
    }


    public void registerEventBus() {
        // The check makes repeated calls harmless; registering the same subscriber twice with
        // EventBus would throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    public void unregisterEventBus() {
        // Unregistering only when registered makes this safe to call more than once.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    public void closeKeyBoard() {
        try {
            // Needs mActivity from onAttach and a focused view. If either is null, the exception
            // is logged and nothing is hidden.
            InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void closeKeyBoard(View view) {
        try {
            // Works without attach, because it uses the view's own context.
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public String getVersionName() {
        String versionName = "";
        try {
            // Before onAttach, mContext is null; the exception is caught and the error text is
            // returned.
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
            versionName = "android获取版本号错误";
        }
        return versionName;
    }


    public void openWechatMini(String oriId, String path) {
        openWechatMini(oriId, path, ConstantValue.IS_WECHATMINI_TYPE_PREVIEW);
    }


    public void openWechatMini(String oriId, String path, boolean miniprogramTypePreview) {
        try {
            if (TextUtils.isEmpty(oriId))
                return;
            // Uses mContext, so before attach the exception is swallowed and nothing is sent.
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = oriId;
            if (!TextUtils.isEmpty(path)) {
                req.path = path;
            }
            if (miniprogramTypePreview) {
                // The type is 2 when the preview flag is true and 0 otherwise.
                req.miniprogramType = 2;// 可选打开 开发版，体验版和正式版
            } else {
                req.miniprogramType = 0;
            }
            api.sendReq(req);
        } catch (Exception ex) {
        }
    }


}
