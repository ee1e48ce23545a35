/*
 * Application startup: onCreate publishes the instance through the static getters, then readies
 * MMKV storage, Toaster and RxHttp with an OkHttp client before any page runs. The client can send
 * requests meant for the server host to another address named by a JVM system property, and it
 * adds the signature and token interceptors after that redirect. A few flags and the ad page list
 * live here as process-wide state, reached through getInstance.
 */
package com.bravadex.strategyassist.application;

import android.app.Activity;
import android.widget.ProgressBar;

import com.bravadex.strategyassist.application.base.BaseAppApplication;
import com.bravadex.strategyassist.utils.httpInterceptor.SignatureInterceptor;
import com.bravadex.strategyassist.utils.httpInterceptor.TokenDisabledInterceptor;
import com.bravadex.strategyassist.utils.networkurl.NetworkUrl;
import com.hjq.toast.Toaster;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import rxhttp.RxHttp;

/**
 * The application: local storage, toasts and the HTTP client are ready before any page starts.
 */
public class StrategyAssistApplication extends BaseAppApplication {

    /**
     * JVM system property that sends the server's requests to another address (e.g. a local stand-in).
     */
    public static final String SERVER_PROPERTY = "strategyassist.server";

    /**
     * Set in onCreate, so both static getters return null until that runs.
     */
    private static StrategyAssistApplication strategyAssistApplication;

    /**
     * Changed only through their setters; nothing here synchronizes them.
     */
    private boolean yFAdsSDKInitialized = false;
    private boolean openInstallInitialized = false;
    /**
     * The ad SDK's own pages, closed by the main page when it shows (the ad stand-in opens none).
     */
    private final List<Activity> advertisingListActivity = new ArrayList<>();

    public static StrategyAssistApplication getStrategyAssistApplication() {
        return strategyAssistApplication;
    }

    public static StrategyAssistApplication getInstance() {
        return strategyAssistApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the later steps, so anything those steps trigger that calls getInstance
        // gets this object, not null.
        strategyAssistApplication = this;
        MMKV.initialize(this);
        Toaster.init(this);
        // RxHttp gets the built client, so its timeouts and interceptors apply to every RxHttp
        // request.
        RxHttp.init(createOkHttpClient());
        // the lists load more through a footer; without one a load never finishes
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterWrapper(new ProgressBar(context)));
    }

    private OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
        // An unset property falls back to the empty string, which HttpUrl.parse turns into null,
        // so no redirect is installed. The same happens for any value that is not a full http or
        // https URL.
        HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_PROPERTY, ""));
        HttpUrl serverUrl = HttpUrl.parse(NetworkUrl.getServerUrl());
        if (server != null && serverUrl != null) {
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url();
                if (url.host().equals(serverUrl.host())) {
                    url = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            });
        }
        // Application interceptors run in the order they are added, so the signature and token
        // interceptors see the redirected URL.
        return builder.addInterceptor(new SignatureInterceptor())
                .addInterceptor(new TokenDisabledInterceptor())
                .build();
    }

    public boolean isYFAdsSDKInitialized() {
        return yFAdsSDKInitialized;
    }

    public void setYFAdsSDKInitialized(boolean yFAdsSDKInitialized) {
        this.yFAdsSDKInitialized = yFAdsSDKInitialized;
    }

    public boolean isOpenInstallInitialized() {
        return openInstallInitialized;
    }

    public void setOpenInstallInitialized(boolean openInstallInitialized) {
        this.openInstallInitialized = openInstallInitialized;
    }

    /**
     * Returns the live list, not a copy, so callers add and remove pages on it directly.
     */
    public List<Activity> getAdvertisingListActivity() {
        return advertisingListActivity;
    }
}
