package com.syvero.toon.business.frame.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvero.toon.R;
import com.syvero.toon.common.utils.ConvertImageUrlUtil;
import com.syvero.toonauth.authentication.db.AuthCardInfoDBMgr;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;
import com.syvero.toonlib.business.homepageround.view.AuthLayoutOperator;
import com.syvero.toonlib.business.homepageround.widget.QrCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainFrameActivityTest {

    private static void storeRealNameInfo(String statusCode, String toonNo) {
        RuntimeEnvironment.getApplication().getSharedPreferences(RealNameAuthUtil.PREFS_NAME, 0).edit()
                .putString(RealNameAuthUtil.KEY_INFO, "{\"data\":{\"statusCode\":\"" + statusCode + "\",\"toonNo\":\"" + toonNo + "\"}}")
                .commit();
    }

    private static MainFrameActivity start() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(MainFrameActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }

    @Test
    public void startsWithAuthHeaderAndWorkbenchCard() {
        MainFrameActivity frame = start();
        assertEquals(View.VISIBLE, frame.findViewById(R.id.no_attestation).getVisibility());
        assertEquals(View.GONE, frame.findViewById(R.id.already_attestation).getVisibility());
        assertTrue(frame.findViewById(R.id.workbench_card_name).isShown());
        assertEquals("", text(frame, R.id.workbench_card_name));
    }
}
