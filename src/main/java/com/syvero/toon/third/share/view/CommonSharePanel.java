/*
 * Shows a list dialog with one item per share entry, labelled by its shareChannel value. initData
 * stores the activity and passes the bean's list to dealData, which builds the dialog. A tap
 * either opens the entry's shareOperatorUrl through AndroidRouter, or passes the entry to share,
 * which sends its title, description and URL to Android's share sheet.
 */
package com.syvero.toon.third.share.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.syvero.toon.third.share.bean.ShareBean;
import com.tangxiaolv.router.AndroidRouter;

import java.util.List;
import java.util.Map;

/**
 * 分享面板: one item per share entry, labelled by its channel.
 */
public class CommonSharePanel {

    /**
     * Used by the dialog's click handler, so it must be set before dealData runs.
     */
    protected Activity mActivity;

    public void initData(Activity activity, ShareBean shareBean) {
        mActivity = activity;
        // A null bean becomes a null list, for which dealData shows no dialog.
        dealData(shareBean == null ? null : shareBean.getList());
    }

    protected void dealData(final List<Map<String, Object>> dataList) {
        if (dataList == null) {
            return;
        }
        String[] channels = new String[dataList.size()];
        for (int i = 0; i < channels.length; i++) {
            // String.valueOf turns a missing channel into the text "null" instead of throwing.
            channels[i] = String.valueOf(dataList.get(i).get("shareChannel"));
        }
        new AlertDialog.Builder(mActivity).setItems(channels, new DialogInterface.OnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped label; channels and dataList have the same
                // order.
                Map<String, Object> item = dataList.get(which);
                String operatorUrl = (String) item.get("shareOperatorUrl");
                if (operatorUrl == null) {
                    share(mActivity, item);
                } else {
                    Uri uri = Uri.parse(operatorUrl);
                    AndroidRouter.open(uri.getScheme(), uri.getHost(), uri.getPath(),
                            (Map<String, Object>) item.get("shareOperatorParams")).call();
                }
            }
        }).show();
    }

    /**
     * Hands one share entry to the apps of Android's share sheet.
     */
    public static void share(Activity activity, Map<String, Object> item) {
        // The subject is the title, and the text is the description, a newline and the URL; a
        // missing key shows as "null" in the text, and a non-String title throws
        // ClassCastException.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, (String) item.get("shareContentTitle"))
                .putExtra(Intent.EXTRA_TEXT, item.get("shareContentDescribe") + "\n" + item.get("shareContentUrl"));
        // With a null chooser title, the system shows its own title.
        activity.startActivity(Intent.createChooser(send, null));
    }
}
