/*
 * Builds InviteViewModel instances for Hilt's view model factory, taking the remote api from an
 * injected provider at creation time.
 */
package com.melvonor.xingqiu.invite.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class InviteViewModel_AssistedFactory implements ViewModelAssistedFactory<InviteViewModel> {
  private final Provider<InviteRemoteApi> remoteApi;

  @Inject
  InviteViewModel_AssistedFactory(Provider<InviteRemoteApi> remoteApi) {
    this.remoteApi = remoteApi;
  }

  // The SavedStateHandle is ignored, and the provider is asked for the api once per call.
  @Override
  public InviteViewModel create(
      SavedStateHandle arg0) {
    return new InviteViewModel(remoteApi.get());
  }
}
