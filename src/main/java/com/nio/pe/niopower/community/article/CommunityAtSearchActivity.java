/*
 * Hosts the list fragment full-screen in the content view; callers open it from a fragment and
 * expect a result.
 */
package com.nio.pe.niopower.community.article;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.com.evsano.common.base.activity.TransBaseActivity;

import com.nio.pe.niopower.community.article.fragment.CommunityAtListFragment;

public class CommunityAtSearchActivity extends TransBaseActivity {

    public static void newInstance(@NonNull Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), CommunityAtSearchActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, so adding another here would stack a duplicate on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                new CommunityAtListFragment()).commit();
        }
    }
}
