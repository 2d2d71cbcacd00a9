/*
 * An AppCompatEditText that also holds one PoiSearchItemData object, set and read by the caller,
 * alongside its text.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData;

/**
 * @file: EditTextWithDataView
 * <p>
 * @Description:设置数据的视图
 */
public class EditTextWithDataView extends AppCompatEditText {

    public PoiSearchItemData data;


    public EditTextWithDataView(Context context) {
        super(context);
    }

    /**
     * Stores the object and returns the same argument, so a call can be used inline; null is
     * stored as given.
     */
    public PoiSearchItemData setData(PoiSearchItemData data) {
        this.data = data;
        return data;
    }

    public PoiSearchItemData getData() {
        return data;
    }

    public EditTextWithDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
