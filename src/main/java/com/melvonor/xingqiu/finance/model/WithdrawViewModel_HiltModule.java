/*
 * Adds WithdrawViewModel_AssistedFactory to a Dagger multibound map of ViewModel factories, keyed
 * by WithdrawViewModel's fully qualified class name string for lookup.
 */
package com.melvonor.xingqiu.finance.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface WithdrawViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.melvonor.xingqiu.finance.model.WithdrawViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      WithdrawViewModel_AssistedFactory factory);
}
