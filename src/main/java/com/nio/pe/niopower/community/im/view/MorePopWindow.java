/*
 * Shows a dropdown menu with an add-friend row and a chat row. Tapping either row calls the
 * matching listener method and then closes the popup. showPopupWindow toggles the popup: it opens
 * below the anchor view when hidden and is dismissed when already showing.
 */
package com.nio.pe.niopower.community.im.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TableRow;

import com.nio.pe.niopower.community.R;

public class MorePopWindow extends PopupWindow {


    @SuppressLint("InflateParams")
    public MorePopWindow(Activity context, final PopClickListener listener) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.community_popupwindow_add, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup or the back key dismiss
        // it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A fully transparent background, so only the inflated layout's own drawing is visible.
        setBackgroundDrawable(new ColorDrawable(0x0000));
        setAnimationStyle(R.style.AnimationPreview);

        TableRow tr_addFriends = view.findViewById(R.id.tr_addfriends);
        TableRow tr_chatRoom = view.findViewById(R.id.tr_chatroom);
        tr_addFriends.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onAddFriendClick();
                dismiss();
            }
        });
        tr_chatRoom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onInitChat();
                dismiss();
            }
        });

    }

    public interface PopClickListener{
        void onInitCommunityGroup();

        void onAddFriendClick();

        void onInitChat();

        void onFace2Face();

    }

    public void showPopupWindow(View view) {
        if (!isShowing()) {
            // 以下拉方式显示popupwindow
            showAsDropDown(view, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
