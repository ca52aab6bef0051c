/*
 * Builds QR code bitmaps with ZXing, plus a timestamped code string. Each generate method encodes
 * content into a BitMatrix at a fixed size and hands it to its converter, which paints one pixel
 * per cell: black on transparent at 800×800, or a color resource on white at 500×500.
 */
package com.valvitec.red.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valvitec.red.R;
import com.valvitec.red.view.base.DDApplication;

public class CaptureUtils {

    public static String getScanCode(String value) {
        long currentTimeMillis = System.currentTimeMillis();
        // Joins the fixed prefix, value and current milliseconds with '@', so repeated calls for
        // one value differ.
        return "WZ2019@" + value + "@" + currentTimeMillis;
    }

    public static Bitmap generateQRCode(String content) {
        BitMatrix matrix = null;
        QRCodeWriter writer = new QRCodeWriter();
        try {
            matrix = writer.encode(content, BarcodeFormat.QR_CODE, 800, 800);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitMatrix2Bitmap(matrix);
    }

    public static Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        // Width and height come from the matrix, so the pixel buffer fits whatever size the writer
        // returned.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] rawData = new int[w * h];
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                // Color 0 is fully transparent, so in the ARGB_8888 bitmap only set cells show, as
                // opaque black.
                int color = 0;
                if (matrix.get(i, j)) {
                    color = 0xff000000;
                }

                // Cell (x=i, y=j) lands at i + j*w, the row-major layout setPixels reads with
                // stride w.
                rawData[i + (j * w)] = color;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }

    public static Bitmap generateQRCodeGray(String content) {
        BitMatrix matrix = null;
        QRCodeWriter writer = new QRCodeWriter();
        try {
            matrix = writer.encode(content, BarcodeFormat.QR_CODE, 500, 500);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitMatrix2BitmapGray(matrix);
    }

    public static Bitmap bitMatrix2BitmapGray(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] rawData = new int[w * h];
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                // -1 is opaque white; set cells take the color resource, looked up once per dark
                // cell, and RGB_565 keeps no alpha.
                int color = -1;
                if (matrix.get(i, j)) {
                    color = DDApplication.getInstance().getResources().getColor(R.color._999999);
                }

                rawData[i + (j * w)] = color;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
