/*
 * A one-choice picker overlay: showPlates loads an array of plate strings and a preselected index
 * into a number picker, show makes it visible, and the confirm button turns the picker index into
 * a plate and passes it to the listener. Tapping the root view closes it without committing
 * anything. Each hide puts the picker back on the last committed index. The child views are looked
 * up in onFinishInflate, so showPlates, setData and hide work only after inflation.
 */
package cn.com.evsano.chargingpile.ui.charging;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.base.view.SimpleNumberPicker;

public class ChargingpilePlatePicker extends RelativeLayout implements View.OnClickListener {

    /**
     * The confirmed picker index is used as an index into this array, so it needs an entry for
     * every value the picker can return.
     */
    private String[] plates;
    /**
     * The last committed index. Example: value is 1 and the user scrolls to 3, then taps outside;
     * hide sets the picker back to 1.
     */
    private int value = 0;
    private String selectedPlate;

    private View confirmButton;
    private SimpleNumberPicker picker;

    public interface OnPlatePickedListener {
        void onPlatePicked(String plate);
    }

    private OnPlatePickedListener listener;

    public ChargingpilePlatePicker(Context context) {
        super(context);
    }

    public ChargingpilePlatePicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargingpilePlatePicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hide() {
        setVisibility(GONE);
        // This discards any scroll position that was never confirmed. On confirm, value has
        // already been set to the picker's value, so the picker stays where it is.
        picker.setValue(value);
    }

    public void showPlates(String[] plates, int value) {
        this.plates = plates;
        this.value = value;

        picker.setDisplayedValues(plates);
        picker.setValue(value);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_confirm) {
            value = picker.getValue();
            // The index is stored before hide runs, so the reset in hide keeps the newly chosen
            // position.
            selectedPlate = plates[value];

            if (listener != null) {
                listener.onPlatePicked(selectedPlate);
            }

            hide();
        }

        // This id is compared with the id of the clicked view itself. Tapping the overlay area
        // therefore works as a cancel.
        if (v.getId() == R.id.charging_pile_plate_picker) {
            hide();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        confirmButton = findViewById(R.id.btn_confirm);
        picker = findViewById(R.id.picker);

        confirmButton.setOnClickListener(this);
        picker.setOnClickListener(this);
        // The root view listens for its own clicks; onClick uses that for the outside-tap cancel.
        setOnClickListener(this);
    }

    /**
     * Only the strings are replaced. value and the picker's current index stay as they are, so
     * they must still fall inside the new array.
     */
    public void setData(String[] plates) {
        this.plates = plates;
        picker.setDisplayedValues(plates);
    }

    public void setListener(OnPlatePickedListener listener) {
        this.listener = listener;
    }
}
