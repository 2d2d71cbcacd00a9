/*
 * Abstract base for picker wheel widgets: holds the shared selection callback and makes each
 * subclass turn its wheels into a PickerResult.
 */
package com.nio.fd.uikit.pickerview.widgets;

import com.nio.fd.uikit.pickerview.interfaces.ISelectTimeCallback;
import com.nio.fd.uikit.pickerview.model.PickerResult;

public abstract class BaseWheelWidget {
    public ISelectTimeCallback callback;

    public void setCallback(ISelectTimeCallback callBack) {
        this.callback = callBack;
    }

    public abstract PickerResult buildResult();
}
