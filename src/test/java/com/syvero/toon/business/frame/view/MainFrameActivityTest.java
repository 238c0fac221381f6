/*
 * Robolectric tests drive MainFrameActivity through its attestation header, workbench card, scan
 * and ticket entries and the QR code screen. Each test first writes the state the activity reads
 * at start-up: real-name info in shared preferences and card rows in the AuthCardInfoDBMgr table.
 * Only then does it build the activity, because start-up is when that state is read. Clicks go
 * through tap(), which idles the main looper so posted work has run before the assertions. Ticket
 * tests follow the router's syncUserActive answers and its two-button activation dialog.
 */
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
import com.syvero.toon.business.frame.view.workbench.MyWorkBenchAuthCardView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class MainFrameActivityTest {

    /**
     * Commit writes synchronously, so the next started frame sees it; for example ("L0", "100002")
     * stores {"data":{"statusCode":"L0","toonNo":"100002"}}, which the tests below show as
     * approved, while L1 shows as not approved.
     */
    private static void storeRealNameInfo(String statusCode, String toonNo) {
        RuntimeEnvironment.getApplication().getSharedPreferences(RealNameAuthUtil.PREFS_NAME, 0).edit()
                .putString(RealNameAuthUtil.KEY_INFO, "{\"data\":{\"statusCode\":\"" + statusCode + "\",\"toonNo\":\"" + toonNo + "\"}}")
                .commit();
    }

    /**
     * Every row gets toonNo 100001 and the same background URL; only name, sex and birthday vary.
     */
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
        // Drops intents already queued by frames started earlier in the same test, so later
        // getNextStartedActivity checks see only this frame's intents.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(MainFrameActivity.class).setup().get();
    }

    private static void tap(Activity activity, int id) {
        // The looper is idled after the click so handlers and router callbacks run before the
        // caller asserts.
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        // Non-breaking spaces become plain spaces, so expected strings such as "性    别  女" can be
        // typed with ordinary spaces.
        return ((TextView) activity.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }

    @Test
    public void startsWithAuthHeaderAndWorkbenchCard() throws Exception {
        ActivityController<MainFrameActivity> controller = Robolectric.buildActivity(MainFrameActivity.class).setup();
        MainFrameActivity frame = controller.get();
        // With no stored info or card rows, the header shows the not-approved entry and the card
        // name is empty but visible.
        assertEquals(View.VISIBLE, frame.findViewById(R.id.no_attestation).getVisibility());
        assertEquals(View.GONE, frame.findViewById(R.id.already_attestation).getVisibility());
        assertTrue(frame.findViewById(R.id.workbench_card_name).isShown());
        assertEquals("", text(frame, R.id.workbench_card_name));

        // Reflection reaches private fields, so renaming cardView or mSubscriptions breaks this
        // test.
        Field cardView = MainFrameActivity.class.getDeclaredField("cardView");
        Field subscriptions = MyWorkBenchAuthCardView.class.getDeclaredField("mSubscriptions");
        cardView.setAccessible(true);
        subscriptions.setAccessible(true);
        Subscription busSubscription = (Subscription) subscriptions.get(cardView.get(frame));
        // Destroying the activity must release the card view's bus subscription.
        controller.destroy();
        assertTrue(busSubscription.isUnsubscribed());
    }

    @Test
    public void workbenchShowsFirstStoredCard() {
        // Two rows are stored; the card shows the first one inserted.
        storeCard("张三", "1", "1990-05-12");
        storeCard("李四", "0", "1985-01-01");
        MainFrameActivity frame = start();
        assertEquals("张三", text(frame, R.id.workbench_card_name));
        // Sex "1" renders as 女; the next test shows "2" as 男.
        assertEquals("性    别  女", text(frame, R.id.workbench_card_sex));
        // The date "1990-05-12" is split into year 1990, month 05 and day 12.
        assertEquals("出    生  1990 年 05 月 12 日", text(frame, R.id.workbench_card_birth));
        assertEquals("科博通号  100001", text(frame, R.id.workbench_card_no));
        // Only the prefix is checked, because more text follows the converted ".png_" part.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) frame.findViewById(R.id.iv_card_bg))
                .startsWith("http://files.example/f/bg_700_700_90_0.png_"));
    }

    @Test
    public void cardRulesForSexBirthdayAndImageUrl() {
        // Birthday "1990-05" has no day, so the birth line stays empty.
        storeCard("王五", "2", "1990-05");
        MainFrameActivity frame = start();
        assertEquals("性    别  男", text(frame, R.id.workbench_card_sex));
        assertEquals("", text(frame, R.id.workbench_card_birth));
        // convertUrlByExpress appends the suffix; an empty URL stays empty and null stays null.
        assertEquals("a.b/c_x", ConvertImageUrlUtil.convertUrlByExpress("a.b/c", "_x"));
        assertEquals("", ConvertImageUrlUtil.convertUrlByExpress("", "_x"));
        assertNull(ConvertImageUrlUtil.convertUrlByExpress(null, "_x"));
    }

    @Test
    public void headerShowsStatusAndOpensPages() {
        storeRealNameInfo("L1", "100002");
        MainFrameActivity unapproved = start();
        assertEquals(View.VISIBLE, unapproved.findViewById(R.id.no_attestation).getVisibility());
        assertEquals(View.GONE, unapproved.findViewById(R.id.already_attestation).getVisibility());
        // Two quick taps start only one approve intent; the second tap is swallowed.
        tap(unapproved, R.id.no_attestation);
        tap(unapproved, R.id.no_attestation);
        assertEquals("toon://authProvider/approve", shadowOf(unapproved).getNextStartedActivity().getDataString());
        assertNull(shadowOf(unapproved).getNextStartedActivity());

        storeRealNameInfo("L0", "100002");
        MainFrameActivity frame = start();
        ShadowActivity shadow = shadowOf(frame);
        assertEquals(View.VISIBLE, frame.findViewById(R.id.already_attestation).getVisibility());
        assertEquals(View.GONE, frame.findViewById(R.id.no_attestation).getVisibility());
        // The event has passed: the countdown shows its end state.
        assertEquals(View.GONE, frame.findViewById(R.id.text).getVisibility());
        // The background must come from the countdown_end drawable, the end state of the
        // countdown.
        assertEquals(R.drawable.countdown_end,
                shadowOf(frame.findViewById(R.id.already_attestation).getBackground()).getCreatedFromResId());

        tap(frame, R.id.already_attestation);
        Intent ticketPage = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ticketPage.getAction());
        assertEquals("https://events.example/ticket/app/index.html", ticketPage.getDataString());

        // As with approval, a double tap on scan yields one intent, which carries handleResult 1.
        tap(frame, R.id.ll_scan);
        tap(frame, R.id.ll_scan);
        Intent scan = shadow.getNextStartedActivity();
        assertEquals("toon://scanProvider/openScan", scan.getDataString());
        assertEquals(1, scan.getIntExtra("handleResult", 0));
        assertNull(shadow.getNextStartedActivity());
    }

    /** Taps the ticket entry of a new frame for the toon number and checks that loading closed. */
    private static ShadowActivity tapTicket(String toonNo) {
        // Uses L1 with the given toon number, so ticket behaviour depends only on the activation
        // answer for that number.
        storeRealNameInfo("L1", toonNo);
        MainFrameActivity frame = start();
        tap(frame, R.id.ll_bus_qrcode);
        // Any progress dialog shown while activation was being checked must have closed once the
        // answer arrived.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                assertFalse(dialog.isShowing());
            }
        }
        return shadowOf(frame);
    }

    private static void answerActivation(int button) {
        // Clicks a button on the most recent alert dialog, which is the activation prompt.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void ticketEntryFollowsActivationServer() {
        // For toon number 100001, confirming the prompt starts userActive for result with request
        // code 1102 and userType 3.
        ShadowActivity frame = tapTicket("100001");
        answerActivation(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult activate = frame.getNextStartedActivityForResult();
        assertEquals("toon://jjhProvider/userActive", activate.intent.getDataString());
        assertEquals(1102, activate.requestCode);
        assertEquals(3, activate.intent.getIntExtra("userType", 0));
        // Feeds RESULT_OK back to the frame so its result handling runs.
        frame.receiveResult(activate.intent, Activity.RESULT_OK, new Intent());

        frame = tapTicket("100001");
        // Cancelling the prompt starts nothing.
        answerActivation(AlertDialog.BUTTON_NEGATIVE);
        assertNull(frame.getNextStartedActivity());

        // Number 100002 goes straight to the ticket page without a prompt.
        assertEquals("toon://jjhProvider/ticket", tapTicket("100002").getNextStartedActivity().getDataString());

        // A number with no activation answer fails, and the frame shows the network_anomaly toast.
        tapTicket("999999");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_anomaly),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activationResultRules() {
        assertEquals("toon://jjhProvider/ticket", tapTicket("100003").getNextStartedActivity().getDataString());

        // Number 100004 leads to userType 1 rather than 3, so userType follows the activation
        // answer.
        ShadowActivity frame = tapTicket("100004");
        answerActivation(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, frame.getNextStartedActivityForResult().intent.getIntExtra("userType", 0));

        // An empty toon number starts nothing.
        assertNull(tapTicket("").getNextStartedActivity());
    }

    @Test
    public void qrCodeScreenShowsCardId() throws Exception {
        MainFrameActivity frame = start();
        // operator is private, so it is read by reflection to call showQrCodeDialog directly.
        Field operator = MainFrameActivity.class.getDeclaredField("operator");
        operator.setAccessible(true);
        ((AuthLayoutOperator) operator.get(frame)).showQrCodeDialog("card-42");
        Intent started = shadowOf(frame).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), started.getComponent().getClassName());
        // The QR activity is built from the captured intent so it receives the card id the frame
        // put in.
        Activity qr = Robolectric.buildActivity(QrCodeActivity.class, started).setup().get();
        // The title must be child 0 and the image child 1 of the content root; reordering the
        // layout breaks this.
        ViewGroup root = (ViewGroup) ((ViewGroup) qr.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("科博通卡二维码", ((TextView) root.getChildAt(0)).getText().toString());
        Bitmap code = ((BitmapDrawable) ((ImageView) root.getChildAt(1)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // Decoding the shown bitmap with ZXing proves the code encodes exactly "card-42".
        assertEquals("card-42", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
    }
}
