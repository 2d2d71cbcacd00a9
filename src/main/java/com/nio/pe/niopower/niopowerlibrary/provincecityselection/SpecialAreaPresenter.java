/*
 * Presenter contract for the area list, pairing a loadAreas request with a View callback,
 * showArea, that takes a list of CityBean items.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

import com.nio.pe.niopower.niopowerlibrary.base.presenter.BasePresenter;

import java.util.List;

public interface SpecialAreaPresenter extends BasePresenter {
    void loadAreas();

    interface View extends BaseView{
        void showArea(List<StructAreaBean.CityBean> areaList);
    }
}
