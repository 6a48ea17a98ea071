/*
 * Puts MainViewModel_AssistedFactory into a Dagger multibound map of ViewModel factories, keyed by
 * the MainViewModel class name, so a lookup by that name yields this factory.
 */
package com.melvonor.xingqiu.main.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface MainViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.melvonor.xingqiu.main.model.MainViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(MainViewModel_AssistedFactory factory);
}
