/*
 * Encodes a string as a QR code with ZXing and draws it into an ARGB bitmap of width by height,
 * black for set modules and white otherwise. Null or empty content and any exception give null.
 */
package com.vallenix.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeGenerator {
    public static Bitmap createQrBitmap(String content, int width, int height) {
        try {
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }

            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();

            //设置编码和二维码上下左右空白区域
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Margin 0 removes the quiet zone, so the code fills the bitmap.
            hints.put(EncodeHintType.MARGIN, 0);

            //实例化编码类
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            //创建像素数组
            int[] pixels = new int[width * height];
            // Row-major copy: matrix cell (x j, y i) goes to pixels[i * width + j], so with width
            // 200, row 3 column 5 lands at index 605.
            for (int i=0; i<height; ++i) {
                for (int j=0; j<width; ++j) {
                    if (matrix.get(j, i)) {
                        //像素为黑白两色，所以没黑即白
                        pixels[i * width + j] = 0xff000000;
                    } else {
                        pixels[i * width +j] = 0xffffffff;
                    }
                }
            }

            //创建位图
            Bitmap btmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            btmp.setPixels(pixels, 0, width, 0, 0, width, height);
            return btmp;
        } catch (Exception e) {
            // Encoding or sizing errors end here, and the method falls through to return null.
            e.printStackTrace();
        }
        return null;
    }
}
