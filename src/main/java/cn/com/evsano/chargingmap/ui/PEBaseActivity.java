/*
 * A base activity that sets a container layout and inflates a subclass layout into the view with
 * id pe_activity_content. It then calls initViews, initData and onContentLoaded in that order.
 * Subclasses override these hooks. An exception from initData finishes the activity, yet
 * onContentLoaded still runs afterwards.
 */
package cn.com.evsano.chargingmap.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.com.evsano.map.R;

import org.jetbrains.annotations.Nullable;

public class PEBaseActivity extends Activity {

    @Nullable
    private ViewGroup contentContainer;

    public int getContentLayoutId() {
        return R.layout.activity_base_sample_content;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        contentContainer = findViewById(R.id.pe_activity_content);
        // The container id is required: a layout from getContentLayoutId that lacks it makes
        // onCreate throw IllegalStateException.
        if (contentContainer == null) {
            throw new IllegalStateException("layout must contain id <pe_activity_content>");
        }
        // The default of -1 skips inflation; any positive layout id is inflated and attached to
        // the container.
        if (getInflateLayoutId() > 0) {
            LayoutInflater.from(this).inflate(getInflateLayoutId(), contentContainer);
        }
        initViews();
        try {
            initData();
        } catch (Exception e) {
            finish();
        }
        onContentLoaded();
    }

    public int getInflateLayoutId() {
        return -1;
    }

    public void onContentLoaded() {

    }

    public void initViews() {

    }

    public void initData() {

    }
}
