/*
 * Creates MainRemoteApi for the dependency graph by passing the Retrofit from its provider to
 * AppModule.provideMainRemoteApi; the module decides the implementation, and this class only
 * forwards the call and null-checks the result.
 */
package com.melvonor.xingqiu.common.config;

import com.melvonor.xingqiu.main.model.MainRemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideMainRemoteApiFactory implements Factory<MainRemoteApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideMainRemoteApiFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MainRemoteApi get() {
    return provideMainRemoteApi(module, retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor; both arguments are stored unchecked.
   */
  public static AppModule_ProvideMainRemoteApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideMainRemoteApiFactory(module, retrofitProvider);
  }

  public static MainRemoteApi provideMainRemoteApi(AppModule instance, Retrofit retrofit) {
    // Throws NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(instance.provideMainRemoteApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
