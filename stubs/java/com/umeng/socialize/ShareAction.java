// Stand-in for Umeng share's ShareAction: hands the content to the system share sheet.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMShareListener listener;
    private SHARE_MEDIA platform;
    private String text;
    private UMImage image;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /**
     * Ignores the platform and opens the system chooser; onResult fires once the chooser opens,
     * not after the share succeeds as in Umeng, and onCancel never fires.
     */
    public void share() {
        if (listener != null) listener.onStart(platform);
        StringBuilder sb = new StringBuilder();
        if (text != null) sb.append(text);
        if (web != null) {
            for (String s : new String[]{web.getTitle(), web.getDescription(), web.toUrl()}) {
                if (s != null) sb.append(sb.length() > 0 ? "\n" : "").append(s);
            }
        }
        if (image != null && image.asUrl() != null) sb.append(sb.length() > 0 ? "\n" : "").append(image.asUrl());
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, sb.toString());
        try {
            activity.startActivity(Intent.createChooser(send, null));
            if (listener != null) listener.onResult(platform);
        } catch (RuntimeException e) {
            if (listener != null) listener.onError(platform, e);
        }
    }
}
