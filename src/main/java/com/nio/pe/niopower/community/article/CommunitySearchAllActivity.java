/*
 * Navigation-bar screen that shows the all-users search fragment under a fixed title; newIntent
 * builds its intent with the search text in a "condition" extra.
 */
package com.nio.pe.niopower.community.article;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import cn.com.evsano.common.base.activity.NavigationBarActivity;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.article.fragment.CommunitySearchAllFragment;

public class CommunitySearchAllActivity extends NavigationBarActivity {

    /**
     * Returns the intent without starting it, so the caller decides how to launch it.
     */
    public static Intent newIntent(Context context, String condition) {
        Intent intent = new Intent(context, CommunitySearchAllActivity.class);
        intent.putExtra("condition", condition);
        return intent;
    }

    @Override
    public void onViewCreated(ViewGroup container) {
        setTitle(R.string.community_search_all_user);
        getSupportFragmentManager().beginTransaction().add(container.getId(), new CommunitySearchAllFragment()).commit();
    }
}
