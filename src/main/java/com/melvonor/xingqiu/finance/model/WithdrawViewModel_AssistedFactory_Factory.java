/*
 * Dagger Factory that produces WithdrawViewModel_AssistedFactory objects from a stored
 * WithdrawRemoteApi provider. Callers obtain it through create, and each get call goes through
 * newInstance, which builds a fresh assisted factory sharing the same provider, so no instance is
 * cached here.
 */
package com.melvonor.xingqiu.finance.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawViewModel_AssistedFactory_Factory implements Factory<WithdrawViewModel_AssistedFactory> {
  private final Provider<WithdrawRemoteApi> remoteApiProvider;

  public WithdrawViewModel_AssistedFactory_Factory(Provider<WithdrawRemoteApi> remoteApiProvider) {
    this.remoteApiProvider = remoteApiProvider;
  }

  @Override
  public WithdrawViewModel_AssistedFactory get() {
    return newInstance(remoteApiProvider);
  }

  public static WithdrawViewModel_AssistedFactory_Factory create(
      Provider<WithdrawRemoteApi> remoteApiProvider) {
    return new WithdrawViewModel_AssistedFactory_Factory(remoteApiProvider);
  }

  public static WithdrawViewModel_AssistedFactory newInstance(
      Provider<WithdrawRemoteApi> remoteApiProvider) {
    return new WithdrawViewModel_AssistedFactory(remoteApiProvider);
  }
}
