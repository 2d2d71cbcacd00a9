/*
 * Shows a screen for editing one text value and returning it to the caller. start puts the title,
 * hint, initial text, length limit and mandatory flag into the intent and starts the screen for a
 * result. onCreate sets the layout, then initView reads those extras and wires up the navigation
 * bar. Confirm trims the text, shows a toast and stays open if the field is mandatory and empty,
 * and otherwise returns the text under "name" with RESULT_OK. Back calls onBackPressed without
 * setting a result in this class.
 */
package cn.com.evsano.chargingpile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public class NameEditActivity extends TransBaseActivity {

    /**
     * These keys are shared by start and initView. The result key "name" is a separate literal
     * that happens to match extraName's value.
     */
    private static String extraTitle = "title";
    private static String extraHint = "hint";
    private static String extraName = "name";
    private static String extraMaxLength = "max_length";
    private static String extraMandatory = "is_mandatory";

    private EditText editText;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Trimming means input of only whitespace counts as empty. A mandatory field rejects it, and
     * an optional field returns "".
     */
    private void onConfirmClicked(boolean mandatory, String title, View view) {
        String name = editText.getText().toString();
        if (name != null) {
            name = name.trim();
        }
        if (mandatory && TextUtils.isEmpty(name)) {
            ToastUtil.showToast(NameEditActivity.this, "请填写" + title);
            return;
        }
        Intent data = new Intent();
        data.putExtra("name", name);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void initView() {
        String title = getIntent().getStringExtra(extraTitle);
        String hint = getIntent().getStringExtra(extraHint);
        String name = getIntent().getStringExtra(extraName);
        // A missing or non-positive limit means no length filter is set. When a limit is set, the
        // new filter array replaces any filters the layout gave.
        int limitLength = getIntent().getIntExtra(extraMaxLength, 0);
        boolean mandatory = getIntent().getBooleanExtra(extraMandatory, false);

        CommonNavigationBarView navigationBarView = findViewById(R.id.navigation_bar);
        editText = findViewById(R.id.et_name);
        if (limitLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limitLength)});
        }
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        navigationBarView.setOptTextVisibility(true);
        navigationBarView.setOptText("确认");
        navigationBarView.setTitle(title);
        navigationBarView.setBackListener(this::onBackClicked);
        // The mandatory flag and the title are captured here for the confirm check and its toast
        // message.
        navigationBarView.setOptTextListener((view) -> {
            onConfirmClicked(mandatory, title, view);
        });
        // This runs after the length filter is set, so an initial name longer than the limit is
        // cut to the limit.
        if (!TextUtils.isEmpty(name)) {
            editText.setText(name);
        }
    }

    /**
     * A limit of 0 or below means no limit, and an empty placeHolder keeps the layout's hint. The
     * result comes back to the caller's onActivityResult with requestCode.
     */
    public static void start(Activity activity, int requestCode, int limit, String original, String title, String placeHolder, boolean required) {
        Intent intent = new Intent(activity, NameEditActivity.class);
        intent.putExtra(extraTitle, title);
        intent.putExtra(extraHint, placeHolder);
        intent.putExtra(extraName, original);
        intent.putExtra(extraMaxLength, limit);
        intent.putExtra(extraMandatory, required);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initView, whose findViewById calls depend on this layout.
        setContentView(R.layout.activity_charging_pile_name_edit);
        initView();
    }
}
