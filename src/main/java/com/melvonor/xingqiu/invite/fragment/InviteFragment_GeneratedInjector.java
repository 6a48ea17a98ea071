/*
 * Declares the one method that injects dependencies into an InviteFragment.
 */
package com.melvonor.xingqiu.invite.fragment;

public interface InviteFragment_GeneratedInjector {
  void injectInviteFragment(InviteFragment inviteFragment);
}
