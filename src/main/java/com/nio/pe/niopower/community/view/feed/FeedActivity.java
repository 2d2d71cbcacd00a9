/*
 * Hosts one FeedBaseFragment in fragment_container, handing it the integer 2 under the argument
 * key "data".
 */
package com.nio.pe.niopower.community.view.feed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nio.pe.niopower.community.R;

import org.jetbrains.annotations.Nullable;

public final class FeedActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new FeedBaseFragment();
        Bundle bundle = new Bundle();
        // Arguments are attached before the transaction so the fragment can read them when it is
        // created.
        bundle.putInt("data", 2);
        fragment.setArguments(bundle);
        // commit() schedules the add on the main thread instead of running it at once.
        transaction.add(R.id.fragment_container, fragment).commit();
    }
}
