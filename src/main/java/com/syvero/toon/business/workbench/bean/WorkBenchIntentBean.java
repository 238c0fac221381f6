/*
 * Empty type that BasePageView.refresh takes as its argument.
 */
package com.syvero.toon.business.workbench.bean;

public class WorkBenchIntentBean {
}
