/*
 * Shows a title above the QR code of a card id. openQrCodeActivity starts the screen with the
 * cardId and title extras; onCreate builds a vertical layout in code and renders the QR code into
 * a 200 dp square bitmap through createQrCode, which draws ZXing's bit matrix as black and white
 * pixels.
 */
package com.syvero.toonlib.business.homepageround.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvero.toonlib.business.homepageround.util.DensityUtil;

/**
 * Shows a title and the QR code of a card id.
 */
public class QrCodeActivity extends Activity {

    public static void openQrCodeActivity(Activity activity, String type, String cardId, String title, String cardType, String feedId) {
        activity.startActivity(new Intent(activity, QrCodeActivity.class)
                .putExtra("cardId", cardId).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        root.addView(title);
        ImageView qrCode = new ImageView(this);
        // 200 dp at density 2 is 400 px, giving a 400 by 400 bitmap.
        qrCode.setImageBitmap(createQrCode(getIntent().getStringExtra("cardId"), DensityUtil.dip2px(this, 200)));
        root.addView(qrCode);
        setContentView(root);
    }

    private static Bitmap createQrCode(String content, int size) {
        try {
            // ZXing scales the code to fill size by size; a set bit marks a dark module.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            // Row-major: pixel (x, y) sits at y * size + x, e.g. (3, 2) at 803 when size is 400.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // WriterException is checked, so it is rethrown as an unchecked exception and the
            // screen fails to open.
            throw new IllegalArgumentException(e);
        }
    }
}
