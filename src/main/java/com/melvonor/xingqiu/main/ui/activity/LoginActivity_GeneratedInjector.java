/*
 * Declares the method through which Hilt injects a LoginActivity's members.
 */
package com.melvonor.xingqiu.main.ui.activity;

/**
 * hilt 自动生成的注解代码
 */
public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
