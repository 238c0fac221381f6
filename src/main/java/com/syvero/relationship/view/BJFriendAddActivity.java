/*
 * Hides the invite section by setting mInviteLayout to GONE after the parent has built the content
 * view.
 */
package com.syvero.relationship.view;

import android.view.View;

public class BJFriendAddActivity extends FriendAddActivity{

    @Override
    public View onCreateContentView() {
        View myView = super.onCreateContentView();
        mInviteLayout.setVisibility(View.GONE);
        return myView;
    }
}
