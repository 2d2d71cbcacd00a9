/*
 * Edits a name like a plain text editor, but with a live operator search. Each text change that a
 * pick did not cause queries operators by that text and fills a list under the field. Picking an
 * operator writes its name into the field and hides the list. operatorSelected skips the search
 * for the change a pick makes, and searchGeneration drops replies from searches that were
 * overtaken. Confirm returns the trimmed text under "name" with RESULT_OK, or shows a toast if the
 * field is mandatory and empty.
 */
package cn.com.evsano.chargingpile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.chargingpile.data.api.PEApi;
import cn.com.evsano.chargingpile.data.model.Operator;
import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.coremodel.ConsumerObserver;
import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.network.RxSchedulers;
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.IDataAdapter;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

import java.util.ArrayList;
import java.util.List;

public class OperatorEditActivity extends TransBaseActivity {

    private static String extraTitle = "title";
    private static String extraHint = "hint";
    private static String extraName = "name";
    private static String extraMaxLength = "max_length";
    private static String extraMandatory = "is_mandatory";

    private EditText editText;
    private RecyclerView operatorList;
    private OperatorAdapter adapter;

    // Set when the text is filled in from a picked operator, so that change does not start a new search
    private boolean operatorSelected;

    // Raised by every search and every pick; a response from an older search is dropped
    private int searchGeneration;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * The result is whatever text is in the field. It does not have to be an operator from the
     * list.
     */
    private void onConfirmClicked(boolean mandatory, String title, View view) {
        String name = editText.getText().toString();
        if (name != null) {
            name = name.trim();
        }
        if (mandatory && TextUtils.isEmpty(name)) {
            ToastUtil.showToast(OperatorEditActivity.this, "请填写" + title);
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
        int limitLength = getIntent().getIntExtra(extraMaxLength, 0);
        boolean mandatory = getIntent().getBooleanExtra(extraMandatory, false);

        CommonNavigationBarView navigationBarView = findViewById(R.id.navigation_bar);
        editText = findViewById(R.id.et_name);
        operatorList = findViewById(R.id.rv_operator);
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
        navigationBarView.setOptTextListener((view) -> {
            onConfirmClicked(mandatory, title, view);
        });
        // The initial text is set before the watcher is added, so a prefilled name does not start
        // a search.
        if (!TextUtils.isEmpty(name)) {
            editText.setText(name);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag is cleared after every change, so only the one change caused by a pick
                // is skipped.
                if (!operatorSelected) {
                    searchOperators(s.toString());
                }
                operatorSelected = false;
            }
        });
        adapter = new OperatorAdapter(OperatorEditActivity.this, new OperatorHolder.OperatorSelectedListener() {
            @Override
            public void onOperatorSelected(Operator operator) {
                // The flag must be set before setText, because setText runs afterTextChanged right
                // away. Raising the generation makes any reply still in flight be ignored, so it
                // cannot show the list again. The length filter still applies to the picked name.
                operatorSelected = true;
                searchGeneration++;
                editText.setText(operator.getOperatorName());
                if (!TextUtils.isEmpty(editText.getText())) {
                    // Puts the cursor at the end of the picked name.
                    editText.setSelection(editText.getText().length());
                }
                updateListVisibility(false);
            }
        });
        operatorList.setLayoutManager(new LinearLayoutManager(OperatorEditActivity.this));
        operatorList.setAdapter(adapter);
    }

    private void searchOperators(String name) {
        // The generation is raised even for empty text, so a pending reply for earlier text cannot
        // refill the list after it has been cleared.
        final int generation = ++searchGeneration;
        if (TextUtils.isEmpty(name)) {
            adapter.clear();
            updateListVisibility(false);
            return;
        }
        PEApi.queryOperatorByName(name)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ConsumerObserver<List<Operator>>() {
                    @Override
                    public void onNext(List<Operator> operators) {
                        // Example: typing "a" and then "ab" gives generations 1 and 2. A late
                        // reply for "a" sees 1 != 2 and is ignored.
                        if (generation != searchGeneration) {
                            return;
                        }
                        adapter.clear();
                        // A null or empty result leaves the list cleared and hidden.
                        if (operators == null || operators.size() <= 0) {
                            updateListVisibility(false);
                            return;
                        }
                        updateListVisibility(true);
                        List<IDataAdapter> viewModels = new ArrayList<>();
                        for (Operator operator : operators) {
                            viewModels.add(OperatorAdapter.wrapOperator(operator));
                        }
                        adapter.addAll(viewModels);
                    }

                    @Override
                    public void onError(int code, String message, String error, BaseResponse<?> response) {

                    }
                });
    }

    private void updateListVisibility(boolean visibility) {
        // Does nothing if called before initView has found the list.
        if (operatorList == null) {
            return;
        }
        if (visibility) {
            operatorList.setVisibility(View.VISIBLE);
        } else {
            operatorList.setVisibility(View.GONE);
        }
    }

    /**
     * This uses the same extra keys and defaults as NameEditActivity.start. The result comes back
     * under "name".
     */
    public static void start(Activity activity, int requestCode, int limit, String original, String title, String placeHolder, boolean required) {
        Intent intent = new Intent(activity, OperatorEditActivity.class);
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
        setContentView(R.layout.activity_charging_pile_operator_edit);
        initView();
    }
}
