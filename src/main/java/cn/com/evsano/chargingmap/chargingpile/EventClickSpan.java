/*
 * A ClickableSpan base that carries an int position; setPosition and updatePosition both overwrite
 * it, and getPosition reads it.
 */
package cn.com.evsano.chargingmap.chargingpile;

import android.text.style.ClickableSpan;

public abstract class EventClickSpan extends ClickableSpan {

    private int position;

    public final void setPosition(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }

    public final void updatePosition(int position) {
        this.position = position;
    }

}
