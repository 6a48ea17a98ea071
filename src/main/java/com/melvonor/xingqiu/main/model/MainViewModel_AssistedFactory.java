/*
 * Builds a MainViewModel on demand for the ViewModel factory machinery, asking the MainRemoteApi
 * provider for an api at each create call rather than once at construction; the SavedStateHandle
 * passed in is not passed on.
 */
package com.melvonor.xingqiu.main.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MainViewModel_AssistedFactory implements ViewModelAssistedFactory<MainViewModel> {
  private final Provider<MainRemoteApi> remoteApi;

  @Inject
  MainViewModel_AssistedFactory(Provider<MainRemoteApi> remoteApi) {
    this.remoteApi = remoteApi;
  }

  @Override
  public MainViewModel create(SavedStateHandle handle) {
    // The api is resolved here, so each new view model gets whatever the provider supplies at that
    // moment.
    return new MainViewModel(remoteApi.get());
  }
}
