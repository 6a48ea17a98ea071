/*
 * Declares the method through which Hilt injects a LoginCodeActivity's members.
 */
package com.melvonor.xingqiu.main.ui.activity;

/**
 * hilt 自动生成的注解代码
 */
public interface LoginCodeActivity_GeneratedInjector {
  void injectLoginCodeActivity(LoginCodeActivity loginCodeActivity);
}
