/*
 * Shows a help page in a web view and can pass an expand value to it. The value comes from an
 * expand query parameter on the intent's data URI, or, when there is no URI, from the int extra
 * that launch sets; -1 means none. onCreate must call parseIntent before loadData, because
 * loadData reads mExpand when it builds the page URL.
 */
package cn.com.evsano.chargingpile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import cn.com.evsano.chargingpile.hanlder.ChargingPileHelpHandler;
import cn.com.evsano.chargingpile.statistics.ScanChargingEvent;
import cn.com.evsano.chargingpile.ui.charging.ChargingPileHelpWebView;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.commonbusiness.H5Link;
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public class ReportVirtualChargerHelpActivity extends TransBaseActivity {

    private ChargingPileHelpWebView mHelpWebView;
    private CommonNavigationBarView mNavigationBar;

    /**
     * -1 means no expand value, and then no query parameter is added.
     */
    private int mExpand = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_pile_help);
        parseIntent();
        initViews();
        loadData();
        ScanChargingEvent.onEnterPowermapHelpPageEvent();

    }

    private void initViews() {
        mHelpWebView = findViewById(R.id.help_web);
        mNavigationBar = findViewById(R.id.header);
        mNavigationBar.setLineVisibility(false);
        mNavigationBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mNavigationBar.setTitle("专属桩共享协议");

    }

    public static void launch(Context context, int expand) {
        Intent intent = new Intent(context, ReportVirtualChargerHelpActivity.class);

        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, since there is no current task to join.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("expand", expand);
        context.startActivity(intent);
    }

    private void loadData() {
        // Uses the first element of the pair returned for the help link as the base URL. Example:
        // an mExpand of 2 appends expand=2 to it.
        Uri.Builder builder = Uri.parse((String) H5Link.Companion.chargeHelpMp().getFirst()).buildUpon();
        if (mExpand != -1) {
            builder.appendQueryParameter("expand", String.valueOf(mExpand));
        }
        // The JavaScript bridge and the no-cache setting are applied before loadUrl, so the page
        // gets both on its first load and is fetched fresh each time.
        mHelpWebView.setJavascriptInterface(new ChargingPileHelpHandler(this));
        mHelpWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mHelpWebView.loadUrl(builder.build().toString());
    }

    private void parseIntent() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // A data URI takes priority over the extra. If a URI is present, the extra is not read,
        // even when the query has no expand.
        if (uri != null) {
            String expandStr = uri.getQueryParameter("expand");
            if (!TextUtils.isEmpty(expandStr)) {
                try {
                    mExpand = Integer.parseInt(expandStr);
                } catch (NumberFormatException e) {
                    // A non-numeric value such as "abc" falls back to no expand.
                    mExpand = -1;
                }
            }
        } else {
            mExpand = intent.getIntExtra("expand", -1);
        }
    }
}
