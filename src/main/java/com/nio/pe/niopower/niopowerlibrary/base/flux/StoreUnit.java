/*
 * One action handler; a Store calls handle with itself when match accepts the action type.
 */
package com.nio.pe.niopower.niopowerlibrary.base.flux;

import androidx.annotation.NonNull;

public interface StoreUnit {

    void handle(@NonNull Action action, @NonNull Store store);

    boolean match(String type);
}
