/*
 * A dialog that edits one count and power pair in two text fields and reports the parsed values to
 * a Listener. newInstance stores the starting values in the fragment arguments, and onCreateView
 * fills the fields from them. Confirm parses both fields, calls the listener and closes the
 * dialog.
 */
package cn.com.evsano.chargingpile.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.ToastUtil;

public class ChargerNumberAndPowerSelectionView extends DialogFragment {
    private static String ARG_NUMBER = "number";
    private static String ARG_POWER = "power";
    private EditText numberEditText;
    private EditText powerEditText;
    private Listener listener;

    public static ChargerNumberAndPowerSelectionView newInstance(Integer number, Integer power) {
        ChargerNumberAndPowerSelectionView dialog = new ChargerNumberAndPowerSelectionView();
        Bundle bundle = new Bundle();
        // putSerializable accepts null, so an absent value is stored and read back as null,
        // leaving that field empty.
        bundle.putSerializable(ARG_NUMBER, number);
        bundle.putSerializable(ARG_POWER, power);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.charging_map_number_and_power_selection, container, false);
        numberEditText = contentView.findViewById(R.id.et_number);
        powerEditText = contentView.findViewById(R.id.et_power);
        Integer number = (Integer) getArguments().getSerializable(ARG_NUMBER);
        Integer power = (Integer) getArguments().getSerializable(ARG_POWER);
        if (number != null) {
            numberEditText.setText(String.valueOf(number));
        }
        if (power != null) {
            powerEditText.setText(String.valueOf(power));
        }

        contentView.findViewById(R.id.tv_dismiss).setOnClickListener(v -> this.onDismissClicked(v));
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> this.onConfirmClicked(v));

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume because the dialog and its window exist by then. The default window
        // background is cleared behind the inflated layout, and touches outside no longer close
        // the dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
    }

    private void onDismissClicked(View v) {
        dismiss();
    }

    private void onConfirmClicked(View v) {
        submitSelection();
    }

    private void submitSelection() {
        // With no listener set, confirm does nothing and the dialog stays open.
        if (listener != null) {
            String numberInput = numberEditText.getText().toString();
            String powerInput = powerEditText.getText().toString();
            Integer number = null;
            Integer power = null;
            // An empty field becomes null rather than an error. Text that parseInt rejects, such
            // as "12a" or "3000000000" (above Integer.MAX_VALUE), shows a toast and returns with
            // the dialog still open.
            if (!TextUtils.isEmpty(numberInput)) {
                try {
                    number = Integer.parseInt(numberInput);
                } catch (Exception e) {
                    ToastUtil.showToast(getContext(), "请输入正确的数量");
                    return;
                }
            }
            // This is checked only after the number has parsed, so when both fields are bad only
            // the count toast appears.
            if (!TextUtils.isEmpty(powerInput)) {
                try {
                    power = Integer.parseInt(powerInput);
                } catch (Exception e) {
                    ToastUtil.showToast(getContext(),"请输入正确的功率");
                    return;
                }
            }
            // The listener runs before dismiss, so it receives the values while the dialog is
            // still shown.
            listener.onSelected(number, power);
            dismiss();
        }
    }

    public interface Listener {
        void onSelected(Integer number, Integer power);
    }
}
