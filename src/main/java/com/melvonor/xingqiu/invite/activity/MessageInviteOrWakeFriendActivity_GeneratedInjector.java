/*
 * Declares a single method for injecting dependencies into a MessageInviteOrWakeFriendActivity
 * instance.
 */
package com.melvonor.xingqiu.invite.activity;

public interface MessageInviteOrWakeFriendActivity_GeneratedInjector {
  void injectMessageInviteOrWakeFriendActivity(
      MessageInviteOrWakeFriendActivity messageInviteOrWakeFriendActivity);
}
