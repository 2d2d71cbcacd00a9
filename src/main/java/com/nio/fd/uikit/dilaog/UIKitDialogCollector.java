/*
 * Static factories that build each dialog variant, set its texts and callbacks, and return the
 * dialog with its content views already bound by createContent(). The caller still has to call
 * show(). Each factory returns null if the dialog's window is null, because createContent() then
 * returns null. The variants use the left and right listener slots in different ways, so the
 * argument names do not always match the slot they fill.
 */
package com.nio.fd.uikit.dilaog;

import android.content.Context;

import com.nio.fd.uikit.bean.UIKitDialogItemBean;

import java.util.List;

public class UIKitDialogCollector {
    /**
     * Tapping a list row dismisses the dialog and passes that row's item to onItemClick.onClick2.
     * The bottom row shows actionRight as its label, and tapping it calls onCancelClick.
     */
    public static UIKitDialogHelper createOptionDialog(Context context,
                                                       List<UIKitDialogItemBean> items,
                                                       String actionRight,
                                                       UIKitDialogHelper.OnDialogClick onCancelClick,
                                                       UIKitDialogHelper.OnClickParams onItemClick) {
        return new UIKitOptionDialog(context)
                .setItems(items).withActionRight(actionRight)
                .setLeftClickListener(onCancelClick)
                .setClickParamsListener(onItemClick)
                .createContent();
    }

    /**
     * Only the right-hand (OK) button of the prompt layout is labelled, using actionLeft. The left
     * button stays hidden because no left text is set. Tapping the visible button calls
     * onCancelClick, which goes through the left listener slot.
     */
    public static UIKitDialogHelper createPromptDialog(Context context,
                                                       String content,
                                                       String actionLeft,
                                                       UIKitDialogHelper.OnDialogClick onCancelClick) {
        return new UIKitPromptDialog(context)
                .withContent(content).withActionRight(actionLeft)
                .setLeftClickListener(onCancelClick)
                .createContent();
    }

    /**
     * The button labelled actionLeft triggers onCancelClick through the right slot. The button
     * labelled actionRight triggers onSureClick through the left slot.
     */
    public static UIKitDialogHelper createConfirmDialog(Context context,
                                                        String content,
                                                        String actionLeft,
                                                        String actionRight,
                                                        UIKitDialogHelper.OnDialogClick onCancelClick,
                                                        UIKitDialogHelper.OnDialogClick onSureClick) {
        return new UIKitPromptDialog(context)
                .withContent(content).withActionLeft(actionLeft).withActionRight(actionRight)
                .setRightClickListener(onCancelClick).setLeftClickListener(onSureClick)
                .createContent();
    }

    /**
     * Tapping a grid item dismisses the dialog and passes the item to onItemClick. The close icon
     * only dismisses.
     */
    public static UIKitDialogHelper createShareDialog(Context context,
                                                      List<UIKitDialogItemBean> items,
                                                      String title,
                                                      UIKitDialogHelper.OnClickParams onItemClick) {
        return new UIKitShareDialog(context).setItems(items).withTitle(title)
                .setClickParamsListener(onItemClick).createContent();
    }

    /**
     * onSureClick receives the EditText itself instead of the tapped button, so the caller can
     * read what was typed.
     */
    public static UIKitDialogHelper createTextFieldDialog(Context context,
                                                          String title,
                                                          String hint,
                                                          String actionRight,
                                                          UIKitDialogHelper.OnDialogClick onSureClick) {
        return new UIKitTextFieldDialog(context)
                .setHint(hint).withTitle(title).withActionRight(actionRight)
                .setLeftClickListener(onSureClick).createContent();
    }
}
