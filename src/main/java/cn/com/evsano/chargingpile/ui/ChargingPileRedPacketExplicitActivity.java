/*
 * Shows the details of a red packet reward, using the credit passed in the "credit" extra.
 * onCreate sets the layout, reads the credit, fills the three credit texts and sets up the
 * navigation bar so that its back action calls onBackPressed. The status bar colour is applied
 * again every time the screen starts.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.base.immersion.StatusBarCompat;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChargingPileRedPacketExplicitActivity extends CommonBaseActivity {
    private int credit;
    private CircleImageView userProfileView;
    private TextView userNameView;
    private TextView rewardCreditView;
    private TextView userRewardView;
    private TextView creditDescView;

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // A missing extra gives 0, and 0 is then shown as the reward.
        credit = intent.getIntExtra("credit", 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        statusBarSetting();
    }

    /**
     * Sets the base activity's fit-system-window and dark-text flags, then colours the status bar
     * with a fixed hex colour.
     */
    private void statusBarSetting() {
        mEnableFitWindowSystem = true;
        mEnableStatusBarDarkText = true;
        int color = Color.parseColor("#D8593F");
        StatusBarCompat.setStatusBarColor(getWindow(), color);
    }


    /**
     * Must run after parseIntent, because it formats credit into the description and writes it as
     * plain text into the two reward labels; for example, credit 5 shows "5" in each.
     */
    public void initView() {
        rewardCreditView = findViewById(R.id.reward_credit);

        userProfileView = findViewById(R.id.red_packet_user_profile);
        userNameView = findViewById(R.id.red_packet_user_name);

        userRewardView = findViewById(R.id.user_get_reward);
        creditDescView = findViewById(R.id.tv_credit_desc);

        creditDescView.setText(String.format(getResources().getString(R.string.charging_pile_red_packet_desc), "" + credit));
        rewardCreditView.setText("" + credit);
        userRewardView.setText("" + credit);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charging_pile_red_packet_detail);
        parseIntent();
        initData();
        initView();

        // The navigation bar hides its option icon, option text and divider line.
        CommonNavigationBarView navigationBarView = findViewById(R.id.navigation_bar);
        navigationBarView.setOptIconVisibility(false);
        navigationBarView.setOptTextVisibility(false);
        navigationBarView.setLineVisibility(false);
        navigationBarView.setTitle("红包详情");
        navigationBarView.setBackListener(this::onBackClicked);
    }

    private void initData() {
    }
}
