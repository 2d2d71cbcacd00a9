/*
 * Base for LiveData observers that carry a fixed sticky flag and code plus a mutable state int;
 * subclasses supply onChanged, and the final accessors read and change the state.
 */
package cn.com.evsano.chargingpile.ui;

import androidx.lifecycle.Observer;

public abstract class BaseObserver<T> implements Observer<T> {

    private final boolean sticky;
    private final int code;
    private int state;

    public BaseObserver(boolean sticky, int code, int state) {
        this.sticky = sticky;
        this.code = code;
        this.state = state;
    }

    public final boolean isSticky() {
        return sticky;
    }

    public final int getCode() {
        return code;
    }

    public final int getState() {
        return state;
    }

    public final void setState(int state) {
        this.state = state;
    }
}
