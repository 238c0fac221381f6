/*
 * Subclass that only forwards the given view to CreateCardNewPresenter's constructor, adding no
 * behaviour.
 */
package com.syvero.toon.business.basicmodule.card.presenter;

import com.syvero.toon.common.base.IBaseView;

public class BJCreateCardNewPresenter1 extends CreateCardNewPresenter {
    public BJCreateCardNewPresenter1(IBaseView myCreateCardActivity) {
        super(myCreateCardActivity);
    }
}
