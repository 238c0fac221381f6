/*
 * Stand-in for NoDoubleClickListener of the CloudWalk library, which no registry serves: a click
 * is passed to onNoDoubleClick unless it follows the last passed one within MIN_CLICK_DELAY ms.
 */
package cn.cloudwalk.libproject.callback;

import android.view.View;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY = 1000;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
