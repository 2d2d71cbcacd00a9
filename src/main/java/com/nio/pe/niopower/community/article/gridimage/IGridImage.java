package com.nio.pe.niopower.community.article.gridimage;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations must return a non-null path and scene.
 */
public interface IGridImage {

    @NotNull
    String getPath();

    @NotNull
    String getScene();
}
