/*
 * Declares the method Hilt uses to inject InviteListFragmentThree, installed in the fragment
 * component.
 */
package com.melvonor.xingqiu.invite.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InviteListFragmentThree_GeneratedInjector {
  void injectInviteListFragmentThree(InviteListFragmentThree inviteListFragmentThree);
}
