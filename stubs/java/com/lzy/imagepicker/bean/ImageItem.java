// Stand-in for ImagePicker's com.lzy.imagepicker.bean.ImageItem (the library is not served): one picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;     // absolute file path
    public int width;       // pixels
    public int height;      // pixels
}
