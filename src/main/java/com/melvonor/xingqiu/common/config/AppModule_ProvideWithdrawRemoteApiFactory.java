/*
 * Creates WithdrawRemoteApi on each get() by asking retrofitProvider for a Retrofit and passing it
 * to AppModule.provideWithdrawRemoteApi; no instance is kept between calls.
 */
package com.melvonor.xingqiu.common.config;

import com.melvonor.xingqiu.finance.model.WithdrawRemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideWithdrawRemoteApiFactory implements Factory<WithdrawRemoteApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideWithdrawRemoteApiFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WithdrawRemoteApi get() {
    return provideWithdrawRemoteApi(module, retrofitProvider.get());
  }

  /**
   * Static factory used instead of the constructor; it stores the same two references without
   * checking them.
   */
  public static AppModule_ProvideWithdrawRemoteApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideWithdrawRemoteApiFactory(module, retrofitProvider);
  }

  public static WithdrawRemoteApi provideWithdrawRemoteApi(AppModule instance, Retrofit retrofit) {
    // Any null from the module surfaces as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideWithdrawRemoteApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
