/*
 * Dagger factory that yields ProjectViewModel_AssistedFactory; get and the static newInstance both
 * pass the provider itself, not a resolved ProjectRemoteApi, so the API is only fetched when a
 * ViewModel is created.
 */
package com.melvonor.xingqiu.project.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectViewModel_AssistedFactory_Factory implements Factory<ProjectViewModel_AssistedFactory> {
  private final Provider<ProjectRemoteApi> remoteApiProvider;

  public ProjectViewModel_AssistedFactory_Factory(Provider<ProjectRemoteApi> remoteApiProvider) {
    this.remoteApiProvider = remoteApiProvider;
  }

  @Override
  public ProjectViewModel_AssistedFactory get() {
    return newInstance(remoteApiProvider);
  }

  public static ProjectViewModel_AssistedFactory_Factory create(
      Provider<ProjectRemoteApi> remoteApiProvider) {
    return new ProjectViewModel_AssistedFactory_Factory(remoteApiProvider);
  }

  public static ProjectViewModel_AssistedFactory newInstance(
      Provider<ProjectRemoteApi> remoteApiProvider) {
    return new ProjectViewModel_AssistedFactory(remoteApiProvider);
  }
}
