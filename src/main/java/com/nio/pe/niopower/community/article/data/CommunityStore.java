/*
 * Registers the three creation units into mUnits; initDatas adds no initial data.
 */
package com.nio.pe.niopower.community.article.data;

public class CommunityStore extends Store {

    @Override
    public void initUnits() {
        mUnits.add(new CommunityCreateUnit());
        mUnits.add(new CommunityNoteCreateUnit());
        mUnits.add(new CommunityVlogCreateUnit());
    }

    @Override
    public void initDatas() {

    }
}
