/*
 * Declares the Hilt member-injection entry point for CreateEditActivity instances.
 */
package com.melvonor.xingqiu.project.activity;

/**
 * 创作编辑页面
 *
 */
public interface CreateEditActivity_GeneratedInjector {
  void injectCreateEditActivity(CreateEditActivity createEditActivity);
}
