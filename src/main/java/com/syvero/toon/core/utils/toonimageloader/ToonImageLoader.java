/*
 * Single entry point for loading images into views: on first use it sets up Universal Image Loader
 * with its default configuration, then displays each image with the options from a
 * ToonDisplayImageConfig.
 */
package com.syvero.toon.core.utils.toonimageloader;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ToonImageLoader {

    private static final ToonImageLoader INSTANCE = new ToonImageLoader();

    public static ToonImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String uri, ImageView imageView, ToonDisplayImageConfig config) {
        ImageLoader loader = ImageLoader.getInstance();
        // Lazy set-up, so callers need no init step; it uses the application context so no
        // activity is held by the loader.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        // A null config throws NullPointerException here when its options are read.
        loader.displayImage(uri, imageView, config.options);
    }
}
