/*
 * Declares the single hook through which a SplashActivity instance receives its injected members.
 */
package com.melvonor.xingqiu.main;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
