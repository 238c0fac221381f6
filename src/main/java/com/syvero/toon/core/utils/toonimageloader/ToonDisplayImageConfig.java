/*
 * Wraps Universal Image Loader's DisplayImageOptions behind the app's own config type. Builder
 * forwards each setting to the library's builder and returns itself for chaining, and build wraps
 * the result. The options field is package-private so ToonImageLoader, in the same package, can
 * pass it on.
 */
package com.syvero.toon.core.utils.toonimageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Display options of ToonImageLoader, handed on to Universal Image Loader.
 */
public class ToonDisplayImageConfig {

    /**
     * Read by ToonImageLoader.displayImage and handed straight to ImageLoader.
     */
    final DisplayImageOptions options;

    /**
     * Private, so Builder.build is the only way to make a config.
     */
    private ToonDisplayImageConfig(DisplayImageOptions options) {
        this.options = options;
    }

    public static class Builder {

        /**
         * Settings never called keep the library's defaults.
         */
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        public Builder showImageOnLoading(int resId) {
            builder.showImageOnLoading(resId);
            return this;
        }

        public Builder showImageForEmptyUri(int resId) {
            builder.showImageForEmptyUri(resId);
            return this;
        }

        public Builder showImageOnFail(int resId) {
            builder.showImageOnFail(resId);
            return this;
        }

        public Builder imageScaleType(ToonImageScaleType scaleType) {
            // Maps by constant name, so each ToonImageScaleType constant needs an ImageScaleType
            // of the same name, or valueOf throws IllegalArgumentException; EXACTLY maps to
            // ImageScaleType.EXACTLY.
            builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
            return this;
        }

        public Builder cacheInMemory(boolean cacheInMemory) {
            builder.cacheInMemory(cacheInMemory);
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            builder.cacheOnDisk(cacheOnDisk);
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        public Builder considerExifParams(boolean considerExifParams) {
            builder.considerExifParams(considerExifParams);
            return this;
        }

        /**
         * Each call wraps a newly built DisplayImageOptions holding the settings made so far.
         */
        public ToonDisplayImageConfig build() {
            return new ToonDisplayImageConfig(builder.build());
        }
    }
}
