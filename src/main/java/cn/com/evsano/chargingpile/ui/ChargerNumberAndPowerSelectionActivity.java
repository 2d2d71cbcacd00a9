/*
 * Lets the user view and edit the count and power of quick and slow chargers, then returns them to
 * the caller as an activity result. start packs the four Integer values, any of which may be null,
 * into the intent. onCreate builds the views, and initData copies the values into both the fields
 * and the text views. Each settings icon opens a ChargerNumberAndPowerSelectionView seeded with
 * the current pair, and its callback overwrites the fields and labels. The confirm action in the
 * navigation bar sends the fields back with RESULT_OK under the same four keys.
 */
package cn.com.evsano.chargingpile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public class ChargerNumberAndPowerSelectionActivity extends TransBaseActivity {

    /**
     * These keys are shared by the launch intent and the result intent, so callers read the result
     * with these same names.
     */
    public static final String KEY_QUICK_CHARGER_NUMBER = "quick_charger_number";
    public static final String KEY_QUICK_CHARGER_POWER = "quick_charger_power";
    public static final String KEY_SLOW_CHARGER_NUMBER = "slow_charger_number";
    public static final String KEY_SLOW_CHARGER_POWER = "slow_charger_power";
    private TextView quickChargerNumberView;
    private TextView quickChargerPowerView;
    private TextView slowChargerNumberView;
    private TextView slowChargerPowerView;
    /**
     * Null means no value was given or the user cleared the field. Nulls are kept as they are
     * through start, the dialog and the result.
     */
    private Integer quickChargerNumber;
    private Integer quickChargerPower;
    private Integer slowChargerNumber;
    private Integer slowChargerPower;

    private void initData() {
        // Values are read as Serializable because start stores them through the Serializable
        // putExtra overload. A missing key yields null, and the label then keeps its layout text.
        quickChargerNumber = (Integer)getIntent().getSerializableExtra(KEY_QUICK_CHARGER_NUMBER);
        quickChargerPower = (Integer)getIntent().getSerializableExtra(KEY_QUICK_CHARGER_POWER);
        slowChargerNumber = (Integer)getIntent().getSerializableExtra(KEY_SLOW_CHARGER_NUMBER);
        slowChargerPower = (Integer)getIntent().getSerializableExtra(KEY_SLOW_CHARGER_POWER);
        if (quickChargerNumber != null) {
            quickChargerNumberView.setText(String.valueOf(quickChargerNumber));
        }
        if (quickChargerPower != null) {
            quickChargerPowerView.setText(String.valueOf(quickChargerPower));
        }
        if (slowChargerNumber != null) {
            slowChargerNumberView.setText(String.valueOf(slowChargerNumber));
        }
        if (slowChargerPower != null) {
            slowChargerPowerView.setText(String.valueOf(slowChargerPower));
        }

    }

    private void initView() {
        CommonNavigationBarView navigationBar = findViewById(R.id.navigation_bar);
        navigationBar.setOptTextVisibility(true);
        navigationBar.setOptText("确认");
        navigationBar.setTitle("数量与功率");
        navigationBar.setBackListener(v -> this.onBackClicked(v));
        navigationBar.setOptTextListener(v -> this.onConfirmClicked(v));
        findViewById(R.id.iv_quick_charger_setting).setOnClickListener(v -> this.onQuickChargerSettingClicked(v));
        findViewById(R.id.iv_slow_charger_setting).setOnClickListener(v -> this.onSlowChargerSettingClicked(v));
        quickChargerNumberView = findViewById(R.id.tv_quick_charger_number_value);
        quickChargerPowerView = findViewById(R.id.tv_quick_charger_power_value);
        slowChargerNumberView = findViewById(R.id.tv_slow_charger_number_value);
        slowChargerPowerView = findViewById(R.id.tv_slow_charger_power_value);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Any field may be null, and the caller then reads null for that key. Integer arguments select
     * the Serializable putExtra overload, which is what lets nulls through.
     */
    private void onConfirmClicked(View v) {
        Intent intent = new Intent();
        intent.putExtra(KEY_QUICK_CHARGER_NUMBER, quickChargerNumber);
        intent.putExtra(KEY_QUICK_CHARGER_POWER, quickChargerPower);
        intent.putExtra(KEY_SLOW_CHARGER_NUMBER, slowChargerNumber);
        intent.putExtra(KEY_SLOW_CHARGER_POWER, slowChargerPower);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void onQuickChargerSettingClicked(View v) {
        ChargerNumberAndPowerSelectionView dialog = ChargerNumberAndPowerSelectionView.newInstance(quickChargerNumber, quickChargerPower);
        dialog.setListener(new ChargerNumberAndPowerSelectionView.Listener() {
            @Override
            public void onSelected(Integer number, Integer power) {
                quickChargerNumber = number;
                quickChargerPower = power;
                // A null from the dialog means the field was left empty, so the label is blanked
                // rather than keeping the previous number.
                if (number != null) {
                    quickChargerNumberView.setText(String.valueOf(number));
                } else {
                    quickChargerNumberView.setText("");
                }
                if (power != null) {
                    quickChargerPowerView.setText(String.valueOf(power));
                } else {
                    quickChargerPowerView.setText("");
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "charger_amount_and_power_picker");
    }

    private void onSlowChargerSettingClicked(View v) {
        // Same flow as the quick charger picker, but seeded with and writing back to the slow
        // charger pair.
        ChargerNumberAndPowerSelectionView dialog = ChargerNumberAndPowerSelectionView.newInstance(slowChargerNumber, slowChargerPower);
        dialog.setListener(new ChargerNumberAndPowerSelectionView.Listener() {
            @Override
            public void onSelected(Integer number, Integer power) {
                slowChargerNumber = number;
                slowChargerPower = power;
                if (number != null) {
                    slowChargerNumberView.setText(String.valueOf(number));
                } else {
                    slowChargerNumberView.setText("");
                }
                if (power != null) {
                    slowChargerPowerView.setText(String.valueOf(power));
                } else {
                    slowChargerPowerView.setText("");
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "charger_amount_and_power_picker");
    }

    /**
     * Passing Integer rather than int makes Java choose putExtra(String, Serializable), so a null
     * count or power is stored and later read back as null. The result arrives in the caller's
     * onActivityResult under reqCode.
     */
    public static void start(Activity activity, int reqCode, Integer quickChargerNumber, Integer quickChargerPower, Integer slowChargerNumber, Integer slowChargerPower) {
        Intent intent = new Intent(activity, ChargerNumberAndPowerSelectionActivity.class);
        intent.putExtra(KEY_QUICK_CHARGER_NUMBER, quickChargerNumber);
        intent.putExtra(KEY_QUICK_CHARGER_POWER, quickChargerPower);
        intent.putExtra(KEY_SLOW_CHARGER_NUMBER, slowChargerNumber);
        intent.putExtra(KEY_SLOW_CHARGER_POWER, slowChargerPower);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_pile_charger_number_and_power_selection);
        // initView must run first, because initData writes into the TextViews that initView looks
        // up. Reversing the calls would throw NullPointerException.
        initView();
        initData();
    }
}
