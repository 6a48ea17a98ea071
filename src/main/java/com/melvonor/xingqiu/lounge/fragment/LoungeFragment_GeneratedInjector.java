/*
 * Declares the hook that Hilt uses to inject dependencies into a LoungeFragment.
 */
package com.melvonor.xingqiu.lounge.fragment;

public interface LoungeFragment_GeneratedInjector {
  void injectLoungeFragment(LoungeFragment loungeFragment);
}
