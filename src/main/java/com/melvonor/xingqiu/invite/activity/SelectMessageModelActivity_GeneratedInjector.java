/*
 * Declares a single method for injecting dependencies into a SelectMessageModelActivity.
 */
package com.melvonor.xingqiu.invite.activity;

public interface SelectMessageModelActivity_GeneratedInjector {
  void injectSelectMessageModelActivity(SelectMessageModelActivity selectMessageModelActivity);
}
