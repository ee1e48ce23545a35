// Stand-in for Toaster (com.hjq.toast): shows android.widget.Toast on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class Toaster {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void show(ToastParams params) {
        // params.style is ignored in this stub; the library draws the toast with it.
        Runnable show = () -> Toast.makeText(application, params.text, params.duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }
}
