/*
 * Declares the hook through which a GuideEntryActivity receives its injected members.
 */
package com.melvonor.xingqiu.main.ui.activity;

public interface GuideEntryActivity_GeneratedInjector {
  void injectGuideEntryActivity(GuideEntryActivity guideEntryActivity);
}
