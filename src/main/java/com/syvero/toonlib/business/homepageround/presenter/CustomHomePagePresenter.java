/*
 * Handles navigation from the home page: JumpGoApprove opens the router path /approve of
 * authProvider under scheme toon, passing the activity, and jumpHtml opens a link in an
 * ACTION_VIEW intent.
 */
package com.syvero.toonlib.business.homepageround.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.syvero.toonlib.business.homepageround.contract.CustomHomePageContract;
import com.tangxiaolv.router.AndroidRouter;

import java.util.HashMap;

public class CustomHomePagePresenter implements CustomHomePageContract.Presenter {

    private final Activity activity;

    public CustomHomePagePresenter(Activity activity) {
        this.activity = activity;
    }

    // 实名认证页面
    @Override
    public void JumpGoApprove() {
        HashMap<String, Object> map = new HashMap<>();
        // The router receives the calling activity under the key "activity".
        map.put("activity", activity);
        AndroidRouter.open("toon", "authProvider", "/approve", map).call();
    }

    @Override
    public void jumpHtml(String url, String title, int type, String params) {
        // If no app can open the link, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
