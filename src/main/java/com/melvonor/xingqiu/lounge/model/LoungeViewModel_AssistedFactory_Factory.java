/*
 * Dagger factory for LoungeViewModel_AssistedFactory. get and newInstance each build a new
 * instance around the same LoungeRemoteApi provider, and create wraps that provider in this
 * factory.
 */
package com.melvonor.xingqiu.lounge.model;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoungeViewModel_AssistedFactory_Factory implements Factory<LoungeViewModel_AssistedFactory> {
  private final Provider<LoungeRemoteApi> remoteApiProvider;

  public LoungeViewModel_AssistedFactory_Factory(Provider<LoungeRemoteApi> remoteApiProvider) {
    this.remoteApiProvider = remoteApiProvider;
  }

  @Override
  public LoungeViewModel_AssistedFactory get() {
    // Nothing is cached, so every get returns a separate assisted factory.
    return newInstance(remoteApiProvider);
  }

  public static LoungeViewModel_AssistedFactory_Factory create(
      Provider<LoungeRemoteApi> remoteApiProvider) {
    return new LoungeViewModel_AssistedFactory_Factory(remoteApiProvider);
  }

  // Lets callers build an instance directly without holding a Factory.
  public static LoungeViewModel_AssistedFactory newInstance(
      Provider<LoungeRemoteApi> remoteApiProvider) {
    return new LoungeViewModel_AssistedFactory(remoteApiProvider);
  }
}
