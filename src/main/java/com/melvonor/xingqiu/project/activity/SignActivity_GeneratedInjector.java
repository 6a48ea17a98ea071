/*
 * Declares one method that injects dependencies into a given SignActivity.
 */
package com.melvonor.xingqiu.project.activity;

public interface SignActivity_GeneratedInjector {
  void injectSignActivity(SignActivity signActivity);
}
