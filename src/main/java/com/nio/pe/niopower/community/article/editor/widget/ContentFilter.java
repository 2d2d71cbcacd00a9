/*
 * Text transform that EntityTextWatcher chains, passing each filter the previous filter's result.
 */
package com.nio.pe.niopower.community.article.editor.widget;

public interface ContentFilter {
    String filter(String src);
}
