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

    private static void storeCard(String name, String sex, String birthday) {
        ContentValues card = new ContentValues();
        card.put("cardName", name);
        card.put("sex", sex);
        card.put("birthday", birthday);
        card.put("toonNo", "100001");
        card.put("bkgImg", "http://files.example/f/bg.png");
        AuthCardInfoDBMgr.getInstance().getWritableDatabase().insert(AuthCardInfoDBMgr.TABLE, null, card);
    }

    private static MainFrameActivity start() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(MainFrameActivity.class).setup().get();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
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

    @Test
    public void workbenchShowsFirstStoredCard() {
        storeCard("张三", "1", "1990-05-12");
        storeCard("李四", "0", "1985-01-01");
        MainFrameActivity frame = start();
        assertEquals("张三", text(frame, R.id.workbench_card_name));
        assertEquals("性    别  女", text(frame, R.id.workbench_card_sex));
        assertEquals("出    生  1990 年 05 月 12 日", text(frame, R.id.workbench_card_birth));
        assertEquals("科博通号  100001", text(frame, R.id.workbench_card_no));
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) frame.findViewById(R.id.iv_card_bg))
                .startsWith("http://files.example/f/bg_700_700_90_0.png_"));
    }

    @Test
    public void cardRulesForSexBirthdayAndImageUrl() {
        storeCard("王五", "2", "1990-05");
        MainFrameActivity frame = start();
        assertEquals("性    别  男", text(frame, R.id.workbench_card_sex));
        assertEquals("", text(frame, R.id.workbench_card_birth));
        assertEquals("a.b/c_x", ConvertImageUrlUtil.convertUrlByExpress("a.b/c", "_x"));
        assertEquals("", ConvertImageUrlUtil.convertUrlByExpress("", "_x"));
        assertNull(ConvertImageUrlUtil.convertUrlByExpress(null, "_x"));
    }

    @Test
    public void headerShowsStatusAndOpensPages() {
        storeRealNameInfo("L1", "100002");
        MainFrameActivity frame = start();
        ShadowActivity shadow = shadowOf(frame);
        assertEquals(View.VISIBLE, frame.findViewById(R.id.already_attestation).getVisibility());
        assertEquals(View.GONE, frame.findViewById(R.id.no_attestation).getVisibility());
        // The event has passed: the countdown shows its end state.
        assertEquals(View.GONE, frame.findViewById(R.id.text).getVisibility());
        assertEquals(R.drawable.countdown_end,
                shadowOf(frame.findViewById(R.id.already_attestation).getBackground()).getCreatedFromResId());

        tap(frame, R.id.no_attestation);
        tap(frame, R.id.no_attestation);
        assertEquals("toon://authProvider/approve", shadow.getNextStartedActivity().getDataString());
        assertNull(shadow.getNextStartedActivity());

        tap(frame, R.id.already_attestation);
        Intent ticketPage = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ticketPage.getAction());
        assertEquals("https://events.example/ticket/app/index.html", ticketPage.getDataString());

        tap(frame, R.id.ll_scan);
        tap(frame, R.id.ll_scan);
        Intent scan = shadow.getNextStartedActivity();
        assertEquals("toon://scanProvider/openScan", scan.getDataString());
        assertEquals(1, scan.getIntExtra("handleResult", 0));
        assertNull(shadow.getNextStartedActivity());
    }
}
