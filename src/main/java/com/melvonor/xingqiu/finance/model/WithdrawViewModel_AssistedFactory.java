/*
 * Builds WithdrawViewModel instances for Hilt's ViewModel factory: each create call pulls a
 * WithdrawRemoteApi from the injected Provider and passes it to the constructor, ignoring the
 * SavedStateHandle.
 */
package com.melvonor.xingqiu.finance.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class WithdrawViewModel_AssistedFactory implements ViewModelAssistedFactory<WithdrawViewModel> {
  private final Provider<WithdrawRemoteApi> remoteApi;

  @Inject
  WithdrawViewModel_AssistedFactory(Provider<WithdrawRemoteApi> remoteApi) {
    this.remoteApi = remoteApi;
  }

  @Override
  public WithdrawViewModel create(SavedStateHandle handle) {
    return new WithdrawViewModel(remoteApi.get());
  }
}
