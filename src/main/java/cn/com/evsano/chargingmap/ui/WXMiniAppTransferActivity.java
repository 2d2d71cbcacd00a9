/*
 * Opens a WeChat mini program through the WeChat Open SDK using the originId, path and type query
 * parameters of the data URI this activity was started with. The launch request goes out only when
 * WeChat is installed; otherwise a toast is shown. Either way the activity finishes at once
 * without animation.
 */
package cn.com.evsano.chargingmap.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.coremodel.config.AccountConfig;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.jetbrains.annotations.Nullable;

/**
 * 唤起微信小程序中转页面
 */
public final class WXMiniAppTransferActivity extends AppCompatActivity {

    /**
     * Full-screen content under a transparent status bar with dark icons, bars kept visible.
     */
    private final void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(Color.WHITE)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .fitsSystemWindows(false)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .transparentStatusBar()
                .init();
    }

    /**
     * Zero enter and exit animations let this pass-through page close with no visible transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        Intent intent = getIntent();
        // Without intent data every query parameter stays null and the type defaults to 0.
        Uri uri = intent != null ? intent.getData() : null;

        IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, AccountConfig.INSTANCE.getWX_APP_ID(), true); // 初始化小程序API接口
        mWxApi.registerApp(AccountConfig.INSTANCE.getWX_APP_ID());
        boolean flag = mWxApi.isWXAppInstalled();
        if (flag) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = uri != null ? uri.getQueryParameter("originId") : null; // 小程序原始ID
            req.path = uri != null ? uri.getQueryParameter("path") : null; // 拉起小程序页面的可带参路径
            String type = uri != null ? uri.getQueryParameter("type") : null; // 小程序类型
            // A type that is not a decimal integer makes parseInt throw NumberFormatException
            // before the request is sent.
            req.miniprogramType =type != null ? Integer.parseInt(type) : 0;
            mWxApi.sendReq(req);
        } else {
            // 未安装微信APP
            ToastUtil.showToast("下载微信APP可查看详细内容");
        }
        // Runs in both branches, so the activity never stays on screen.
        finish();
    }

}
