/*
 * Base activity for debug screens. onCreate sets the shared activity_debug_base layout and writes
 * getNavTitle into nav_bar. When setContentLayout returns a non-zero id, it inflates that layout
 * into root_container. Then it calls initView and initData, in that order. DoKit is hidden on
 * resume and shown again on destroy. A ProgressDialog is created on first use and reused through
 * showLoading and hideLoading.
 */
package com.nio.pe.debugs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.didichuxing.doraemonkit.DoKit;
import com.nio.pe.debugs.widgets.DebugNavBar;
import com.nio.pe.debugs.widgets.IDebugBaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DebugBaseActivity extends AppCompatActivity implements IDebugBaseView<Object> {
    private @Nullable ProgressDialog progressDialog;

    /**
     * Must run after setContentView, because both findViewById lookups read views from
     * activity_debug_base.
     */
    private void initNavAndContent() {
        ((DebugNavBar) findViewById(R.id.nav_bar)).setTitle(getNavTitle());
        // A return value of 0 means the subclass has no content layout, and nothing is inflated;
        // the method is called twice, so it should return the same id each time.
        if (setContentLayout() != 0) {
            LayoutInflater.from(this).inflate(setContentLayout(), (ViewGroup) findViewById(R.id.root_container));
        }
    }

    public final void hideLoading() {
        // Exceptions from dismiss are swallowed; if no dialog was ever shown, the field is null
        // and nothing happens.
        try {
            ProgressDialog progressDialog = this.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception unused) {
        }
    }

    @NotNull
    public abstract String getNavTitle();

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // This must come before initNavAndContent, or nav_bar and root_container would not exist
        // yet.
        setContentView(R.layout.activity_debug_base);
        initNavAndContent();
        // Subclasses see their inflated content views in initView, and initData runs only after
        // the views are ready.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DoKit.Companion.show();
        // Dismisses a dialog left showing when the activity goes away.
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        DoKit.Companion.hide();
    }

    public final void showLoading() {
        try {
            // The dialog is created once and reused, so repeated calls show the same
            // ProgressDialog; any exception from show is swallowed.
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(this);
            }
            ProgressDialog progressDialog = this.progressDialog;
            if (progressDialog != null) {
                progressDialog.show();
            }
        } catch (Exception unused) {
        }
    }
}
