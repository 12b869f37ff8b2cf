/*
 * Static Glide helpers that load a url or a drawable resource into an ImageView, each with the
 * same default-avatar options.
 */
package com.example.apolloyun.chat.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.apolloyun.chat.R;

/**
 * Loads avatars with Glide, showing the default avatar while loading and on failure.
 */
public class GlideLoadUtil {

    private static RequestOptions withDefault() {
        // Builds a fresh options object on each call, so the circleCrop added in one method never
        // reaches the others.
        return new RequestOptions().placeholder(R.drawable.aurora_headicon_default).error(R.drawable.aurora_headicon_default);
    }

    public static void loadWithDefault(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(withDefault()).into(imageView);
    }

    public static void loadWithDefaultWithCircle(Context context, ImageView imageView, String url) {
        // circleCrop crops the bitmap itself, unlike CircleImageView, which clips at draw time.
        Glide.with(context).load(url).apply(withDefault().circleCrop()).into(imageView);
    }

    public static void loadIntegerDefault(Context context, ImageView imageView, Integer resId) {
        Glide.with(context).load(resId).apply(withDefault()).into(imageView);
    }
}
