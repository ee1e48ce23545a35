/*
 * Static helpers that load an image from a URL string, Uri, Bitmap, Drawable or resource id into
 * an ImageView through GlideApp.with(context), optionally merging caller options and a listener.
 * Most helpers return early on a null view, and every one wraps its work in a try that only prints
 * exceptions, so the caller is never told that a load failed to start. The URL helpers first ask
 * for ARGB_8888 decoding when the URL ends in .gif. The variants differ in display: plain,
 * cross-fade, a zoom animation, or no caching for authorized images; clearImageView cancels a
 * view's load.
 */
package com.bravadex.strategyassist.utils.image.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bravadex.strategyassist.R;

public class ImageLoaderUtils {
    /**
     * 加载图片
     */
    public static void loadImage(String url, RequestOptions options, Context context, final ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            // The match is case-sensitive and on the end of the string, so a.gif matches but a.GIF
            // or a.gif?v=2 does not, and with null options no format is set. format changes the
            // passed options in place when they are modifiable, so later loads that reuse the same
            // object keep ARGB_8888.
            if (!TextUtils.isEmpty(url) && url.endsWith(".gif") && options != null) {
                options.format(DecodeFormat.PREFER_ARGB_8888);
            }
            if (options != null) {
                GlideApp.with(context).load(url).apply(options).into(imageView);
            } else {
                GlideApp.with(context).load(url).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void loadImageCrossFade(String url, RequestOptions options, Context context, final ImageView imageView) {
        try {
            // With cross-fade enabled, the previous drawable fades out while the new one fades in,
            // instead of the new image simply drawing over it.
            DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
            if (!TextUtils.isEmpty(url) && url.endsWith(".gif") && options != null) {
                options.format(DecodeFormat.PREFER_ARGB_8888);
            }
            if (options != null) {
                // The transition is set before apply, but the two change different settings, so
                // their order does not change the result.
                GlideApp.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade(factory)).apply(options).into(imageView);
            } else {
                GlideApp.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade(factory)).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the first loadImage, with the listener attached through addListener, so it is
     * appended to the request's listeners rather than replacing them.
     */
    public static void loadImage(String url, RequestOptions options, Context context, final ImageView imageView,
                                 RequestListener listener) {
        if (imageView == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(url) && url.endsWith(".gif") && options != null) {
                options.format(DecodeFormat.PREFER_ARGB_8888);
            }
            if (options != null) {
                if (listener != null) {
                    GlideApp.with(context).load(url).apply(options).addListener(listener).into(imageView);
                } else {
                    GlideApp.with(context).load(url).apply(options).into(imageView);
                }
            } else {
                if (listener != null) {
                    GlideApp.with(context).load(url).addListener(listener).into(imageView);
                } else {
                    GlideApp.with(context).load(url).into(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImage(Uri uri, RequestOptions options, Context context,
                                 final ImageView imageView) {
        // A null Uri returns early here, while the String overloads pass a null URL on to Glide,
        // which then shows the fallback or error drawable.
        if (imageView == null || uri == null) {
            return;
        }
        try {
            if (options != null) {
                GlideApp.with(context).load(uri).apply(options).into(imageView);
            } else {
                GlideApp.with(context).load(uri).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageZoom(String url, RequestOptions options, Context context, final ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(url) && url.endsWith(".gif") && options != null) {
                options.format(DecodeFormat.PREFER_ARGB_8888);
            }
            if (options != null) {
                // The zoom animation from R.anim.anim_image_zoom runs only when options are given;
                // with null options the image appears without it.
                GlideApp.with(context).load(url).apply(options).transition(GenericTransitionOptions.with(R.anim.anim_image_zoom)).into(imageView);
            } else {
                GlideApp.with(context).load(url).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载需要授权的图片
     * 把缓存策略改成不缓存
     */
    public static void loadAuthImage(String url, RequestOptions options, Context context, final ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(url) && url.endsWith(".gif") && options != null) {
                options.format(DecodeFormat.PREFER_ARGB_8888);
            }
            if (options != null) {
                // apply runs first, so the no-cache settings after it take precedence over any
                // caching set in the caller's options; the image is neither written to nor read
                // from the disk or memory cache.
                GlideApp.with(context).load(url).apply(options)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(imageView);
            } else {
                GlideApp.with(context).load(url)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageDrawable(Drawable drawable, RequestOptions options, Context context, final ImageView imageView) {
        try {
            if (options != null) {
                GlideApp.with(context).load(drawable).apply(options).into(imageView);
            } else {
                GlideApp.with(context).load(drawable).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * resource is declared as Integer, so the call resolves to Glide's resource-id overload and
     * not to load(Object).
     */
    public static void loadResourceDrawable(Integer resource, RequestOptions options, Context context, final ImageView imageView) {
        try {
            if (options != null) {
                GlideApp.with(context).load(resource).apply(options).into(imageView);
            } else {
                GlideApp.with(context).load(resource).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImage(Bitmap bitmap, RequestOptions options, Context context, final ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            if (options != null) {
                GlideApp.with(context).load(bitmap).apply(options).into(imageView);
            } else {
                GlideApp.with(context).load(bitmap).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearImageView(Context context, ImageView imageView) {
        if (imageView != null) {
            try {
                // Cancels the view's pending load and releases the image Glide set on it.
                GlideApp.with(context).clear(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
