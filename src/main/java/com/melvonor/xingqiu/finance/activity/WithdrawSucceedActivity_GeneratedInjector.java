package com.melvonor.xingqiu.finance.activity;

/**
 * Hilt entry point through which WithdrawSucceedActivity gets its fields injected.
 */
public interface WithdrawSucceedActivity_GeneratedInjector {
  /**
   * Hilt's generated component implements this to fill the activity's injected fields.
   */
  void injectWithdrawSucceedActivity(WithdrawSucceedActivity withdrawSucceedActivity);
}
