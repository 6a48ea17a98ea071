/*
 * Declares the single Hilt injection method for StaffActivity.
 */
package com.melvonor.xingqiu.project.activity;

public interface StaffActivity_GeneratedInjector {
  void injectStaffActivity(StaffActivity staffActivity);
}
