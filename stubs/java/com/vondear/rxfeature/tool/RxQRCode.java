// Stand-in for RxFeature's RxQRCode (the library is not served): encodes a QR code with zxing into an ImageView.
package com.vondear.rxfeature.tool;

import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

public class RxQRCode {

    /** Black modules on white; the view is left as it is when the text cannot be encoded. */
    public static void createQRCode(String content, int width, int height, ImageView imageView) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        } catch (WriterException e) {
            return;
        }
        imageView.setImageBitmap(RxBarCode.toBitmap(matrix, Color.WHITE, Color.BLACK));
    }
}
