/*
 * Interface with no methods, for views handed to presenters such as CreateCardNewPresenter.
 */
package com.syvero.toon.common.base;

public interface IBaseView {
}
