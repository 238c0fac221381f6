/*
 * Contract between the home page presenter, which opens the real-name approve page or a web link,
 * and its view, which shows and hides a loading dialog.
 */
package com.syvero.toonlib.business.homepageround.contract;

public interface CustomHomePageContract {

    interface Presenter {

        void JumpGoApprove();

        void jumpHtml(String url, String title, int type, String params);
    }

    interface View {

        void showLoadingDialogs(boolean cancelable);

        void dismissLoadingDialogs();
    }
}
