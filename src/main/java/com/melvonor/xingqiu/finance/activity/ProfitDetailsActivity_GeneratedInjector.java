package com.melvonor.xingqiu.finance.activity;

/**
 * Hilt entry point through which ProfitDetailsActivity gets its fields injected.
 */
public interface ProfitDetailsActivity_GeneratedInjector {
  /**
   * Hilt's generated component implements this to fill the activity's injected fields.
   */
  void injectProfitDetailsActivity(ProfitDetailsActivity profitDetailsActivity);
}
