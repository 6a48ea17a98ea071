/*
 * Builds ProjectViewModel for Hilt's ViewModel lookup, asking the held provider for a
 * ProjectRemoteApi on every create call and ignoring the SavedStateHandle.
 */
package com.melvonor.xingqiu.project.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ProjectViewModel_AssistedFactory implements ViewModelAssistedFactory<ProjectViewModel> {
  private final Provider<ProjectRemoteApi> remoteApi;

  @Inject
  ProjectViewModel_AssistedFactory(Provider<ProjectRemoteApi> remoteApi) {
    this.remoteApi = remoteApi;
  }

  @Override
  public ProjectViewModel create(SavedStateHandle handle) {
    return new ProjectViewModel(remoteApi.get());
  }
}
