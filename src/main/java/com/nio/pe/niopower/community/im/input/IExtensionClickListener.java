/*
 * The input bar's events go to one implementer. Send passes the current text, the toggles pass the
 * board they affect, and the three TextWatcher-shaped methods and onKey relay the edit field's
 * events. The last two methods report the extension board opening, with an int, and closing.
 */
package com.nio.pe.niopower.community.im.input;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/** What the chat screen hears from its input bar. */
public interface IExtensionClickListener {
    void onSendToggleClick(View v, String text);

    void onSwitchToggleClick(View v, ViewGroup inputBoard);

    void onVoiceInputToggleTouch(View v, MotionEvent event);

    void onEmoticonToggleClick(View v, ViewGroup extensionBoard);

    void onPluginToggleClick(View v, ViewGroup extensionBoard);

    void onPluginClicked(IPluginModule pluginModule, int position);

    void onEditTextClick(EditText editText);

    void beforeTextChanged(CharSequence s, int start, int count, int after);

    void onTextChanged(CharSequence s, int start, int before, int count);

    void afterTextChanged(Editable s);

    boolean onKey(View v, int keyCode, KeyEvent event);

    void onExtensionExpanded(int h);

    void onExtensionCollapsed();
}
