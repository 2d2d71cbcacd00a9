package cn.com.evsano.common.base.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinning progress dialog with a message, not cancelled by outside taps.
 */
public class NioProgressDialog extends ProgressDialog {

    public NioProgressDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_SPINNER);
        setCanceledOnTouchOutside(false);
    }
}
