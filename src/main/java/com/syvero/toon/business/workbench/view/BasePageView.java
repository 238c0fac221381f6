/*
 * Base for workbench page views. Subclasses build the view, take a presenter, refresh from a
 * WorkBenchIntentBean and handle cancel, while this class keeps the context and the last feed id
 * passed to loadData, and sizes images to squares as wide as the screen.
 */
package com.syvero.toon.business.workbench.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvero.toon.business.workbench.bean.WorkBenchIntentBean;
import com.syvero.toon.business.workbench.interfaces.WorkbenchDismissCallBack;
import com.syvero.toon.common.ui.view.NoScrollGridView;

/**
 * 工作台 - 页面视图基类
 */
public abstract class BasePageView {

    protected Context mContext;
    protected String mFeedId;

    public BasePageView(Context context, TextView headLeftTv, View headView, ImageView smallImage, NoScrollGridView svCopyView) {
        mContext = context;
    }

    public abstract void initView();

    public abstract void setPresenter(Object o);

    public abstract Context getContext();

    public abstract View getView();

    public abstract void clickCancelView();

    public abstract void refresh(WorkBenchIntentBean bean);

    public void loadData(String feedID, WorkbenchDismissCallBack callBack, boolean isStopDelay) {
        // Subclasses that override this should call super so mFeedId stays current.
        mFeedId = feedID;
    }

    /**
     * Sizes the image to a square of the screen width.
     */
    protected void getScreenInit(ImageView imageView) {
        // The image needs layout params already, e.g. from being in a layout; without them params
        // is null and the next line throws.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        // Square: on a screen 1080 px wide the image becomes 1080 by 1080.
        params.height = params.width;
        imageView.setLayoutParams(params);
    }
}
