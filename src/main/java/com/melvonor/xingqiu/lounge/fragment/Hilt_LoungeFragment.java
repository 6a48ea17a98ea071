/*
 * Attaches the fragment to Hilt. On the first attach the host context is wrapped and injection
 * runs, after which getContext and the layout inflater return wrappers tied to the fragment's
 * component. That component is reached through one FragmentComponentManager, built lazily and
 * shared by inject and generatedComponent. View models lacking an explicit factory use Hilt's
 * fragment factory if present.
 */
package com.melvonor.xingqiu.lounge.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.melvonor.xingqiu.common.ui.fragment.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of LoungeFragment, in the form Hilt 2.28 generates: injects the fragment on its
 * first attach, wraps its context and inflater for Hilt and gives its ViewModelProviders Hilt's
 * view model factory.
 */
public abstract class Hilt_LoungeFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  @SuppressWarnings("deprecation")
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment that already has a context may only be attached again to the same activity; any
    // other activity makes checkState throw with the message shown.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  private void initializeComponentContext() {
    // Only the first attach injects.
    if (componentContext == null) {
      // Takes the context from super, since this class's getContext() returns this field and it is
      // still null here.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Injection happens once: later calls from either onAttach overload see the field already
      // set and skip this block.
      inject();
    }
  }

  @Override
  public Context getContext() {
    // Null before the first attach.
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected final FragmentComponentManager componentManager() {
    // Double-checked locking: after the first call the volatile read skips the lock, and the
    // second check inside it keeps racing threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    ((LoungeFragment_GeneratedInjector) generatedComponent()).injectLoungeFragment(UnsafeCasts.<LoungeFragment>unsafeCast(this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Falls back to the superclass factory when Hilt returns none.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
