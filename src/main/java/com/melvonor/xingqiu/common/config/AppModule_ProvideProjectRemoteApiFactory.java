/*
 * Supplies ProjectRemoteApi for injection: get() takes a Retrofit from retrofitProvider and
 * forwards it to AppModule.provideProjectRemoteApi, returning the module's result after a null
 * check.
 */
package com.melvonor.xingqiu.common.config;

import com.melvonor.xingqiu.project.model.ProjectRemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideProjectRemoteApiFactory implements Factory<ProjectRemoteApi> {
  private final AppModule module;

  /**
   * Queried afresh on each get(); the factory never holds a Retrofit itself.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideProjectRemoteApiFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProjectRemoteApi get() {
    return provideProjectRemoteApi(module, retrofitProvider.get());
  }

  public static AppModule_ProvideProjectRemoteApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideProjectRemoteApiFactory(module, retrofitProvider);
  }

  public static ProjectRemoteApi provideProjectRemoteApi(AppModule instance, Retrofit retrofit) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message rather than passing null to the dependent class.
    return Preconditions.checkNotNull(instance.provideProjectRemoteApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
