/*
 * Adds the assisted factory to Hilt's map of ViewModel factories under ProjectViewModel's full
 * class name, so that key must match the class's actual name.
 */
package com.melvonor.xingqiu.project.model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ProjectViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.melvonor.xingqiu.project.model.ProjectViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(ProjectViewModel_AssistedFactory factory);
}
