/*
 * Builds LoungeViewModel instances for Hilt's view-model factory. Each create call takes a
 * LoungeRemoteApi from the provider and passes it to the constructor.
 */
package com.melvonor.xingqiu.lounge.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoungeViewModel_AssistedFactory implements ViewModelAssistedFactory<LoungeViewModel> {
  private final Provider<LoungeRemoteApi> remoteApi;

  @Inject
  LoungeViewModel_AssistedFactory(Provider<LoungeRemoteApi> remoteApi) {
    this.remoteApi = remoteApi;
  }

  @Override
  public LoungeViewModel create(SavedStateHandle handle) {
    // Whether that API object is shared between calls depends on how its binding is scoped.
    return new LoungeViewModel(remoteApi.get());
  }
}
