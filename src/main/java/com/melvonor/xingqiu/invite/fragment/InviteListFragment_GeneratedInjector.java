/*
 * Declares the single hook that injects dependencies into an InviteListFragment instance.
 */
package com.melvonor.xingqiu.invite.fragment;

public interface InviteListFragment_GeneratedInjector {
  void injectInviteListFragment(InviteListFragment inviteListFragment);
}
