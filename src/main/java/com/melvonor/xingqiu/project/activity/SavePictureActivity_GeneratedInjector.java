/*
 * Declares one method that takes a SavePictureActivity for injection.
 */
package com.melvonor.xingqiu.project.activity;

public interface SavePictureActivity_GeneratedInjector {
  void injectSavePictureActivity(SavePictureActivity savePictureActivity);
}
