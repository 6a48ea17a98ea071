/*
 * Declares the Hilt member-injection entry point for ChatActivity instances.
 */
package com.melvonor.xingqiu.project.activity;

/**
 * 聊天页面
 *
 */
public interface ChatActivity_GeneratedInjector {
  void injectChatActivity(ChatActivity chatActivity);
}
