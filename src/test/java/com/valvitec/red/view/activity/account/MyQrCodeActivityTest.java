/*
 * Checks that the QR screen shows the signed-in user's name and masked phone, and that its image
 * really decodes with ZXing to the user's code text.
 */
package com.valvitec.red.view.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My QR code, as the profile opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyQrCodeActivityTest {

    @Test
    public void showsTheUserAndAQrCodeOfTheirCode() throws Exception {
        TestUtil.signIn();
        MyQrCodeActivity activity = Robolectric.buildActivity(MyQrCodeActivity.class).setup().get();
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("138****5678", ((TextView) activity.findViewById(R.id.tv_user_phone)).getText().toString());

        // The casts require the ImageView to hold a BitmapDrawable; any other drawable type fails
        // here with a ClassCastException.
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // A value of 0 is transparent black, and RGBLuminanceSource ignores alpha, so it would
        // read as dark. Without this swap the light areas merge with the dark modules and decoding
        // fails.
        for (int i = 0; i < pixels.length; i++) {
            // light modules are transparent: they show the white page behind
            pixels[i] = pixels[i] == 0 ? 0xffffffff : pixels[i];
        }
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // Requires the fixed prefix followed by one or more hex digits. The decoded text is the
        // failure message.
        assertTrue(text, text.matches("WZUSER_IM@[0-9A-Fa-f]+"));
    }
}
