/*
 * Shows a province and city picker. The presenter loads the province list into ChooseAreaAdapter.
 * A second step, delayed by one second, checks location permission, asks the location library for
 * a single fix and reverse-looks it up into the location row near the top of the list. The
 * activity serves as both the presenter's View and its HolderClick, so list data and retry taps
 * pass through it. A local broadcast receiver turns retry broadcasts into new presenter location
 * requests, and a successful child result is forwarded to this activity's caller.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.LoadingView;
import com.nio.pe.niopower.niopowerlibrary.util.GpsUtil;
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ChooseAreaActivity extends TransBaseActivity implements ChooseAreaPresenter.View, ChooseAreaPresenter.HolderClick {
    public static final String KEY_ACTIVITY_RESULT_CITY_SELECTED = "key_activity_result_city_selected";
    public static final int KEY_ACTIVITY_REQUEST_CODE = 0x0404;
    /**
     * Intent extra read in onCreate, false by default. It is passed to the adapter and decides
     * whether the located title includes province and district.
     */
    public static final String KEY_NEED_DISTRICT = "needDistrict";
    public static final int REQUEST_CODE_LOCATION_PERMISSION = 124;
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    /**
     * Request code that requestLocPermission passes to checkPermission. It differs from
     * REQUEST_CODE_LOCATION_PERMISSION, which the delayed EasyPermissions request uses.
     */
    private static int permissionRequestCode = 3;
    private RecyclerView recyclerView;
    private LoadingView loadingView;
    private ChooseAreaPresenter presenter;
    private ChooseAreaAdapter areaAdapter;
    private TencentLocationRequest locationRequest;
    /**
     * Milliseconds. It serves both as the delay before the location step and as the location
     * request interval.
     */
    public static final long GET_LOCATION_DELAY = 1000;

    // 注册一个广播
    private MessageReceiver retryReceiver;
    private boolean needDistrict;
    private View contentView;
    private TencentLocationManager locationManager;

    /**
     * Must run after initView, and after onCreate has set contentView, locationManager and
     * needDistrict, because the adapter needs the RecyclerView and the delayed runnable uses the
     * rest. loadData fills the list; the location row is filled in later through showCity.
     */
    private void initData() {
        presenter = new ChooseAreaPresenterImpl(this, this);
        areaAdapter = new ChooseAreaAdapter(this, recyclerView, needDistrict);
        presenter.loadData();
        // Deferred by GET_LOCATION_DELAY; the check below stops the work if the activity closed in
        // the meantime.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ChooseAreaActivity.this.isDestroyed() || ChooseAreaActivity.this.isFinishing()) {
                    return;
                }
                // Without permission, a rationale is shown first and the system request is sent
                // only from its callback. With permission, GpsUtil.enableGpsIfDisabled is called
                // instead.
                if (!EasyPermissions.hasPermissions(ChooseAreaActivity.this, LOCATION_PERMISSIONS)) {
                    PermissionUtil.INSTANCE.showRational(ChooseAreaActivity.this, getString(R.string.niopower_location_permission_notice), new PermissionUtil.IRationalCallback() {
                        @Override
                        public void callback() {
                            EasyPermissions.requestPermissions(ChooseAreaActivity.this, "您将收到位置信息权限的系统提示，请放心选择允许。若拒绝APP可能无法正常运行", REQUEST_CODE_LOCATION_PERMISSION, LOCATION_PERMISSIONS);
                        }
                    });
                } else {
                    GpsUtil.enableGpsIfDisabled(ChooseAreaActivity.this);
                }
                // The single fix is requested in either branch, with GPS and cached fixes allowed.
                // It is delivered on the main looper, so the callback can update the adapter
                // directly.
                locationRequest = TencentLocationRequest.create();
                locationRequest.setRequestLevel(3);
                locationRequest.setAllowDirection(true);
                locationRequest.setAllowGPS(true);
                locationRequest.setInterval(GET_LOCATION_DELAY);
                locationRequest.setAllowCache(true);
                locationManager.requestSingleFreshLocation(locationRequest, new TencentLocationListener() {
                    @Override
                    public void onLocationChanged(TencentLocation location, int error, String reason) {
                        // Any error code other than ERROR_OK replaces the location row with the
                        // retry row.
                        if (error != TencentLocation.ERROR_OK) {
                            showRetryPrompt();
                            return;
                        }
                        // The coordinates go to the area service for a reverse lookup, and a
                        // lookup error also shows the retry row. For province P, city C and
                        // district D, the title is "PCD" when needDistrict is set and "C"
                        // otherwise. The row's display name is always the city, and zone_code
                        // takes the lookup's area code.
                        AreaRequestManager.Companion.getCurrentLocation(location.getLatitude(), location.getLongitude()).subscribe(locatuonData -> {
                            StructAreaBean.CityBean cityBean = new StructAreaBean.CityBean();
                            if (needDistrict) {
                                String title = locatuonData.getProvince() + locatuonData.getCity() + locatuonData.getDistrict();
                                cityBean.title = title;
                            } else {
                                cityBean.title = locatuonData.getCity();
                            }

                            cityBean.zone_code = locatuonData.getArea_code();
                            MyLocationData myLocationData = new MyLocationData(ChooseAreaAdapter.VIEW_TYPE_LOCATION, locatuonData.getCity(), cityBean);
                            showCity(myLocationData);
                        }, e -> {
                            showRetryPrompt();
                        });
                    }

                    @Override
                    public void onStatusUpdate(String name, int status, String desc) {

                    }
                }, Looper.getMainLooper());

            }
        }, GET_LOCATION_DELAY);
    }

    private void initView() {

        recyclerView = findViewById(R.id.choose_area_recycler_view);
        loadingView = findViewById(R.id.loading_view);
        loadingView.setRefreshListener(() -> onRefresh());

    }

    private static void onRefresh() {

    }

    /**
     * The back arrow behaves like the system back key.
     */
    private void initNavigationBar() {
        CommonNavigationBarView navigationBar = findViewById(R.id.navigation_bar);
        navigationBar.setTitle("常驻城市");
        navigationBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Called by the presenter with the loaded provinces. setData rebuilds the whole list, which
     * resets the location row to its placeholder.
     */
    @Override
    public void showArea(List<StructAreaBean.ProvinceBean> provinces) {
        areaAdapter.setData(provinces);
    }

    @Override
    public void showNoGPS() {

    }

    /**
     * Asks for both coarse and fine location through the base activity's checkPermission, which
     * reports the outcome to callback.
     */
    @Override
    public void requestLocPermission(CommonBaseActivity.IPermissionCallback callback) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        checkPermission(permissionRequestCode, permissions, callback, getString(R.string.niopower_location_permission_notice));
    }

    @Override
    public void showCity(MyLocationData data) {
        areaAdapter.updateLocation(data);
    }

    @Override
    public void showDenyLocPermission() {
        ToastUtil.showToast(this, "系统定位服务未开启");
    }

    /**
     * setContentView must come first so the view lookups work. contentView, locationManager (set
     * to GCJ-02 coordinates) and needDistrict must be ready before initData runs. The retry
     * receiver is registered last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_area);
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        locationManager = TencentLocationManager.getInstance(this);
        locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        needDistrict = getIntent().getBooleanExtra(KEY_NEED_DISTRICT, false);
        initNavigationBar();
        initView();
        initData();
        registerReceiver();
    }

    /**
     * Stops the presenter and removes the local receiver, so no retry broadcast reaches a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        unregisterRetryReceiver();
    }

    /**
     * Null intents are ignored. An intent whose action matches RETRY_BROADCAST_ACTION, ignoring
     * case, triggers onLocationRetry.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (ChooseAreaAdapter.RETRY_BROADCAST_ACTION.equalsIgnoreCase(intent.getAction())) {
                onLocationRetry();
            }
        }
    }

    /**
     * A retry goes through the presenter rather than repeating the delayed location request from
     * initData.
     */
    @Override
    public void onLocationRetry() {
        presenter.getLocation();
    }

    /**
     * Builds a location row with no city bean and retry mode turned on. Like any location row, it
     * is dropped while the list has two rows or fewer.
     */
    private void showRetryPrompt() {
        // 点击重试
        MyLocationData locationData = new MyLocationData(ChooseAreaAdapter.VIEW_TYPE_LOCATION, "点击重试", null);
        locationData.setRetryMode(true);
        showCity(locationData);
    }


    /**
     * The field is cleared after unregistering, so a second call does nothing.
     */
    private void unregisterRetryReceiver() {
        if (retryReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(retryReceiver);
            retryReceiver = null;
        }
    }

    private void registerReceiver() {
        retryReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ChooseAreaAdapter.RETRY_BROADCAST_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(retryReceiver, filter);
    }


    /**
     * A RESULT_OK with data for KEY_ACTIVITY_REQUEST_CODE is passed back unchanged as this
     * activity's result, and then the activity closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == KEY_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
