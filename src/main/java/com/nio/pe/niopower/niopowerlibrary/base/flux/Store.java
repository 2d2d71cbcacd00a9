/*
 * Base store: handleAction gives an Action to each StoreUnit whose match accepts its type, passing
 * this store along, and units report changes through onStoreChange, which relays them to every
 * listener in the order added.
 */
package com.nio.pe.niopower.niopowerlibrary.base.flux;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Store implements IStoreChange {
    public List<FluxData.StoreSaveData> saveData;

    public List<IStoreChange> listeners;

    public List<StoreUnit> units;

    public Store() {
        // The lists exist before initUnits and initData run, so overrides can fill them; both run
        // inside this constructor, before a subclass's own field initializers have run.
        ArrayList<FluxData.StoreSaveData> arrayList = new ArrayList<FluxData.StoreSaveData>();
        this.saveData = arrayList;
        this.listeners = new ArrayList<IStoreChange>();
        this.units = new ArrayList<StoreUnit>();
        initUnits();
        initData();
    }

    public List<FluxData.StoreSaveData> getSaveData() {
        // Returns a new list, so callers can't alter saveData itself, though the elements are
        // shared.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.saveData);
        return arrayList;
    }

    public void handleAction(@NonNull Action action) {
        String type = action.getType();
        Iterator<StoreUnit> it = this.units.iterator();
        while (it.hasNext()) {
            StoreUnit next = it.next();
            // More than one unit may match; each one runs, in the order the units were added.
            if (next.match(type)) {
                next.handle(action, this);
            }
        }
    }

    public void addListener(IStoreChange iStoreChange) {
        this.listeners.add(iStoreChange);
    }

    public abstract void initData();

    public abstract void initUnits();

    public void removeListener(IStoreChange iStoreChange) {
        this.listeners.remove(iStoreChange);
    }

    @Override
    public void onStoreChange(@NonNull String type, @NonNull FluxData.OnNotifyData onNotifyData) {
        Iterator<IStoreChange> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onStoreChange(type, onNotifyData);
        }
    }
}
