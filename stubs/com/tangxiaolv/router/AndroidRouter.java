/*
 * Stand-in for tangxiaolv's AndroidRouter, which no registry serves. The routed modules are not
 * part of this app: a page route starts an ACTION_VIEW intent for scheme://host/path with the
 * string and number params as extras; jjhProvider/userDialog asks with a two-button dialog
 * (OK resolves 1, cancel 0); jjhProvider/syncUserActive stands in for the activation server and
 * answers from user_active.properties.
 */
package com.tangxiaolv.router;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toon.common.toontnp.common.ToonModelListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * open only joins scheme, host and path into one URI string, and call chooses its branch by exact
 * match on that string, taking the context, toonNo, listener and requestCode entries from the same
 * params map.
 */
public class AndroidRouter {

    private final String uri;
    private final Map<String, Object> params;

    private AndroidRouter(String uri, Map<String, Object> params) {
        this.uri = uri;
        this.params = params;
    }

    public static AndroidRouter open(String scheme, String host, String path, Map<String, Object> params) {
        return new AndroidRouter(scheme + "://" + host + path, params);
    }

    public void call() {
        call(null);
    }

    @SuppressWarnings("unchecked")
    public <T> void call(final Resolve<T> resolve) {
        if (uri.equals("toon://jjhProvider/syncUserActive")) {
            syncUserActive((String) params.get("toonNo"), (ToonModelListener<String>) params.get("listener"));
            return;
        }
        Context context = (Context) params.get("activity");
        if (uri.equals("toon://jjhProvider/userDialog")) {
            DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((Resolve<Integer>) resolve).call(which == DialogInterface.BUTTON_POSITIVE ? 1 : 0);
                }
            };
            new AlertDialog.Builder(context).setMessage("请先激活您的用户信息")
                    .setPositiveButton(android.R.string.ok, answer)
                    .setNegativeButton(android.R.string.cancel, answer).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() instanceof String) {
                intent.putExtra(param.getKey(), (String) param.getValue());
            } else if (param.getValue() instanceof Integer) {
                intent.putExtra(param.getKey(), (Integer) param.getValue());
            }
        }
        if (params.get("requestCode") != null) {
            ((Activity) context).startActivityForResult(intent, (Integer) params.get("requestCode"));
        } else {
            context.startActivity(intent);
        }
    }

    private static void syncUserActive(String toonNo, ToonModelListener<String> listener) {
        Properties users = new Properties();
        try (InputStream in = AndroidRouter.class.getResourceAsStream("/user_active.properties")) {
            users.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String status = users.getProperty(toonNo);
        if (status == null) {
            listener.onFail(404);
        } else {
            listener.onSuccess(new MetaBean(), status);
        }
    }
}
