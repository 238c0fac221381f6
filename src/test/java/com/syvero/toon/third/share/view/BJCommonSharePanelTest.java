/*
 * Robolectric tests for BJCommonSharePanel, which turns a ShareBean's list of maps into an alert
 * dialog of channels and acts on the tapped row. Tests build entries with entry(), pass them
 * through initData and tap rows through tapItem. A WeChat tap starts a send intent wrapped in
 * EXTRA_INTENT, while a forum tap routes to the entry's shareOperatorUrl. buildForumOperatorParams
 * is checked on its own, and a bean without a list shows no dialog.
 */
package com.syvero.toon.third.share.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.syvero.toon.third.share.bean.ShareBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BJCommonSharePanelTest {

    /**
     * A null channel leaves the shareChannel key out entirely; the first test also adds an entry
     * whose key is present but mapped to null.
     */
    private static Map<String, Object> entry(String channel, String title) {
        Map<String, Object> map = new HashMap<>();
        if (channel != null) {
            map.put("shareChannel", channel);
        }
        map.put("shareContentTitle", title);
        map.put("shareContentDescribe", "描述");
        map.put("shareContentUrl", "https://share.example/" + title);
        return map;
    }

    private static void tapItem(int position) {
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // The row view comes from the adapter itself, and the looper is idled so the panel's
        // reaction runs before checks.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsShareEntriesAndActsOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BJCommonSharePanel panel = new BJCommonSharePanel();
        Map<String, Object> forum = entry("shareToonForum", "forum");
        forum.put("shareOperatorUrl", "toon://forumProvider/JumpToSelectForumActivity");
        forum.put("shareOperatorParams", panel.buildForumOperatorParams(activity, "forum", "d", "i", "u", "p"));
        Map<String, Object> nullChannel = entry(null, "none");
        nullChannel.put("shareChannel", null);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(entry("shareWeChat", "wechat"));
        list.add(entry("shareRefresh", "refresh"));
        list.add(entry(null, "missing"));
        list.add(nullChannel);
        list.add(forum);
        ShareBean bean = new ShareBean();
        bean.setList(list);

        panel.initData(activity, bean);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Five entries give four rows: shareRefresh is left out, and both entries without a
        // channel show as "null", leaving forum at row 3.
        assertEquals(4, dialog.getListView().getAdapter().getCount());
        assertEquals("shareWeChat", dialog.getListView().getAdapter().getItem(0));
        assertEquals("null", dialog.getListView().getAdapter().getItem(1));

        tapItem(0);
        // The started intent wraps the real send intent; its subject is the title, and its text is
        // the description, a newline and the URL.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("wechat", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("描述\nhttps://share.example/wechat", send.getStringExtra(Intent.EXTRA_TEXT));

        // initData runs again to show a fresh dialog before tapping the forum row.
        panel.initData(activity, bean);
        tapItem(3);
        assertEquals("toon://forumProvider/JumpToSelectForumActivity",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void forumParamsAndNullList() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BJCommonSharePanel panel = new BJCommonSharePanel();
        Map<String, Object> params = panel.buildForumOperatorParams(activity, "t", "d", "i", "u", "p");
        // The map carries the same activity instance, and "bean" and "shareContent" are one object
        // whose private shareTitle is the first argument.
        assertSame(activity, params.get("activity"));
        assertSame(params.get("bean"), params.get("shareContent"));
        Field title = params.get("bean").getClass().getDeclaredField("shareTitle");
        title.setAccessible(true);
        assertEquals("t", title.get(params.get("bean")));

        // A ShareBean whose list was never set produces no dialog at all.
        panel.initData(activity, new ShareBean());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
