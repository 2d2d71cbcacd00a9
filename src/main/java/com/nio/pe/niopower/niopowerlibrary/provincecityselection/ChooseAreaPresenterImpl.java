/*
 * Drives the area picker screen. loadData fetches the province tree and hands it to the view.
 * getLocation resolves the user's current city, either from a cache or by asking for location
 * permission, watching the location provider and turning coordinates into a city through
 * AreaRequestManager. A delayed handler message acts as a 60-second timeout: a usable coordinate
 * or destroy cancels it, and otherwise it turns the location row into a retry entry. The provider
 * and the resolved city are static, so every instance of this presenter shares them.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.nio.pe.niopower.coremodel.ConsumerObserver;
import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ChooseAreaPresenterImpl implements ChooseAreaPresenter {

    /**
     * Message what-value for the location timeout; PresenterHandler reacts to no other value.
     */
    private static final int MSG_TIMEOUT = 0x406;

    /**
     * Static and created lazily by the first constructor; every later instance reuses it and calls
     * attach again with its own context.
     */
    private static ILocationProvider locationProvider;
    /**
     * City from the last successful lookup; once set, getLocation shows it at once, with no
     * permission or location request, for any later presenter instance.
     */
    private static StructAreaBean.CityBean cachedCity;
    private ChooseAreaPresenter.View view;

    /**
     * Built on the constructing thread and holding the presenter only weakly, so a pending timeout
     * message does not keep the presenter reachable.
     */
    private PresenterHandler handler = new PresenterHandler(this);

    private static final long locationTimeoutMillis = 60 * 1000L;
    /**
     * Coordinates whose absolute value is at most this count as no fix; for example, a longitude
     * of 0.004 is rejected.
     */
    private static final double MIN_VALID_COORDINATE = .01d;

    public ChooseAreaPresenterImpl(ChooseAreaPresenter.View view, Context context) {
        this.view = view;
        if (locationProvider == null) {
            locationProvider = new SystemLocationProvider();
        }
        locationProvider.attach(context);
    }

    private void requestAreaByLocation(Location location) {
        if (location == null) {
            return;
        }
        final double x = location.getLongitude();
        final double y = location.getLatitude();
        // Both axes must exceed 0.01 in absolute value. With latitude 31.2 and longitude 0.005 the
        // method returns here, the timeout stays queued, and after 60 seconds the retry entry
        // appears.
        if (Math.abs(x) <= MIN_VALID_COORDINATE ||
                Math.abs(y) <= MIN_VALID_COORDINATE) {
            return;
        }
        // A usable location arrived, so the pending timeout is dropped
        handler.removeCallbacksAndMessages(null);

        // Arguments go latitude first, then longitude; success caches and shows the city, and
        // failure shows the retry entry.
        AreaRequestManager.Companion.getCurrentLocation(y, x)
                .subscribe(this::onLocationDataReceived, this::onLocationError);

    }

    /**
     * Builds a new CityBean from the response's city name and area code only; no other
     * LocationData fields are kept in the cache.
     */
    private void onLocationDataReceived(LocationData data) throws Exception {
        cachedCity = new StructAreaBean.CityBean();
        cachedCity.title = data.getCity();
        cachedCity.zone_code = data.getArea_code();
        String city = data.getCity();
        MyLocationData locationData = new MyLocationData(
                4,
                city,
                cachedCity
        );
        if (view != null) {
            view.showCity(locationData);
        }
    }

    private void onLocationError(Throwable e) throws Exception {
        showRetryCity();
    }

    /**
     * Shows a location row with the retry label and no city; the retry flag makes MyLocationHolder
     * broadcast a retry on tap instead of returning a city.
     */
    private void showRetryCity() {
        MyLocationData locationData = new MyLocationData(
                4,
                "点击重试",
                null
        );
        locationData.setRetryMode(true);
        if (view != null) {
            view.showCity(locationData);
        }
    }


    @Override
    public void loadData() {
        // Progress is shown first; onAreaLoaded hides it once the provinces arrive.
        if (view != null) {
            view.showProgress();
        }
        AreaRequestManager.Companion.getAreas().subscribe(new ConsumerObserver<StructAreaBean>() {

            @Override
            public void onNext(StructAreaBean structAreaBean) {
                onAreaLoaded(structAreaBean);
            }

            @Override
            public void onError(int type, @Nullable String message, @Nullable String showType, @Nullable BaseResponse<?> baseModel) {
                view.showError("");
            }
        });
    }

    @Override
    public void searchArea(String key) {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void destroy() {
        // Drops any pending timeout so it cannot reach the view after teardown; the provider is
        // the shared static one, so this destroys it for every instance until a constructor
        // attaches it again.
        handler.removeCallbacksAndMessages(null);
        locationProvider.destroy();
    }

    @Override
    public void getLocation() {
        if (view == null) {
            return;
        }
        // Cache hit: the previously resolved city is shown with the same view type as a fresh
        // lookup, and no location is requested.
        if (cachedCity != null) {
            String city = cachedCity.title;
            MyLocationData locationData = new MyLocationData(
                    4,
                    city,
                    cachedCity
            );
            view.showCity(locationData);
            return;
        }

        view.requestLocPermission(new CommonBaseActivity.IPermissionCallback() {
            @Override
            public void onGranted() {
                // The timeout is queued before subscribing so it covers the whole wait; only a
                // location that passes requestAreaByLocation's check cancels it.
                handler.sendEmptyMessageDelayed(MSG_TIMEOUT, locationTimeoutMillis);
                locationProvider.observeLocation().subscribe(new Consumer<Location>() {
                    @Override
                    public void accept(Location location) throws Exception {
                        // Each emitted location is checked, and rejected ones leave the timeout
                        // running.
                        requestAreaByLocation(location);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from the provider itself reports missing GPS rather than
                        // showing the retry entry.
                        view.showNoGPS();
                    }
                });
            }

            @Override
            public void onDenied() {
                // Denial shows both the permission notice and the retry row.
                view.showDenyLocPermission();
                showRetryCity();
            }
        });
    }

    @Override
    public void create() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    /**
     * Public so the subscriber in loadData can call it. A null response or a detached view ends
     * here without hiding progress, and a null province list becomes an empty list so showArea
     * always receives a list.
     */
    public void onAreaLoaded(StructAreaBean baseModelListModel) {
        if (baseModelListModel == null || view == null) {
            return;
        }
        List<StructAreaBean.ProvinceBean> provinceBeans = baseModelListModel.provinces;
        if (provinceBeans == null) {
            provinceBeans = new ArrayList<>();
        }
        view.hideProgress();
        view.showArea(provinceBeans);
    }

    /**
     * Static nested class, so it holds no implicit reference to the presenter.
     */
    public static class PresenterHandler extends Handler {
        public WeakReference<ChooseAreaPresenterImpl> presenterRef;

        private PresenterHandler(ChooseAreaPresenterImpl presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            if (presenterRef == null) {
                return;
            }
            ChooseAreaPresenterImpl presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }
            // No location arrived in time: offer a retry entry
            if (msg.what == MSG_TIMEOUT) {
                presenter.showRetryCity();
            }
        }
    }
}
