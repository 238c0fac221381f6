/*
 * Loads the default card icons from a string array resource and hands them to the card activity,
 * with the first icon selected.
 */
package com.syvero.toon.business.basicmodule.card.presenter;

import com.syvero.toon.R;
import com.syvero.toon.business.basicmodule.card.view.CreateCardNewActivity;
import com.syvero.toon.common.base.IBaseView;

import java.util.ArrayList;
import java.util.Arrays;

public class CreateCardNewPresenter {

    protected IBaseView mView;

    public CreateCardNewPresenter(IBaseView view) {
        mView = view;
    }

    /**
     * Gives the view the default card icons, the first one selected.
     */
    public void loadDefaultIcons() {
        // The view must be a CreateCardNewActivity or a subclass of it; any other IBaseView throws
        // ClassCastException here.
        CreateCardNewActivity activity = (CreateCardNewActivity) mView;
        // Copied into an ArrayList because Arrays.asList gives a fixed-size list.
        activity.setIcons(new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.card_default_icons))), 0);
    }
}
