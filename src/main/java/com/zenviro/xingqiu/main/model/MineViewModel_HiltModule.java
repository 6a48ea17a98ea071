/*
 * Adds MineViewModel_AssistedFactory to Hilt's map of view model factories, keyed by
 * MineViewModel's full class name for lookup.
 */
package com.zenviro.xingqiu.main.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface MineViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.zenviro.xingqiu.main.model.MineViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(MineViewModel_AssistedFactory factory);
}
