/*
 * Bridge object that a WebView page can call to hand a page title to native code, which passes it
 * to an optional WebAppInterfaceCallback.
 */
package com.bravadex.strategyassist.ui.pay.h5;

import android.webkit.JavascriptInterface;

import java.io.Serializable;

public class PayWebInterface implements Serializable {

    private WebAppInterfaceCallback webAppInterfaceCallback;

    public WebAppInterfaceCallback getWebAppInterfaceCallback() {
        return webAppInterfaceCallback;
    }

    public void setWebAppInterfaceCallback(WebAppInterfaceCallback webAppInterfaceCallback) {
        this.webAppInterfaceCallback = webAppInterfaceCallback;
    }

    /**
     * Callable from page script because of the annotation; it runs on the WebView bridge thread,
     * and exceptions from the callback are caught and printed.
     */
    @JavascriptInterface
    public void backWechatH5Title(String pageTitle) {
        try {
            if (webAppInterfaceCallback != null) {
                webAppInterfaceCallback.backWechatH5Title(pageTitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface WebAppInterfaceCallback {
        void backWechatH5Title(String pageTitle);
    }

}
