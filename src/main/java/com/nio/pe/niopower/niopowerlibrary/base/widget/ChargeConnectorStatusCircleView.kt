/*
 * A LinearLayout that inflates the connector status circle layout into itself and exposes setters
 * for the ring stroke colour, the status text and the text colour. The lateinit container and text
 * view are only assigned in the constructor, so no setter may run before inflation.
 */
package com.nio.pe.niopower.niopowerlibrary.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.pe.niopower.niopowerlibrary.R

class ChargeConnectorStatusCircleView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        LayoutInflater.from(getContext()).inflate(R.layout.connector_status_circle, this, true)
        container = findViewById(R.id.charger_connector_container);
        statusTV = findViewById(R.id.charger_connector_status);
    }
    private lateinit var container: ConstraintLayout
    private lateinit var statusTV : TextView
    /**
     * Replaces the container background's stroke with a 2 px line; the background must be a
     * GradientDrawable and the string a format Color.parseColor accepts, such as "#FF0000".
     */
    fun setBackgroundColor(color : String){
        val gradientDrawable =  container.background
        (gradientDrawable as GradientDrawable).setStroke(2, Color.parseColor(color))
    }
    fun setStatus(status : String?){
        statusTV.setText(status);
    }
    fun setTextColor(color : String) {
        statusTV.setTextColor(Color.parseColor(color));
    }


}
