/*
 * Supplies ChatRemoteApi to the dependency graph: each get() takes a Retrofit from the injected
 * provider and hands it to AppModule.provideChatRemoteApi, keeping no instance of its own.
 */
package com.melvonor.xingqiu.common.config;

import com.zenviro.xingqiu.chat.model.ChatRemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideChatRemoteApiFactory implements Factory<ChatRemoteApi> {
  private final AppModule module;

  /**
   * Asked for a Retrofit on every get(), so whether calls share one client depends on the
   * provider's scope.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideChatRemoteApiFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatRemoteApi get() {
    return provideChatRemoteApi(module, retrofitProvider.get());
  }

  public static AppModule_ProvideChatRemoteApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideChatRemoteApiFactory(module, retrofitProvider);
  }

  public static ChatRemoteApi provideChatRemoteApi(AppModule instance, Retrofit retrofit) {
    // checkNotNull throws with the given message if the module returns null, so callers never
    // receive null.
    return Preconditions.checkNotNull(instance.provideChatRemoteApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
