/*
 * Lets Hilt create MineViewModel. Each create call builds a new view model around the API instance
 * its provider returns.
 */
package com.zenviro.xingqiu.main.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds MineViewModel for Hilt; the SavedStateHandle passed in is not used.
 */
public final class MineViewModel_AssistedFactory implements ViewModelAssistedFactory<MineViewModel> {
  /**
   * A provider, so the API is obtained only when a view model is built.
   */
  private final Provider<MineRemoteApi> remoteApi;

  @Inject
  MineViewModel_AssistedFactory(Provider<MineRemoteApi> remoteApi) {
    this.remoteApi = remoteApi;
  }

  @Override
  public MineViewModel create(SavedStateHandle handle) {
    return new MineViewModel(remoteApi.get());
  }
}
