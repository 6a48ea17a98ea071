/*
 * Provides MineRemoteApi by resolving a Retrofit from retrofitProvider and calling
 * AppModule.provideMineRemoteApi on every get(), with no caching in between.
 */
package com.melvonor.xingqiu.common.config;

import com.zenviro.xingqiu.main.model.MineRemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideMineRemoteApiFactory implements Factory<MineRemoteApi> {
  private final AppModule module;

  /**
   * Supplies the Retrofit lazily; whether each get() sees the same client depends on how this
   * provider is scoped.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideMineRemoteApiFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MineRemoteApi get() {
    return provideMineRemoteApi(module, retrofitProvider.get());
  }

  public static AppModule_ProvideMineRemoteApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideMineRemoteApiFactory(module, retrofitProvider);
  }

  public static MineRemoteApi provideMineRemoteApi(AppModule instance, Retrofit retrofit) {
    // Static form of get() that skips the provider; the module result is still null-checked.
    return Preconditions.checkNotNull(instance.provideMineRemoteApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
