/*
 * Bridge object exposed to page JavaScript in a WebView. Each @JavascriptInterface method wraps
 * its work in a try/catch that prints and swallows any exception, so script calls never see a Java
 * error. Token lookup and login launch are handled here directly, through the application and a
 * weakly held Context. Page opening, dialing, closing, toolbar coloring and external browsing are
 * forwarded to one WebViewInterfaceCallBack, and do nothing until the host sets it. A static
 * brightness test weights red, green and blue by 0.299, 0.587 and 0.114 and calls a color dark
 * below 192: white (255 each) scores 255 and is light, while gray 100 scores 100 and is dark.
 */
package com.bravadex.strategyassist.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.bravadex.strategyassist.application.StrategyAssistApplication;
import com.bravadex.strategyassist.ui.login.LoginPage;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * 功能描述:H5内部方法
 **/
public class WebViewInterface implements Serializable {
    /**
     * Held weakly so the bridge does not keep the host alive; get() may return null once the
     * Context has been collected.
     */
    private WeakReference<Context> mContext;//全局上下文

    /**
     * Single receiver for page requests, null until set; each setter call replaces the previous
     * one rather than adding to it.
     */
    private WebViewInterfaceCallBack webViewInterfaceCallBack;

    public WebViewInterface(Context context) {
        this.mContext = new WeakReference<>(context);
    }


    public WebViewInterfaceCallBack getWebViewInterfaceCallBack() {
        return webViewInterfaceCallBack;
    }

    public void setWebViewInterfaceCallBack(WebViewInterfaceCallBack webViewInterfaceCallBack) {
        this.webViewInterfaceCallBack = webViewInterfaceCallBack;
    }

    /**
     * 功能描述:获取token
     **/
    @JavascriptInterface
    public String getUserToken() {
        // Starts empty so that an exception from the token lookup yields an empty string.
        String token = "";
        try {
            token = StrategyAssistApplication.getUserToken();
            // An empty token also opens the login page, but the empty value is still returned to
            // the page at once; this call never hands back a new token.
            if (TextUtils.isEmpty(token)) {//未登录  自动弹出登录页面
                startLogin();
            }
            return token;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }


    /**
     * 功能描述: 打开登录页重新获取token
     */
    @JavascriptInterface
    public void startLogin() {
        // JavaScript interface methods run on a WebView background thread rather than the main
        // thread, and startActivity is called from there directly.
        try {
            Context context = mContext != null ? mContext.get() : null;
            Intent intent = new Intent(context, LoginPage.class);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述: openApp 接口
     **/
    @JavascriptInterface
    public void openWebViewH5(String url, String title, String newWebView) {
        try {
            // Empty or null urls stop here, so this method passes the callback only a non-empty
            // url; newWebView is passed through unchecked.
            if (!TextUtils.isEmpty(url)) {
                if (webViewInterfaceCallBack != null) {
                    webViewInterfaceCallBack.openWebViewH5(url, title, newWebView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述: openApp 接口
     **/
    @JavascriptInterface
    public void openWebViewH5(String url, String title) {
        // Two-argument form, forwarded to the matching callback overload with the same empty-url
        // filter.
        try {
            if (!TextUtils.isEmpty(url)) {
                if (webViewInterfaceCallBack != null) {
                    webViewInterfaceCallBack.openWebViewH5(url, title);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述:h5 呼叫APP
     **/
    @JavascriptInterface
    public void callPhone(String phone) {
        try {
            // Unlike the open methods, the phone value is forwarded with no empty check, so the
            // callback must handle null or blank input.
            if (webViewInterfaceCallBack != null) {
                webViewInterfaceCallBack.callPhone(phone);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述:h5 关闭自己
     **/
    @JavascriptInterface
    public void closeWebViewPage() {
        try {
            if (webViewInterfaceCallBack != null) {
                webViewInterfaceCallBack.closeWebViewPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述: 设置toolBar颜色
     **/
    @JavascriptInterface
    public void setToolBarColor(String colorParams) {
        try {
            if (webViewInterfaceCallBack != null) {
                // colorParams is passed on as raw text; its format is whatever the callback
                // implementation parses.
                webViewInterfaceCallBack.setToolBarColor(colorParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 功能描述:h5 打开独立浏览器
     **/
    @JavascriptInterface
    public void openBrowser(String url) {
        try {
            // url is forwarded unchecked, including empty or null values.
            if (webViewInterfaceCallBack != null) {
                webViewInterfaceCallBack.openBrowser(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 功能描述: 判断颜色深浅值
     **/
    public static boolean isDark(Double red, Double green, Double blue) {
        // counting the perceptive luminance - human eye favors green color...
        return !(red * 0.299 + green * 0.587 + blue * 0.114 >= 192.0);
    }


    /**
     * Implemented by the hosting screen, with one method per forwarded bridge call; these calls
     * arrive on the WebView's JavaScript thread, so UI work inside them has to be posted to the
     * main thread.
     */
    public interface WebViewInterfaceCallBack {
        void openWebViewH5(String url, String title, String newWebView);

        void openWebViewH5(String url, String title);

        void callPhone(String phone);

        void closeWebViewPage();

        void setToolBarColor(String colorParams);

        void openBrowser(String url);
    }

}
