package com.melvonor.xingqiu.project.activity;

/**
 * Hilt entry point through which ModifyNicknameActivity gets its fields injected.
 */
public interface ModifyNicknameActivity_GeneratedInjector {
  /**
   * This is called from the Hilt base's inject() before onCreate, and it fills the activity's
   * injected fields.
   */
  void injectModifyNicknameActivity(ModifyNicknameActivity modifyNicknameActivity);
}
