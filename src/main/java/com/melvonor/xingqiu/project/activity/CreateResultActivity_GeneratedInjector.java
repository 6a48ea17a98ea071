package com.melvonor.xingqiu.project.activity;

/**
 * Hilt entry point through which CreateResultActivity gets its fields injected.
 */
public interface CreateResultActivity_GeneratedInjector {
  /**
   * Called from Hilt_CreateResultActivity.inject before super.onCreate.
   */
  void injectCreateResultActivity(CreateResultActivity createResultActivity);
}
