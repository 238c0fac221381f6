/*
 * Inflates the add-friend layout as the content view and keeps its invite row in mInviteLayout for
 * subclasses.
 */
package com.syvero.relationship.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.syvero.toon.R;

/**
 * 添加好友
 */
public abstract class FriendAddActivity extends Activity {

    protected View mInviteLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateContentView());
    }

    /**
     * Runs from onCreate, before any subclass code that reads mInviteLayout.
     */
    public View onCreateContentView() {
        View view = View.inflate(this, R.layout.activity_friend_add, null);
        mInviteLayout = view.findViewById(R.id.rl_invite);
        return view;
    }
}
