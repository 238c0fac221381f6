/*
 * Drives a home-page header that switches between an unverified card and a verified card, shows a
 * day countdown, and wires four clickable areas. The constructor finds the views, attaches the
 * click handlers, then renders either the countdown text or the ended background.
 * setUserApproveStatus must store the audit info before the ticket button can do anything, because
 * the sync reads the toon number from it. The ticket path runs from a click, to a loading dialog,
 * to a router sync request, to parsing a "status_type" reply. That reply then opens an activation
 * dialog, an activation page or the ticket screen.
 */
package com.syvero.toonlib.business.homepageround.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cloudwalk.libproject.callback.NoDoubleClickListener;

import com.syvero.content.widget.body.text.CustomVerticalCenterSpan;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toon.common.toontnp.common.ToonModelListener;
import com.syvero.toon.common.utils.DateUtils;
import com.syvero.toon.common.utils.ScreenUtil;
import com.syvero.toon.common.utils.ToastUtil;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditStatus;
import com.syvero.toonauth.authentication.utils.MyOnSubscribe;
import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.contract.CustomHomePageContract;
import com.syvero.toonlib.business.homepageround.util.DensityUtil;
import com.syvero.toonlib.business.homepageround.widget.QrCodeActivity;
import com.tangxiaolv.router.AndroidRouter;
import com.tangxiaolv.router.Resolve;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

import rx.functions.Action1;

public class AuthLayoutOperator {

    private View already_attestation;
    private LinearLayout ll_scan;
    private LinearLayout ll_bus_qrcode;
    private Context context;
    private WifiManager wifimanager;
    private View no_attestation;
    /**
     * Null until setUserApproveStatus gets non-null info. The sync reads the toon number from it,
     * and the activation page receives it as "info".
     */
    private TNPUserNewAuditInfo userinfo;
    private CustomHomePageContract.Presenter presenter;
    private CustomHomePageContract.View view;
    private TextView text;
    private TNPUserNewAuditStatus userstatus;
    private TranslateAnimation animationLightBar;

    /**
     * The context is passed as "activity" in every router call, and showQrCodeDialog casts it to
     * Activity, so it must be an Activity for that method.
     */
    public AuthLayoutOperator(Context context, CustomHomePageContract.Presenter presenter, CustomHomePageContract.View view, View headView, ImageView ivLightBar) {
        this.context = context;
        this.view = view;
        this.presenter = presenter;
        // The WifiManager is taken from the application context, so it holds no Activity.
        this.wifimanager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // initView must run before initOnClick, because the listeners are set on the views it
        // looks up.
        initView(headView, ivLightBar);
        initOnClick();
        try {
            // calculatingTime returns null once the fixed event time has passed, which selects the
            // ended background. Otherwise it returns a day string whose first two characters are
            // the digits shown.
            String time = calculatingTime();
            if (time == null) {
                initCountdownTime();
            } else {
                setCountdownText(time);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void initView(View view, ImageView ivLightBar) {
        no_attestation = view.findViewById(R.id.no_attestation);
        already_attestation = view.findViewById(R.id.already_attestation);
        int statusBarHeight = DensityUtil.dip2px(context, 32)/2;
        int lightBarWeight = statusBarHeight - 20;
        int halfLightBarWeight = DensityUtil.dip2px(context, 21);
        no_attestation.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                    }
                });
        ll_scan = (LinearLayout) view.findViewById(R.id.ll_scan);
        ll_bus_qrcode = (LinearLayout) view.findViewById(R.id.ll_bus_qrcode);
        text = (TextView) view.findViewById(R.id.text);
    }

    /**
     * Replaces the verified card's background with the ended image and hides the countdown text.
     */
    public void initCountdownTime(){
        already_attestation.setBackgroundResource(R.drawable.countdown_end);
        text.setVisibility(View.GONE);
    }

    /**
     * Expects at least two characters. Each of the first two becomes a separate digit padded with
     * spaces, so its background colour reads as a box.
     */
    private void setCountdownText(String time) {
        String startWith = "距科博会开幕还有 ";
        String firstNum = " " + time.substring(0, 1) + " ";
        String secondNum = " " + time.substring(1, 2) + " ";
        String endWith = " 天";
        String content = new StringBuffer(startWith).append(firstNum).append(" ").append(secondNum).append(endWith).toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        // Span ranges come from indexOf on the built string. The fixed prefix and suffix get
        // vertically centred black text at 20dp.
        int indexEnd = content.indexOf(endWith);
        int indexStart = content.indexOf(startWith);
        int indexFirst = content.indexOf(firstNum);
        int indexSecond = content.indexOf(secondNum);
        ssb.setSpan(new CustomVerticalCenterSpan(ScreenUtil.dp2px(20), Color.BLACK),indexEnd,indexEnd + endWith.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new CustomVerticalCenterSpan(ScreenUtil.dp2px(20), Color.BLACK),indexStart,indexStart + startWith.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each digit gets a light background, red text, 30dp size (AbsoluteSizeSpan with dip set
        // to true) and bold style.
        ssb.setSpan(new BackgroundColorSpan(Color.parseColor("#FFEBD9")),indexFirst,indexFirst + firstNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#DF3031")),indexFirst,indexFirst + firstNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(30,true),indexFirst,indexFirst + firstNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD),indexFirst,indexFirst + firstNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new BackgroundColorSpan(Color.parseColor("#FFEBD9")),indexSecond,indexSecond + secondNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#DF3031")),indexSecond,indexSecond + secondNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(30,true),indexSecond,indexSecond + secondNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD),indexSecond,indexSecond + secondNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(ssb);
    }

    private String calculatingTime() throws ParseException {
        String eventTime = "2018-09-06 00:00:00";
        Date dateTime = DateUtils.getDateTime(eventTime, "yyyy-MM-dd HH:mm:ss");
        long endTime = DateUtils.getLongTime(dateTime);
        long currtTime = System.currentTimeMillis();
        if (endTime <= currtTime) {
            return null;
        } else {
            // The difference is held as a double so the division by one day's milliseconds is not
            // truncated, and Math.ceil rounds any partial day up.
            double differ = endTime - currtTime;
            double ceil = Math.ceil(differ / (24 * 60 * 60 * 1000));
            // For example, 36 hours left gives 1.5, then 2.0, then "02.0", which shows the digits
            // 0 and 2. Twelve days gives "12.0", which shows 1 and 2.
            return ceil > 9 ? String.valueOf(ceil) : new StringBuffer("0").append(ceil).toString();
        }
    }

    private void initOnClick() {
        // NoDoubleClickListener filters repeated taps. The unverified card asks the presenter to
        // start verification, and nothing happens if there is no presenter.
        no_attestation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (presenter != null) {
                    presenter.JumpGoApprove();
                }
            }
        });
        // The verified card asks the presenter to open a fixed event web page.
        already_attestation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (presenter != null) {
                    presenter.jumpHtml("https://events.example/ticket/app/index.html", "0", 0, null);
                }
            }
        });

        // Each click on the scan area is pushed into mSubscriber. clickByRangeTime with 2000
        // decides which clicks reach the action.
        new MyOnSubscribe<View>(ll_scan) {
            @Override
            public void addEventListener(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSubscriber.onNext(v);
                    }
                });
            }
        }.clickByRangeTime(2000, new Action1<View>() {
            @Override
            public void call(View v) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("activity", context);
                // Asks the scan provider to handle the scan result itself.
                map.put("handleResult", 1);
                AndroidRouter.open("toon", "scanProvider", "/openScan", map).call();
            }
        });

        new MyOnSubscribe<View>(ll_bus_qrcode) {
            @Override
            public void addEventListener(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSubscriber.onNext(v);
                    }
                });
            }
        }.clickByRangeTime(2000, new Action1<View>() {
            @Override
            public void call(View v) {
                // Goes through the same click stream as the scan area, with the same 2000 setting.
                onGetTicket();
            }
        });
    }

    private void onGetTicket() {
        // The loading dialog is shown before the sync and is closed in the sync listener
        // callbacks, or by the sync itself when it makes no request.
        view.showLoadingDialogs(true);
        syncUserActiveStatus();
    }

    // 显示电子票
    private void showTicket() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("activity", context);
        AndroidRouter.open("toon", "jjhProvider", "/ticket", map).call();
    }

    // 显示激活通知对话框
    private void showActiveDialog(final int userType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("activity", context);
        map.put("status", 0);
        AndroidRouter.open("toon", "jjhProvider", "/userDialog", map).call(new Resolve<Integer>() {
            @Override
            public void call(Integer result) {
                if (result == 1) {
                    showUserActive(userType);
                }
            }
        });
    }

    // 显示用户激活页面
    private void showUserActive(final int userType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", context);
        params.put("info", userinfo);
        params.put("userType", userType);
        params.put("requestCode", 1102);
        AndroidRouter.open("toon", "jjhProvider", "/userActive", params).call();
    }

    /**
     * Status code "L0" shows the verified card and any other code shows the unverified card. Null
     * input changes neither the views nor the stored info.
     */
    public void setUserApproveStatus(TNPUserNewAuditInfo approveinfo) {
        if (approveinfo != null) {
            userinfo = approveinfo;
            String statusCode = approveinfo.getData().getStatusCode();
            if ("L0".equals(statusCode)) {
                already_attestation.setVisibility(View.VISIBLE);
                no_attestation.setVisibility(View.GONE);
            } else {
                no_attestation.setVisibility(View.VISIBLE);
                already_attestation.setVisibility(View.GONE);
            }
        }
    }

    public void setUserApproveUpgrade(TNPUserNewAuditStatus userstatus) {
        this.userstatus = userstatus;
    }

    public void onActivity(int requestCode, Intent data) {
    }

    // 同步用户激活状态
    public void syncUserActiveStatus() {
        // The sync needs the info stored by setUserApproveStatus with a non-empty toon number;
        // otherwise no request is made and the loading dialog is closed.
        if ((userinfo != null && userinfo.getData() != null) && !TextUtils.isEmpty(userinfo.getData().getToonNo())) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("toonNo", userinfo.getData().getToonNo());
            map.put("listener", new ToonModelListener<String>() {
                @Override
                public void onSuccess(MetaBean metaBean, String userStatus) {
                    view.dismissLoadingDialogs();
                    if (!TextUtils.isEmpty(userStatus)) {
                        // For example, "0_3" becomes {0, 3} and opens the activation dialog for
                        // user type 3.
                        int[] results = buildResult(userStatus);
                        int activeStatus = results[0];
                        if (activeStatus == 0) {//用户填信息激活
                            showActiveDialog(results[1]);
                        } else if (activeStatus == 2) {
                            showTicket();
                        }
                    }
                }

                @Override
                public void onFail(int code) {
                    view.dismissLoadingDialogs();
                    ToastUtil.showTextViewPrompt(R.string.network_anomaly);
                }
            });
            AndroidRouter.open("toon", "jjhProvider", "/syncUserActive", map).call();
        } else {
            view.dismissLoadingDialogs();
        }
    }

    // 解析 "激活状态_用户类型" 格式的结果
    private int[] buildResult(String result) {
        int[] status = new int[2];
        if (!TextUtils.isEmpty(result)) {
            if (result.contains("_")) {
                String[] results = result.split("_");
                if (!TextUtils.isEmpty(results[0])) {
                    try {
                        status[0] = Integer.valueOf(results[0]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // split drops trailing empty strings, so "2_" yields a one-element array. The
                // length check keeps the user type at 0 in that case.
                if (results.length > 1 && !TextUtils.isEmpty(results[1])) {
                    try {
                        status[1] = Integer.valueOf(results[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    status[0] = Integer.valueOf(result);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return status;
    }

    /**
     * The context must be an Activity for this cast. The title and card type passed are fixed
     * strings.
     */
    public void showQrCodeDialog(String cardId) {
        QrCodeActivity.openQrCodeActivity((Activity) context, "0", cardId, "科博通卡二维码", "virtualcard", "");
    }

}
