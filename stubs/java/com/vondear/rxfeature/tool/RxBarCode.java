// Stand-in for RxFeature's RxBarCode (the library is not served): encodes a Code 128 bar code with zxing into a Bitmap.
package com.vondear.rxfeature.tool;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

public class RxBarCode {

    public static Bitmap createBarCode(String content, int width, int height, int backgroundColor, int codeColor) {
        return toBitmap(new Code128Writer().encode(content, BarcodeFormat.CODE_128, width, height), backgroundColor, codeColor);
    }

    static Bitmap toBitmap(BitMatrix matrix, int backgroundColor, int codeColor) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? codeColor : backgroundColor;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
