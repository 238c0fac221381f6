/*
 * Robolectric tests of the BJ friend screens: the add screen must hide its invite row, and each
 * invite button must start a chooser wrapping an ACTION_SEND whose subject and text match the
 * expected share content.
 */
package com.syvero.relationship.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.syvero.toon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendActivitiesTest {

    @Test
    public void addFriendScreenHidesInviteRow() {
        BJFriendAddActivity activity = Robolectric.buildActivity(BJFriendAddActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_invite).getVisibility());
    }

    @Test
    public void inviteButtonsSendThroughShareSheet() {
        BJFriendInviteActivity activity = Robolectric.buildActivity(BJFriendInviteActivity.class).setup().get();
        // Each button click must start one activity, which getNextStartedActivity takes off the
        // queue, so every loop reads its own chooser.
        for (int id : new int[]{R.id.shareWeChat, R.id.shareWeiBo}) {
            activity.findViewById(id).performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // Intent.createChooser puts the wrapped intent in EXTRA_INTENT.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("科博通-一次会议 长期交流", send.getStringExtra(Intent.EXTRA_SUBJECT));
            // Only the start and end of the text are checked; share builds it as description,
            // newline, URL.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("【科博通】"));
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("pkgname=com.syvero.mianyangkebohui"));
        }
    }
}
