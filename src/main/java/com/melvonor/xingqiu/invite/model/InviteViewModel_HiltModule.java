/*
 * Adds InviteViewModel_AssistedFactory to a multibound map of view model factories, keyed by the
 * view model's fully qualified class name.
 */
package com.melvonor.xingqiu.invite.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface InviteViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.melvonor.xingqiu.invite.model.InviteViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(InviteViewModel_AssistedFactory factory);
}
