package com.melvonor.xingqiu.project.activity;

/**
 * Hilt entry point through which TaskListActivity gets its fields injected.
 */
public interface TaskListActivity_GeneratedInjector {
  /**
   * This is called from the Hilt base's inject() before onCreate, and it fills the activity's
   * injected fields.
   */
  void injectTaskListActivity(TaskListActivity taskListActivity);
}
