/*
 * Declares what an editor offers for inserting, clearing and listing Annotatios entities,
 * trimming, and reading its text content.
 */
package com.nio.lego.widget.core.edittext;

import androidx.annotation.NonNull;

import java.util.List;

public interface IClusterEdit {

    void addEntity(@NonNull Annotatios annotatios, int max, String style);

    void clearEntity();

    void trim();

    String getContent();

    List<Annotatios> getEntities();

    void setTopicColor(String color);
}
