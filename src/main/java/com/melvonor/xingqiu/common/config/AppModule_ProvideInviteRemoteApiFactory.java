/*
 * Hands out InviteRemoteApi instances built by AppModule.provideInviteRemoteApi from the Retrofit
 * the injected provider returns; each get() repeats both steps.
 */
package com.melvonor.xingqiu.common.config;

import com.melvonor.xingqiu.invite.model.InviteRemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideInviteRemoteApiFactory implements Factory<InviteRemoteApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Stores the module and provider only; no Retrofit is requested until get().
   */
  public AppModule_ProvideInviteRemoteApiFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InviteRemoteApi get() {
    return provideInviteRemoteApi(module, retrofitProvider.get());
  }

  public static AppModule_ProvideInviteRemoteApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideInviteRemoteApiFactory(module, retrofitProvider);
  }

  public static InviteRemoteApi provideInviteRemoteApi(AppModule instance, Retrofit retrofit) {
    // Rejects a null module result with a NullPointerException carrying this message, so the
    // binding is never null.
    return Preconditions.checkNotNull(instance.provideInviteRemoteApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
