/*
 * Contract for objects that can supply the title string of the section they belong to.
 */
package com.nio.pe.niopower.community.article.indexbar;

public interface Section {
    String getSectionTitle();
}
