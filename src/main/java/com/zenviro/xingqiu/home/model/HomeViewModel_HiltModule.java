/*
 * Adds HomeViewModel_AssistedFactory to Hilt's map of view model factories, keyed by
 * HomeViewModel's full class name for lookup.
 */
package com.zenviro.xingqiu.home.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface HomeViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.zenviro.xingqiu.home.model.HomeViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(HomeViewModel_AssistedFactory factory);
}
