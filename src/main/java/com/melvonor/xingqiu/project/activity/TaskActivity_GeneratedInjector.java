package com.melvonor.xingqiu.project.activity;

/**
 * Hilt entry point through which TaskActivity gets its fields injected.
 */
public interface TaskActivity_GeneratedInjector {
  /**
   * This is called from the Hilt base's inject() before onCreate, and it fills the activity's
   * injected fields.
   */
  void injectTaskActivity(TaskActivity taskActivity);
}
