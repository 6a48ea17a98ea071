/*
 * Hilt entry point in the activity component, through which CreateImgActivity's generated base
 * class injects the activity's dependencies.
 */
package com.melvonor.xingqiu.project.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CreateImgActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CreateImgActivity_GeneratedInjector {
  void injectCreateImgActivity(CreateImgActivity createImgActivity);
}
