/*
 * Declares an editor that inserts Annotatios entities at an offset, lists or clears them, returns
 * its content and trims.
 */
package com.nio.pe.niopower.community.view;

import androidx.annotation.NonNull;

import java.util.List;

public interface IClusterEdit {


    void setTopicColor(String title);

    List<Annotatios> getEntities();

    void addEntity(@NonNull Annotatios entity, int start, String displayText);

    void clearEntity();

    String getContent();

    void trim();
}
