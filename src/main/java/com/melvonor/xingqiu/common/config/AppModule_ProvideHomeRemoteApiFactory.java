/*
 * Produces HomeRemoteApi for injection: get() resolves a Retrofit through retrofitProvider and
 * delegates to AppModule.provideHomeRemoteApi, whose result must be non-null.
 */
package com.melvonor.xingqiu.common.config;

import com.zenviro.xingqiu.home.model.HomeRemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideHomeRemoteApiFactory implements Factory<HomeRemoteApi> {
  private final AppModule module;

  /**
   * Not resolved in the constructor; the Retrofit is fetched only when get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideHomeRemoteApiFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeRemoteApi get() {
    return provideHomeRemoteApi(module, retrofitProvider.get());
  }

  public static AppModule_ProvideHomeRemoteApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideHomeRemoteApiFactory(module, retrofitProvider);
  }

  /**
   * Static so a caller that already has a Retrofit can run the same module call and null check
   * without building a factory.
   */
  public static HomeRemoteApi provideHomeRemoteApi(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideHomeRemoteApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
