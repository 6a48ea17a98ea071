/*
 * Declares the Hilt member-injection entry point for CreateActivity instances.
 */
package com.melvonor.xingqiu.project.activity;

/**
 * 创作页面
 *
 */
public interface CreateActivity_GeneratedInjector {
  void injectCreateActivity(CreateActivity createActivity);
}
