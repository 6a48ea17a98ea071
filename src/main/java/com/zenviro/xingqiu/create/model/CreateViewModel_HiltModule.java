/*
 * Adds CreateViewModel_AssistedFactory to Hilt's map of view model factories, keyed by
 * CreateViewModel's full class name for lookup.
 */
package com.zenviro.xingqiu.create.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface CreateViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.zenviro.xingqiu.create.model.CreateViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(CreateViewModel_AssistedFactory factory);
}
