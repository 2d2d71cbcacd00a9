/*
 * Status-bar settings for a transparent bar. In onCreate it clears both CommonBaseActivity flags,
 * so the later translucentStatusBar call neither sets fitsSystemWindows nor calls the dark-text
 * helper. It also colours the status bar transparent. In onStart it calls setLightStatusBar after
 * the superclass start logic.
 */
package cn.com.evsano.common.base.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.nio.pe.niopower.niopowerlibrary.base.immersion.LightStatusBarCompat;
import com.nio.pe.niopower.niopowerlibrary.base.immersion.StatusBarCompat;

public class TransBaseActivity extends CommonBaseActivity {

    private void statusBarSetting() {
        mEnableFitWindowSystem = false;
        mEnableStatusBarDarkText = false;
        StatusBarCompat.setStatusBarColor(getWindow(), Color.TRANSPARENT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarSetting();
    }

    @Override
    public void onStart() {
        super.onStart();
        LightStatusBarCompat.setLightStatusBar(getWindow(), true);
    }
}
