package com.bravadex.strategyassist.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies plain text to the system clipboard.
 */
public class ClipboardUtil {

    private static ClipboardUtil instance;
    private Context context;

    /**
     * One shared instance; it keeps the application context of the latest caller.
     */
    public static synchronized ClipboardUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ClipboardUtil();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void copyText(String label, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }
}
