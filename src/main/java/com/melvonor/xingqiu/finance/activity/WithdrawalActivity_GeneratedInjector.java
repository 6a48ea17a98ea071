package com.melvonor.xingqiu.finance.activity;

/**
 * Hilt entry point through which WithdrawalActivity gets its fields injected.
 */
public interface WithdrawalActivity_GeneratedInjector {
  /**
   * Hilt's generated component implements this to fill the activity's injected fields.
   */
  void injectWithdrawalActivity(WithdrawalActivity withdrawalActivity);
}
