/*
 * Pluggable action handler for Store: match filters by action type, and onAction handles the
 * action.
 */
package com.nio.pe.niopower.community.article.data;

import com.nio.pe.niopower.niopowerlibrary.base.flux.Action;

import androidx.annotation.NonNull;

public interface StoreUnit {

    boolean match(String type);

    void onAction(@NonNull Action action, @NonNull Store store);

}
