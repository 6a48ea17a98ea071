/*
 * Produces MainViewModel_AssistedFactory instances for Dagger, handing each one the MainRemoteApi
 * provider itself rather than a resolved api, so resolution is deferred until a view model is
 * created. The static create builds this factory from a provider, and newInstance builds the
 * product directly, which get simply delegates to.
 */
package com.melvonor.xingqiu.main.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_AssistedFactory_Factory implements Factory<MainViewModel_AssistedFactory> {
  private final Provider<MainRemoteApi> remoteApiProvider;

  public MainViewModel_AssistedFactory_Factory(Provider<MainRemoteApi> remoteApiProvider) {
    this.remoteApiProvider = remoteApiProvider;
  }

  @Override
  public MainViewModel_AssistedFactory get() {
    // Each call builds a new assisted factory; nothing is cached here.
    return newInstance(remoteApiProvider);
  }

  public static MainViewModel_AssistedFactory_Factory create(
      Provider<MainRemoteApi> remoteApiProvider) {
    return new MainViewModel_AssistedFactory_Factory(remoteApiProvider);
  }

  public static MainViewModel_AssistedFactory newInstance(Provider<MainRemoteApi> remoteApiProvider) {
    return new MainViewModel_AssistedFactory(remoteApiProvider);
  }
}
