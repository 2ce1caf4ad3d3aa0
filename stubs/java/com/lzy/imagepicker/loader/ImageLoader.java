// Stand-in for ImagePicker's com.lzy.imagepicker.loader.ImageLoader (the library is not served): how the picker shows images.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    /** Shows the image file at path in imageView, decoded to about width x height pixels. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
