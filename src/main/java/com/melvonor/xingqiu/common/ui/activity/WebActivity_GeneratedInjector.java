/*
 * Interface with a single method that receives a WebActivity and returns nothing.
 */
package com.melvonor.xingqiu.common.ui.activity;

public interface WebActivity_GeneratedInjector {
    void injectWebActivity(WebActivity webActivity);
}
