package com.melvonor.xingqiu.project.activity;

/**
 * Hilt entry point through which SetUpActivity gets its fields injected.
 */
public interface SetUpActivity_GeneratedInjector {
  /**
   * This is called from the Hilt base's inject() before onCreate, and it fills the activity's
   * injected fields.
   */
  void injectSetUpActivity(SetUpActivity setUpActivity);
}
