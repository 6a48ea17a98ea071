/*
 * Lets Hilt create CreateViewModel. Each create call builds a new view model around the API
 * instance its provider returns.
 */
package com.zenviro.xingqiu.create.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds CreateViewModel for Hilt; the SavedStateHandle passed in is not used.
 */
public final class CreateViewModel_AssistedFactory implements ViewModelAssistedFactory<CreateViewModel> {
  /**
   * A provider, so the API is obtained only when a view model is built.
   */
  private final Provider<CreateRemoteApi> remoteApi;

  @Inject
  CreateViewModel_AssistedFactory(Provider<CreateRemoteApi> remoteApi) {
    this.remoteApi = remoteApi;
  }

  @Override
  public CreateViewModel create(SavedStateHandle handle) {
    return new CreateViewModel(remoteApi.get());
  }
}
