/*
 * Reporting hook for a file length, tagged with a category and an action, plus free-form
 * attributes.
 */
package com.nio.lego.lib.apm.engine;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface FileLengthApmEngine {

  /**
   * 上报文件长度
   */
  void reportFileLength(
          @NotNull String category, @NotNull String action, long len, @NotNull Map<String, ? extends Object> attributes);

}
