/*
 * Adapter item that carries a heading string and a view type chosen by the caller. bindTo pushes
 * the string into a TitleHolder's text view.
 */
package com.nio.pe.niopower.myinfo.viewmodel;

import com.nio.pe.niopower.myinfo.adapter.BaseAdapterData;

public class TitleData extends BaseAdapterData {

    private String title;
    private int viewType;

    public TitleData(int viewType, String title) {
        this.title = title;

        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

     public void bindTo(TitleHolder titleHolder) {
        titleHolder.setTitle(title);
     }
}
