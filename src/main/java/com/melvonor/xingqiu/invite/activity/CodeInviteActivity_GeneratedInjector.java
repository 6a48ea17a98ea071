/*
 * Declares a single method for injecting dependencies into a CodeInviteActivity.
 */
package com.melvonor.xingqiu.invite.activity;

public interface CodeInviteActivity_GeneratedInjector {
  void injectCodeInviteActivity(CodeInviteActivity codeInviteActivity);
}
