package com.bravadex.strategyassist.utils.image.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point for typed Glide requests (written as glide-compiler would generate it). The cast
 * holds because GeneratedRequestManagerFactory makes Glide build GlideRequests.
 */
public final class GlideApp {
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
