/*
 * Interface with no methods, taken by BasePageView.loadData.
 */
package com.syvero.toon.business.workbench.interfaces;

public interface WorkbenchDismissCallBack {
}
