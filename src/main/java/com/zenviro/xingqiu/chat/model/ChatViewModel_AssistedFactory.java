/*
 * Lets Hilt create ChatViewModel. Each create call builds a new view model around the API instance
 * its provider returns.
 */
package com.zenviro.xingqiu.chat.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds ChatViewModel for Hilt; the SavedStateHandle passed in is not used.
 */
public final class ChatViewModel_AssistedFactory implements ViewModelAssistedFactory<ChatViewModel> {
  /**
   * A provider, so the API is obtained only when a view model is built.
   */
  private final Provider<ChatRemoteApi> remoteApi;

  @Inject
  ChatViewModel_AssistedFactory(Provider<ChatRemoteApi> remoteApi) {
    this.remoteApi = remoteApi;
  }

  @Override
  public ChatViewModel create(SavedStateHandle handle) {
    return new ChatViewModel(remoteApi.get());
  }
}
