/*
 * Declares the Hilt entry point, installed in FragmentComponent, through which a FinanceFragment
 * instance receives its injected members.
 */
package com.melvonor.xingqiu.finance.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FinanceFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FinanceFragment_GeneratedInjector {
  void injectFinanceFragment(FinanceFragment financeFragment);
}
