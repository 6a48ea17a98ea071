/*
 * Lets Hilt create HomeViewModel. Each create call builds a new view model around the API instance
 * its provider returns.
 */
package com.zenviro.xingqiu.home.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds HomeViewModel for Hilt; the SavedStateHandle passed in is not used.
 */
public final class HomeViewModel_AssistedFactory implements ViewModelAssistedFactory<HomeViewModel> {
  /**
   * A provider, so the API is obtained only when a view model is built.
   */
  private final Provider<HomeRemoteApi> remoteApi;

  @Inject
  HomeViewModel_AssistedFactory(Provider<HomeRemoteApi> remoteApi) {
    this.remoteApi = remoteApi;
  }

  @Override
  public HomeViewModel create(SavedStateHandle handle) {
    return new HomeViewModel(remoteApi.get());
  }
}
