/*
 * Flux-style store that fans actions out to pluggable units and store changes out to registered
 * views. Subclasses fill mUnits in initUnits and mDatas in initDatas, and the constructor runs
 * them in that order. onAction hands each action, together with the store itself, to every unit
 * whose match accepts the action's type. onStoreChange relays a notification to every listener in
 * mViews, in registration order.
 */
package com.nio.pe.niopower.community.article.data;

import com.nio.pe.niopower.niopowerlibrary.base.flux.Action;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class Store implements IStoreChange{
    public List<FluxData.StoreSaveData> mDatas = new ArrayList<>();
    public List<IStoreChange> mViews = new ArrayList<>();
    public List<StoreUnit> mUnits = new ArrayList<>();

    public Store() {
        initUnits();
        initDatas();
    }

    public abstract void initDatas();

    public abstract void initUnits();

    /**
     * Returns a new list holding the same entries, so callers cannot add or remove items in mDatas
     * through it.
     */
    public List<FluxData.StoreSaveData> getStoreData() {
        List<FluxData.StoreSaveData> datas = new ArrayList<>();
        datas.addAll(mDatas);
        return datas;
    }

    public void onAction(@NonNull Action action) {
        String type = action.getType();
        for (StoreUnit unit : mUnits) {
            if (unit.match(type)) {
                unit.onAction(action, this);
            }
        }
    }

    @Override
    public void onStoreChange(@NonNull String type, @NonNull FluxData.OnNotifyData data) {
        for (IStoreChange view : mViews) {
            view.onStoreChange(type, data);
        }
    }

    public void register(IStoreChange listener) {
        mViews.add(listener);
    }

    public void unregister(IStoreChange listener) {
        mViews.remove(listener);
    }

}
