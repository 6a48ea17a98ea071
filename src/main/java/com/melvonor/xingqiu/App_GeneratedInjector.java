/*
 * Declares the member-injection method for App, which ApplicationC implements.
 */
package com.melvonor.xingqiu;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
