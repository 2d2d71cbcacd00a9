/*
 * A process-wide singleton that passes each dispatched action to every registered store, in
 * registration order.
 */
package com.nio.pe.niopower.community.article.data;

import com.nio.pe.niopower.niopowerlibrary.base.flux.Action;

import java.util.ArrayList;
import java.util.List;

public class Dispatcher {
    private final List<Store> stores = new ArrayList<>();

    private Dispatcher() {
    }

    /**
     * Holder class; INSTANCE is created when get first touches it.
     */
    public static class HOLDER {
        public static Dispatcher INSTANCE = new Dispatcher();

        private HOLDER() {
        }
    }

    public static Dispatcher get() {
        return HOLDER.INSTANCE;
    }

    private void post(Action action) {
        for (Store store : stores) {
            store.onAction(action);
        }
    }

    public void clear() {
        stores.clear();
    }

    public void dispatch(Action action) {
        post(action);
    }

    public void register(Store store) {
        // contains uses equals, so registering the same store twice keeps one entry, and that
        // store receives each action once.
        if (!stores.contains(store)) {
            stores.add(store);
        }
    }

    public void unregister(Store store) {
        stores.remove(store);
    }

}
