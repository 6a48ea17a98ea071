/*
 * Adds LoungeViewModel_AssistedFactory to a map of view-model factories keyed by a class name, so
 * Hilt can find it when a LoungeViewModel is requested.
 */
package com.melvonor.xingqiu.lounge.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface LoungeViewModel_HiltModule {
  /**
   * The string key must equal LoungeViewModel's fully qualified name for the lookup to match.
   */
  @Binds
  @IntoMap
  @StringKey("com.melvonor.xingqiu.lounge.model.LoungeViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(LoungeViewModel_AssistedFactory factory);
}
