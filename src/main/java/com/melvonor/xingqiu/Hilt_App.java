/*
 * Base of App that builds its dependency graph and injects the application. The component is
 * created through the supplier, with this application as the graph's application context, and
 * onCreate injects App before the rest of onCreate runs.
 */
package com.melvonor.xingqiu;

import androidx.annotation.CallSuper;

import com.common.core.basic.BasicApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of App, in the form Hilt 2.28 generates: builds the application component from
 * App_HiltComponents and injects the application before onCreate.
 */
public abstract class Hilt_App extends BasicApp implements GeneratedComponentManager<Object> {
  /**
   * The manager calls the supplier on the first request of generatedComponent and keeps the
   * component it returns.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerApp_HiltComponents_ApplicationC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_App.this))
          .build();
    }
  });

  protected final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((App_GeneratedInjector) generatedComponent()).injectApp(UnsafeCasts.<App>unsafeCast(this));
    // Injection comes first, so App's own onCreate code after its super call sees the injected
    // fields.
    super.onCreate();
  }
}
