/*
 * Workbench page that shows the user's authenticated card: name, sex, birth date, number and
 * background image. loadData runs the base loading and then reads the first stored AuthCardInfo,
 * formatting each field into its view through the show methods. The avatar comes from the stored
 * real-name audit data, both during that load and whenever the RxBus delivers a
 * refresh_auto_success Intent. initView must run before any show method, because it finds the
 * views and creates the subscription container. onDestroy releases the bus subscription.
 */
package com.syvero.toon.business.frame.view.workbench;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.business.basicmodule.card.view.CustomScrollView;
import com.syvero.toon.business.workbench.bean.WorkBenchIntentBean;
import com.syvero.toon.business.workbench.interfaces.WorkbenchDismissCallBack;
import com.syvero.toon.business.workbench.view.BasePageView;
import com.syvero.toon.common.base.RxBus;
import com.syvero.toon.common.ui.view.NoScrollGridView;
import com.syvero.toon.common.utils.ConvertImageUrlUtil;
import com.syvero.toon.core.utils.toonimageloader.ToonDisplayImageConfig;
import com.syvero.toon.core.utils.toonimageloader.ToonImageLoader;
import com.syvero.toon.core.utils.toonimageloader.ToonImageScaleType;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.db.AuthCardInfo;
import com.syvero.toonauth.authentication.db.AuthCardInfoDBMgr;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 工作台 - 卡片视图
 */
public class MyWorkBenchAuthCardView extends BasePageView {

    private View mView;
    private CustomScrollView rootView;
    private RelativeLayout rlPanel;
    private ImageView ivBackgroundView;
    private View rlPaneAnim;
    private ImageView ivLoading;
    private CompositeSubscription mSubscriptions;
    private TextView tvCardNo;
    private TextView tvCardBirth;
    private TextView tvCardSex;
    private TextView tvCardName;


    /**
     * The same drawable is shown while loading, for an empty URL and on failure. Images are cached
     * in memory and on disk, and RGB_565 uses two bytes per pixel.
     */
    private ToonDisplayImageConfig options = new ToonDisplayImageConfig.Builder()
            .showImageOnLoading(R.drawable.workbench_auth_bg_big)
            .showImageForEmptyUri(R.drawable.workbench_auth_bg_big)
            .imageScaleType(ToonImageScaleType.EXACTLY)
            .showImageOnFail(R.drawable.workbench_auth_bg_big)
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ToonImageScaleType.EXACTLY)
            .build();


    public MyWorkBenchAuthCardView(Context context, TextView headLeftTv, View headView, ImageView smallImage,
                                   NoScrollGridView svCopyView, RelativeLayout expendView, View animView) {
        super(context, headLeftTv, headView, smallImage, svCopyView);
        // Runs inside the constructor after the base constructor, so every view field is set
        // before loadData or any show method can be called.
        initView();
    }

    @Override
    public void initView() {
        // Inflated with no parent, so the layout is not attached here. The base class receives it
        // through getView.
        mView = LayoutInflater.from(mContext).inflate(R.layout.item_view_workbench_auth_view, null);
        this.rootView = (CustomScrollView) mView.findViewById(R.id.sv_root);
        this.rlPanel = (RelativeLayout) mView.findViewById(R.id.rl_panel);
        this.ivBackgroundView = (ImageView) mView.findViewById(R.id.iv_card_bg);
        this.ivLoading = (ImageView) mView.findViewById(R.id.iv_workbench_loading);
        this.rlPaneAnim = mView.findViewById(R.id.rl_panel_anim);
        tvCardNo = (TextView) mView.findViewById(R.id.workbench_card_no);
        tvCardBirth = (TextView) mView.findViewById(R.id.workbench_card_birth);
        tvCardSex = (TextView) mView.findViewById(R.id.workbench_card_sex);
        tvCardName = (TextView) mView.findViewById(R.id.workbench_card_name);
        getScreenInit(ivBackgroundView);
        // Must be created before setRefreshFrameReceiver, which adds its subscription to this
        // container.
        mSubscriptions = new CompositeSubscription();
        setRefreshFrameReceiver();
    }

    @Override
    public void loadData(String feedID, WorkbenchDismissCallBack isRef, boolean isStopDelay) {
        // The base load runs first, then the card fields are filled from the local database.
        super.loadData(feedID, isRef, isStopDelay);
        updateAuthCard(feedID);
    }

    @Override
    public void setPresenter(Object o) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void clickCancelView() {

    }

    private void setRefreshFrameReceiver() {
        // Listens on the app-wide RxBus for Intents with action refresh_auto_success and reloads
        // the avatar on the main thread. The subscription is kept in mSubscriptions and released
        // in onDestroy.
        Subscription subscribe = RxBus.getInstance().toObservable(Intent.class)
                .filter(new Func1<Intent, Boolean>() {
                    @Override
                    public Boolean call(Intent intent) {
                        // A null event is filtered out before getAction is called on it.
                        if (intent == null)
                            return false;
                        return TextUtils.equals(intent.getAction(), "refresh_auto_success");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Intent>() {
                    @Override
                    public void call(Intent intent) {
                        // Returns early before initView has inflated the layout.
                        if (mView != null) {
                            TNPUserNewAuditInfo auditInfo = RealNameAuthUtil.getInstance().readRealNameInfo();
                            if (auditInfo != null && auditInfo.getData() != null) {
                                showAvatar("", auditInfo.getData().getHeadPic());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        mSubscriptions.add(subscribe);
    }

    public void onDestroy() {
        // Unsubscribing the composite cancels every subscription it holds. In RxJava 1, any
        // subscription added after this is unsubscribed at once.
        mSubscriptions.unsubscribe();
    }

    @Override
    public void refresh(WorkBenchIntentBean bean) {

    }

    public void showAvatar(String feedId, String avatarId) {

    }

    public void showTitle(String title) {
        // A null title clears the text instead of showing stale content.
        tvCardName.setText(title == null ? "" : title);
    }

    public void showCardSex(String sex) {
        // The label is #3395FF and the value #8e8e93. The &nbsp; entities pad the two-character
        // label.
        tvCardSex.setText(Html.fromHtml(
                "<font color=#3395FF>性&nbsp;&nbsp;&nbsp;&nbsp;别&nbsp;&nbsp;</font>" +
                        "<font color=#8e8e93>" + sex + "</font>"));
    }

    /**
     * Label parts are blue (#3395FF) and the values grey (#8e8e93). For example, 1990, 05, 12
     * renders as 出生 1990 年 05 月 12 日.
     */
    public void showAuthBrith(String year, String month, String day) {
        tvCardBirth.setText(Html.fromHtml("<font color=#3395FF>出&nbsp;&nbsp;&nbsp;&nbsp;生&nbsp;&nbsp;</font>" +
                        "<font color=#8e8e93>" + year + "</font>" +
                        "<font color=#3395FF> 年 </font>" +
                        "<font color=#8e8e93>" + month + "</font>" +
                        "<font color=#3395FF> 月 </font>" +
                        "<font color=#8e8e93>" + day + "</font>" +
                        "<font color=#3395FF> 日</font>"
        ));
    }

    public void showAuthNo(String no) {
        // Uses the same two-colour pattern as the other rows: a blue label followed by the grey
        // value.
        tvCardNo.setText(Html.fromHtml(
                "<font color=#3395FF>科博通号&nbsp;&nbsp;</font>" +
                        "<font color=#8e8e93>" + no + "</font>"));
    }

    public void showAuthIntegral(String integral) {

    }

    public void showBackground(String url) {
        // The URL is rewritten by ConvertImageUrlUtil with the given size suffix before loading.
        // The shared options supply the placeholder when the URL is empty or the load fails.
        ToonImageLoader.getInstance().displayImage(ConvertImageUrlUtil.convertUrlByExpress(
                url, "_700_700_90_0"), ivBackgroundView, options);
    }

    private void updateAuthCard(String feedId) {

        // Only the first stored card is shown. When the list is null or empty, nothing is updated
        // and the views keep their previous contents.
        List<AuthCardInfo> auth = AuthCardInfoDBMgr.getInstance().getMyAllAuthCardInfos();
        if (auth != null && auth.size() > 0) {
            AuthCardInfo authInfo = auth.get(0);
            showTitle(authInfo.getCardName());
            TNPUserNewAuditInfo auditInfo = RealNameAuthUtil.getInstance().readRealNameInfo();
            if (auditInfo != null && auditInfo.getData() != null) {
                showAvatar(null, auditInfo.getData().getHeadPic());
            }
            showBackground(authInfo.getBkgImg());
            // A null sex passes null through to showCardSex. Otherwise the value's string form
            // decides: "1" shows 女, and any other value, such as "0" or "2", shows 男.
            if (authInfo.getSex() == null) {
                showCardSex(null);
            } else {
                if (TextUtils.equals("1", authInfo.getSex().toString())) {
                    showCardSex("女");
                } else {
                    showCardSex("男");
                }
            }
            // For example, "1990-05-12" splits into 1990, 05 and 12. A value with fewer than three
            // parts shows no birth row. A null birthday throws here, and the catch logs the error
            // so the later fields still get filled.
            try {
                String[] births = authInfo.getBirthday().split("-");
                if (births.length > 2) {
                    String year = births[0];
                    String month = births[1];
                    String day = births[2];
                    showAuthBrith(year, month, day);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showAuthIntegral(authInfo.getIntegral() + "");
            // Concatenating with "" converts the number to its text form for the HTML row.
            showAuthNo(authInfo.getToonNo() + "");
        }
    }
}
