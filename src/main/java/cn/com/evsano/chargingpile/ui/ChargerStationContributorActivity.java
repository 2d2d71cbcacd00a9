/*
 * A full-screen page that hosts ChargerStationContributorFragment for one group id passed in the
 * launch intent, under a navigation bar titled for the contributor list. start builds the intent,
 * and onCreate reads the id, sets up the bar and adds the fragment into the content container.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public class ChargerStationContributorActivity extends TransBaseActivity {
    private static final String GROUP_ID_EXTRA = "group_id";
    private String groupId;
    private CommonNavigationBarView navigationBar;

    private void addContributorFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.content, ChargerStationContributorFragment.newInstance(groupId)).commit();
    }

    private void initViews() {
        navigationBar = findViewById(R.id.header);
        navigationBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        navigationBar.setTitle("全部致谢用户");
    }

    public static void start(String groupId, Context context) {
        Intent intent = new Intent(context, ChargerStationContributorActivity.class);
        intent.putExtra(GROUP_ID_EXTRA, groupId);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_contributor_layout);
        groupId = getIntent().getStringExtra(GROUP_ID_EXTRA);
        initViews();
        // On recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            addContributorFragment();
        }
    }

    /**
     * Title changes are mirrored into the navigation bar. navigationBar is only assigned in
     * initViews, so a call before that would throw NullPointerException.
     */
    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        navigationBar.setTitle(titleId);
    }

    @Override
    public void setTitle(CharSequence s) {
        super.setTitle(s);
        // The title must not be null, since toString is called on it.
        navigationBar.setTitle(s.toString());
    }
}
