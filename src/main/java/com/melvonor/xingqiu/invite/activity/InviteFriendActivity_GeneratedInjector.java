/*
 * Declares a single method for injecting dependencies into an InviteFriendActivity.
 */
package com.melvonor.xingqiu.invite.activity;

public interface InviteFriendActivity_GeneratedInjector {
  void injectInviteFriendActivity(InviteFriendActivity inviteFriendActivity);
}
