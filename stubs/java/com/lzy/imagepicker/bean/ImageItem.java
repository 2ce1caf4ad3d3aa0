// Stand-in for ImagePicker's com.lzy.imagepicker.bean.ImageItem (the library is not served): one picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;     // file name
    public String path;     // absolute file path
    public long size;       // bytes
    public int width;       // pixels
    public int height;      // pixels
    public long addTime;    // last modified, ms
}
