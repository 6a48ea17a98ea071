/*
 * Supplies LoungeRemoteApi: on each get() a Retrofit is obtained from retrofitProvider and passed
 * to AppModule.provideLoungeRemoteApi, and this class keeps no reference to the result.
 */
package com.melvonor.xingqiu.common.config;

import com.melvonor.xingqiu.lounge.model.LoungeRemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideLoungeRemoteApiFactory implements Factory<LoungeRemoteApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideLoungeRemoteApiFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoungeRemoteApi get() {
    // The provider is queried on every call, so two get() calls may share one Retrofit or use two,
    // depending on its scope.
    return provideLoungeRemoteApi(module, retrofitProvider.get());
  }

  public static AppModule_ProvideLoungeRemoteApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideLoungeRemoteApiFactory(module, retrofitProvider);
  }

  public static LoungeRemoteApi provideLoungeRemoteApi(AppModule instance, Retrofit retrofit) {
    // Fails fast with NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideLoungeRemoteApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
