/*
 * Adapts Universal-Image-Loader to the image picker's loader interface so picked local files are
 * shown at the requested size.
 */
package com.zenrovo.jd.plugins.imageloader;

import android.app.Activity;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * ImagePicker's image loader backed by Universal-Image-Loader (initialised in JdHomeApplication).
 */
public class UILImageLoader implements com.lzy.imagepicker.loader.ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        ImageLoader.getInstance().displayImage("file://" + path, imageView, new ImageSize(width, height));
    }
}
