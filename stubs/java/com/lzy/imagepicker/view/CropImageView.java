// Stand-in for ImagePicker's com.lzy.imagepicker.view.CropImageView (the library is not served): only its crop Style is used.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
