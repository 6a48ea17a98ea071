/*
 * Supplies NetworkCommunicationConfig straight from AppModule.provideNetworkConfig, which takes no
 * arguments, so unlike the API factories here there is no Retrofit provider.
 */
package com.melvonor.xingqiu.common.config;

import com.common.core.module.config.NetworkCommunicationConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideNetworkConfigFactory implements Factory<NetworkCommunicationConfig> {
  private final AppModule module;

  public AppModule_ProvideNetworkConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NetworkCommunicationConfig get() {
    // Calls the module again on every get(), so any sharing of the config comes from the module.
    return provideNetworkConfig(module);
  }

  public static AppModule_ProvideNetworkConfigFactory create(AppModule module) {
    return new AppModule_ProvideNetworkConfigFactory(module);
  }

  public static NetworkCommunicationConfig provideNetworkConfig(AppModule instance) {
    // A null config is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNetworkConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
