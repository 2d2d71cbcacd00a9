/*
 * Header item for the area list that holds a title and a view type chosen by the caller, and
 * writes the title into a TitleHolder through bind.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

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

    public void bind(TitleHolder holder) {
        holder.setTitleText(title);
    }
}
