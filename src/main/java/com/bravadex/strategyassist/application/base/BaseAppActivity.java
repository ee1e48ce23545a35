/*
 * Base activity that subclasses extend for shared lifecycle work and helpers. onCreate passes the
 * launching intent to the overridable getIntentData hook and adds the activity to
 * BaseAppApplication's list; onDestroy removes it again and dismisses the progress dialog.
 * onNewIntent stores the new intent before calling the same hook, so getIntent() always returns
 * the latest one. onResume and onPause forward to MobclickAgent. The other helpers cover a lazily
 * built progress dialog, text setters with fallbacks, hiding the keyboard, version lookup, extras
 * readers that depend on API level, WeChat launching and a VPN check; most catch exceptions and
 * return a default value.
 */
package com.bravadex.strategyassist.application.base;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.bravadex.strategyassist.utils.ConstantValue;
import com.bravadex.strategyassist.utils.LogDebug;
import com.bravadex.strategyassist.widget.dialog.NetworkProgressDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

public class BaseAppActivity extends AppCompatActivity {
    /**
     * One dialog per activity, built on the first show call and then reused by later calls; stays
     * null until then, so every method that touches it checks for null first.
     */
    protected NetworkProgressDialog networkProgressDialog;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run before the hook, because the hook is given getIntent(); without it
        // the hook would see the intent that first started the activity.
        setIntent(intent);
        getIntentData(getIntent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but before the rest of a subclass's onCreate, so fields read
        // from extras are ready before views are built.
        getIntentData(getIntent());
        // Paired with removeActivity in onDestroy; the application list holds this activity only
        // between these two calls.
        BaseAppApplication.getInstance().addActivity(this);
    }

    /**
     * Empty by default. It is called from onCreate and onNewIntent with the current intent, so
     * subclasses can override it to read their extras.
     */
    public void getIntentData(Intent intent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseAppApplication.getInstance().removeActivity(this);
        // Dismissing here stops the dialog from outliving the activity's window.
        dismissProgressDialog();
    }

    /**
     * Returns false if no dialog has been built yet or if isShowing throws.
     */
    public boolean isProgressDialogShowing() {
        try {
            if (networkProgressDialog != null)
                return networkProgressDialog.isShowing();
        } catch (Exception e) {
        }
        return false;
    }

    public void showProgressDialog() {
        showProgressDialog("", false);
    }

    public void showProgressDialogCancelable() {
        showProgressDialog("", true);
    }

    /**
     * The message and cancelable flag are passed to the existing dialog even when it is already
     * showing, and then the method returns. For example, calling ("A", false) and then ("B", true)
     * leaves a single dialog that was last given "B" and cancelable true.
     */
    public void showProgressDialog(String messageValue, boolean cancelable) {
        // Once the activity is finishing, nothing is built or shown.
        if (!isFinishing()) {
            if (networkProgressDialog == null)
                networkProgressDialog = new NetworkProgressDialog(this);
            networkProgressDialog.setMessageValue(messageValue);
            networkProgressDialog.setCancelable(cancelable);
            if (networkProgressDialog.isShowing())
                return;
            try {
                // show() can still throw if the window is no longer valid; the exception is only
                // logged.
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

    public void setAppCompatTextViewTextValue(AppCompatTextView appCompatTextView, String value) {
        setAppCompatTextViewTextValue(appCompatTextView, value, "");
    }

    /**
     * Uses value if it is non-empty, else defaultValue, else an empty string. TextUtils.isEmpty
     * treats null as empty, and a null view is ignored.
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


    /**
     * 是否不支持Cpu指令集
     */
    public boolean isCpuNotSupported() {
        // The result stays false unless the check below succeeds, so an exception also gives
        // false.
        boolean isCpuNotSupported = false;
        try {
            String[] cpuAbis = Build.SUPPORTED_ABIS;
            // Joins the ABIs with a trailing comma, for example "arm64-v8a,armeabi-v7a,".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < cpuAbis.length; i++) {
                sb.append(cpuAbis[i]).append(',');
            }
            if (ConstantValue.IS_OPEN_LOG) {
                if (!TextUtils.isEmpty(sb.toString())) {
                    LogDebug.d("cpu:" + sb.toString());
                }
            }
            // Plain substring match, so "x86_64" also counts as x86. An empty ABI list gives
            // false.
            isCpuNotSupported = (!TextUtils.isEmpty(sb.toString()) && sb.toString().contains("x86")) || (!TextUtils.isEmpty(sb.toString()) && sb.toString().contains("mips"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isCpuNotSupported;
    }


    public void closeKeyBoard(View view) {
        try {
            // Uses the view's own context. Hides the keyboard only when the input method manager
            // reports it active, with flags 0.
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void closeKeyBoard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // getCurrentFocus() is null when nothing has focus; the exception that follows is
            // swallowed, so the call then does nothing.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }


    public String getVersionName() {
        String versionName = "";
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
            // On failure this returns a fixed error text, not an empty string; getVersionNameH5
            // below returns empty instead.
            versionName = "android获取版本号错误";
        }
        return versionName;
    }


    /**
     * Same lookup as getVersionName, but returns an empty string when it fails.
     */
    public String getVersionNameH5() {
        String versionName = "";
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return versionName;
    }

    /**
     * 友盟OnResume
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume is matched by the onPause call below, so analytics sees paired resume and
        // pause events.
        mobClickAgent();
    }

    private void mobClickAgent() {
        try {
            MobclickAgent.onResume(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 友盟OnPause
     */
    @Override
    protected void onPause() {
        super.onPause();
        mobClickOnPause();
    }

    private void mobClickOnPause() {
        try {
            MobclickAgent.onPause(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On API 33 and above, the typed getter checks the class. Below that, the cast is unchecked
     * because of erasure, so a value of another type is not caught here and only fails where the
     * caller uses it as T. A missing key, a null bundle or any exception gives null.
     */
    public <T extends Serializable> T getBundleExtraSerializableExtra(Bundle bundle, String name, Class<T> cls) {
        T extraSerializableExtra = null;
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                extraSerializableExtra = bundle.getSerializable(name, cls);
            } else {
                extraSerializableExtra = (T) bundle.getSerializable(name);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return extraSerializableExtra;
    }

    /**
     * Same pattern as the Bundle version, applied to Intent extras.
     */
    public <T extends Serializable> T getIntentSerializableExtra(Intent intent, String name, Class<T> cls) {
        T extraSerializableExtra = null;
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                extraSerializableExtra = intent.getSerializableExtra(name, cls);
            } else {
                extraSerializableExtra = (T) intent.getSerializableExtra(name);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return extraSerializableExtra;
    }

    /**
     * cls is used only on API 33 and above. Older versions return whatever Parcelable is stored
     * under the name.
     */
    public <T extends Parcelable> T getIntentParcelableExtra(Intent intent, String name, Class<T> cls) {
        T extraSerializableExtra = null;
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                extraSerializableExtra = intent.getParcelableExtra(name, cls);
            } else {
                extraSerializableExtra = intent.getParcelableExtra(name);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return extraSerializableExtra;
    }

    /**
     * Bundle version of the Parcelable reader; returns null if the key is missing or on any
     * exception.
     */
    public <T extends Parcelable> T getBundleParcelableExtra(Bundle bundle, String name, Class<T> cls) {
        T extraSerializableExtra = null;
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                extraSerializableExtra = bundle.getParcelable(name, cls);
            } else {
                extraSerializableExtra = bundle.getParcelable(name);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return extraSerializableExtra;
    }


    /**
     * 打开微信
     */
    public void openWeChat() {
        try {
            Intent intent = new Intent();
            // Targets WeChat's launcher activity by explicit component in a new task. If WeChat is
            // not installed, startActivity throws; that is caught and logged.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 微信Api接口-打开微信
     */
    public boolean openWeChatByWXApi() {
        boolean openWeChat = false;
        try {
            // Builds a new API object on every call. Returns false if openWXApp reports failure or
            // anything throws.
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            openWeChat = iwxapi.openWXApp();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return openWeChat;
    }


    public void openWechatMini(String oriId, String path) {
        // Whether preview mode is used comes from ConstantValue.
        openWechatMini(oriId, path, ConstantValue.IS_WECHATMINI_TYPE_PREVIEW);
    }


    public void openWechatMini(String oriId, String path, boolean miniprogramTypePreview) {
        try {
            // An empty or null id does nothing. An empty path leaves req.path unset.
            if (TextUtils.isEmpty(oriId))
                return;
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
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
            // Any failure is swallowed silently, and nothing tells the caller whether the request
            // was sent.
            api.sendReq(req);
        } catch (Exception ex) {
        }
    }


    @SuppressLint("MissingPermission")
    public boolean hasVpn(Context context) {
        // Gives true only when the active network's capabilities include VPN transport. Null
        // capabilities (for example, no active network) or any exception leave it false.
        boolean hasVpn = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities != null) {
                hasVpn = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasVpn;
    }
}
