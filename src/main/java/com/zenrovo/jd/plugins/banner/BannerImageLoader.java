/*
 * Lets the banner widget load each slide through Picasso.
 */
package com.zenrovo.jd.plugins.banner;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the banner's image URLs with Picasso.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // String.valueOf turns the banner's path object into text (null becomes "null"); fit and
        // centerCrop scale the image to fill the ImageView and crop what overflows.
        Picasso.get().load(String.valueOf(path)).fit().centerCrop().into(imageView);
    }
}
