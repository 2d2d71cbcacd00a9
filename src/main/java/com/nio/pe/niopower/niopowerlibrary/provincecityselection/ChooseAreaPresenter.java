/*
 * Presenter contract for the area picker, covering lifecycle hooks, data loading, search and a
 * location request. View receives the province list, the located city and permission outcomes.
 * HolderClick carries a retry tap back. ChooseAreaActivity implements both inner interfaces and
 * passes itself to the presenter.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity;

import java.util.List;

public interface ChooseAreaPresenter {
    void create();

    void refreshData();

    void loadData();

    void searchArea(String area);

    void pause();

    void stop();

    void destroy();

    void getLocation();

    interface View extends BaseView {
        void showArea(List<StructAreaBean.ProvinceBean> beans);

        void showNoGPS();

        void requestLocPermission(CommonBaseActivity.IPermissionCallback callback);

        void showDenyLocPermission();

        void showCity(MyLocationData city);
    }

    interface HolderClick {
        void onLocationRetry();
    }
}
