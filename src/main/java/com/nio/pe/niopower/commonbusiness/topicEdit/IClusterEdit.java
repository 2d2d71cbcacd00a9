/*
 * Editing contract for a text field holding Annotatios ranges: read text, insert entity text at
 * offset, list or clear entities, color, trim.
 */
package com.nio.pe.niopower.commonbusiness.topicEdit;

import androidx.annotation.NonNull;

import com.nio.pe.niopower.coremodel.Annotatios;

import java.util.List;

public interface IClusterEdit {
    String getContent();
    void insertEntity(@NonNull Annotatios entity, int offset, String text);
    List<Annotatios> getEntities();
    void clearEntity();
    void setTopicColor(String topicColor);

    void trim();
}
