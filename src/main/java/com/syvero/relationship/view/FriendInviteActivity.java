/*
 * Shows the invite layout and turns a click on a share button into a share. The button's resource
 * entry name goes to the subclass as the channel, and the first entry of the bean it returns is
 * handed to the Android share sheet.
 */
package com.syvero.relationship.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.syvero.relationship.bean.ShareBean;
import com.syvero.toon.R;
import com.syvero.toon.third.share.view.CommonSharePanel;

/**
 * 邀请好友: one button per share channel; each button's id is its channel.
 */
public abstract class FriendInviteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_invite);
    }

    public void onShareClick(View v) {
        // getResourceEntryName gives the id's bare name, e.g. R.id.shareWeChat yields
        // "shareWeChat".
        ShareBean bean = getShareBean(getResources().getResourceEntryName(v.getId()));
        // The bean's list must hold at least one entry, or get(0) throws.
        CommonSharePanel.share(this, bean.getList().get(0));
    }

    public abstract ShareBean getShareBean(String shareChannel);
}
