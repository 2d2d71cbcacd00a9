/*
 * Row view for a POI search result, made of a type icon, a name and an address line. The three
 * child views are looked up in onFinishInflate, so the setters work only after the layout has been
 * inflated, for example through inflateView. Name setters apply a fixed dark text color. Address
 * setters hide the line when the text is empty and show it otherwise.
 */
package com.nio.pe.niopower.niopowerlibrary.poisearch;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nio.pe.niopower.niopowerlibrary.R;

public class PoiSearchItemView extends LinearLayout {
    public ImageView typeIconView;
    public TextView nameView;
    public TextView addressView;

    public PoiSearchItemView(Context context) {
        super(context);
    }

    public PoiSearchItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PoiSearchItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates without a parent, so the layout root must itself be a PoiSearchItemView or the cast
     * fails. No parent layout params are applied.
     */
    public static PoiSearchItemView inflateView(Context context) {
        return (PoiSearchItemView) LayoutInflater.from(context).inflate(R.layout.poisearch_view_poi_search_item, null);
    }

    public TextView getPoiSearchItemAddressView() {
        return this.addressView;
    }

    public TextView getPoiSearchItemNameView() {
        return this.nameView;
    }

    public ImageView getPoiSearchItemTypeIconView() {
        return this.typeIconView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.typeIconView = findViewById(R.id.iv_pio_icon);
        this.nameView = findViewById(R.id.poi_name);
        this.addressView = findViewById(R.id.poi_address);
    }

    /**
     * Null or empty text hides the address. Otherwise the address is shown in a fixed gray, which
     * overrides any earlier color.
     */
    public void setPoiSearchItemAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            addressView.setVisibility(GONE);
        } else {
            addressView.setVisibility(VISIBLE);
            addressView.setText(address);
            addressView.setTextColor(Color.parseColor("#999999"));
        }
    }

    public void setPoiSearchItemName(String name) {
        nameView.setText(name);
        nameView.setTextColor(Color.parseColor("#363C54"));
    }

    /**
     * Sets the icon as the view's background, not as its image source.
     */
    public void setPoiSearchItemTypeIcon(int iconRes) {
        this.typeIconView.setBackgroundResource(iconRes);
    }

    /**
     * The base color is set first; colored spans inside the sequence still take precedence over
     * it.
     */
    public void setPoiSearchItemName(CharSequence charSequence) {
        nameView.setTextColor(Color.parseColor("#363C54"));
        nameView.setText(charSequence);
    }

    /**
     * The resource overloads change only the text, not visibility or color, so an address hidden
     * earlier stays hidden.
     */
    public void setPoiSearchItemName(int nameRes) {
        nameView.setText(nameRes);
    }

    /**
     * Unlike the String overload, this leaves the text color alone, so span colors from keyword
     * highlighting stay visible.
     */
    public void setPoiSearchItemAddress(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            addressView.setVisibility(GONE);
        } else {
            addressView.setVisibility(VISIBLE);
            addressView.setText(charSequence);
        }
    }

    public void setPoiSearchItemAddress(int addressRes) {
        addressView.setText(addressRes);
    }

    public void setPoiSearchItemTypeIcon(Drawable drawable) {
        typeIconView.setBackground(drawable);
    }
}
