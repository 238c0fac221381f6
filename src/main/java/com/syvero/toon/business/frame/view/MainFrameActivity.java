/*
 * Main screen: it inflates a vertical layout, lets AuthLayoutOperator fill it with the real-name
 * auth header driven by CustomHomePagePresenter, and appends the workbench auth card below it. On
 * every resume the stored real-name info is pushed into the header and the card reloads its data.
 * Activity results go to the operator, and the activity serves as the contract's view by showing
 * and hiding a progress dialog.
 */
package com.syvero.toon.business.frame.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.syvero.toon.R;
import com.syvero.toon.business.frame.view.workbench.MyWorkBenchAuthCardView;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;
import com.syvero.toonlib.business.homepageround.contract.CustomHomePageContract;
import com.syvero.toonlib.business.homepageround.presenter.CustomHomePagePresenter;
import com.syvero.toonlib.business.homepageround.view.AuthLayoutOperator;

/**
 * 主框架: the home auth header above the workbench card.
 */
public class MainFrameActivity extends Activity implements CustomHomePageContract.View {

    private AuthLayoutOperator operator;
    private MyWorkBenchAuthCardView cardView;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the layout's root to be a LinearLayout.
        LinearLayout root = (LinearLayout) View.inflate(this, R.layout.activity_main_frame, null);
        setContentView(root);
        // The activity serves as Activity, contract view and context; the presenter receives it
        // for navigation.
        operator = new AuthLayoutOperator(this, new CustomHomePagePresenter(this), this, root, null);
        cardView = new MyWorkBenchAuthCardView(this, null, null, null, null, null, null);
        // Added after the operator has been set up, so the card goes below the content already in
        // the root.
        root.addView(cardView.getView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // readRealNameInfo returns null when nothing is stored, and the operator is given that
        // null.
        operator.setUserApproveStatus(RealNameAuthUtil.getInstance().readRealNameInfo());
        // Reloads on each resume, with no feed id or dismiss callback and isStopDelay false.
        cardView.loadData(null, null, false);
    }

    @Override
    protected void onDestroy() {
        // The card is released before the activity finishes its own teardown.
        cardView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and data reach the operator.
        operator.onActivity(requestCode, data);
    }

    @Override
    public void showLoadingDialogs(boolean cancelable) {
        // An indeterminate dialog with no title or message; the field holds only the dialog shown
        // last.
        loadingDialog = ProgressDialog.show(this, null, null, true, cancelable);
    }

    @Override
    public void dismissLoadingDialogs() {
        // Does nothing if no dialog has been shown yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
