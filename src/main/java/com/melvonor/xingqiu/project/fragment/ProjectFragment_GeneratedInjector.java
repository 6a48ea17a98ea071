/*
 * Hilt-generated entry point for injecting members into ProjectFragment instances.
 */
package com.melvonor.xingqiu.project.fragment;

public interface ProjectFragment_GeneratedInjector {
  void injectProjectFragment(ProjectFragment projectFragment);
}
