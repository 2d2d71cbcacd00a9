/*
 * A singleton holding a fixed list of five short message strings, built once in the static
 * initializer and returned by getMessageList.
 */
package com.nio.pe.niopower.community.view;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ToastMessage {
  @NotNull
  public static final List<String> messageList;

  @NotNull
  public static final ToastMessage INSTANCE = new ToastMessage();

  private ToastMessage() {
  }

  @NotNull
  public static List<String> getMessageList() {
    return messageList;
  }

  static {
    messageList = CollectionsKt.listOf("你电到我了", "给你比个❤️", "感谢支持，一起加电", "为美好生活加电", "加电越多，越容易上推荐");
  }
}
