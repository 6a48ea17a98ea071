/*
 * Builds CreateRemoteApi on demand for injection by passing the Retrofit from retrofitProvider
 * into AppModule.provideCreateRemoteApi; nothing is cached here, so repeated get() calls each
 * invoke the module method.
 */
package com.melvonor.xingqiu.common.config;

import com.zenviro.xingqiu.create.model.CreateRemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideCreateRemoteApiFactory implements Factory<CreateRemoteApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideCreateRemoteApiFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CreateRemoteApi get() {
    return provideCreateRemoteApi(module, retrofitProvider.get());
  }

  /**
   * Static entry point that just wraps the constructor; it checks neither argument.
   */
  public static AppModule_ProvideCreateRemoteApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideCreateRemoteApiFactory(module, retrofitProvider);
  }

  public static CreateRemoteApi provideCreateRemoteApi(AppModule instance, Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException carrying this message instead
    // of a null dependency.
    return Preconditions.checkNotNull(instance.provideCreateRemoteApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
