/*
 * Singleton that hands each dispatched Action, synchronously and in registration order, to every
 * registered Store's handleAction.
 */
package com.nio.pe.niopower.niopowerlibrary.base.flux;

import java.util.ArrayList;
import java.util.List;

public class Dispatcher {
    private final List<Store> stores = new ArrayList();

    private Dispatcher() {
    }

    public static Dispatcher getInstance() {
        return HOLDER.instance;
    }

    private void dispatchToStores(Action action) {
        // Registering or unregistering a store from inside handleAction changes this list
        // mid-loop, and the ArrayList iterator answers that with ConcurrentModificationException.
        for (Store store : this.stores) {
            store.handleAction(action);
        }
    }

    public void clear() {
        this.stores.clear();
    }

    public void dispatch(Action action) {
        dispatchToStores(action);
    }

    /**
     * Duplicates are rejected by equals, so a store registered twice still gets each action once.
     */
    public void register(Store store) {
        if (!this.stores.contains(store)) {
            this.stores.add(store);
        }
    }

    public void unregister(Store store) {
        this.stores.remove(store);
    }

    public static class HOLDER {
        public static Dispatcher instance = new Dispatcher();

        private HOLDER() {
        }
    }
}
