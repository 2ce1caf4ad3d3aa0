// Stand-in for Banner's com.youth.banner.loader.ImageLoader (the library is not served): loads one banner image into its view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public abstract class ImageLoader implements Serializable {

    /** Shows path (a URL, file or resource, as the subclass understands it) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view one page of the banner shows its image in. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
