/*
 * Dagger factory that produces InviteViewModel_AssistedFactory objects from a provider of the
 * remote api.
 */
package com.melvonor.xingqiu.invite.model;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InviteViewModel_AssistedFactory_Factory implements Factory<InviteViewModel_AssistedFactory> {
  private final Provider<InviteRemoteApi> remoteApiProvider;

  public InviteViewModel_AssistedFactory_Factory(Provider<InviteRemoteApi> remoteApiProvider) {
    this.remoteApiProvider = remoteApiProvider;
  }

  // Builds a new assisted factory on each call and hands over the provider itself, not its value,
  // so no api is obtained until a view model is created.
  @Override
  public InviteViewModel_AssistedFactory get() {
    return newInstance(remoteApiProvider);
  }

  public static InviteViewModel_AssistedFactory_Factory create(
      Provider<InviteRemoteApi> remoteApiProvider) {
    return new InviteViewModel_AssistedFactory_Factory(remoteApiProvider);
  }

  public static InviteViewModel_AssistedFactory newInstance(
      Provider<InviteRemoteApi> remoteApiProvider) {
    return new InviteViewModel_AssistedFactory(remoteApiProvider);
  }
}
