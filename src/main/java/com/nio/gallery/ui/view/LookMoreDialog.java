/*
 * Bottom dialog fragment that lists strings in a RecyclerView and has a cancel button. A builder
 * writes the list, listener and tag straight into fields of a new instance, and the views built in
 * onViewCreated read them from there. Item taps, cancel taps and dismissals are reported to the
 * listener. A tap on the main layout dismisses the dialog, but cancel only notifies, so the
 * listener must dismiss it.
 */
package com.nio.gallery.ui.view;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.gallery.R;

import java.util.List;

public class LookMoreDialog extends BaseDialogFragment {

    private List<String> items;
    private OnClickListener listener;
    /**
     * Returned by getDialogTag; only the builder sets it, so a dialog made with a constructor has
     * a null tag.
     */
    private String tag;
    private View mainLayout;
    private RecyclerView recyclerView;
    private TextView cancelButton;
    /**
     * Alpha 0x5f (95 of 255, about 37%) over black gives a dimmed window background.
     */
    public static final int BACKGROUND_COLOR = 0x5f000000;

    /**
     * The framework needs a public no-argument constructor to re-create a fragment; an instance
     * made this way has no items, listener or tag.
     */
    public LookMoreDialog() {
    }

    @SuppressLint("ValidFragment")
    public LookMoreDialog(FragmentActivity activity) {
        super(activity);
    }

    @SuppressLint("ValidFragment")
    public LookMoreDialog(Fragment fragment) {
        super(fragment);
    }

    public interface OnClickListener {

        void onDialogCancel(LookMoreDialog dialog);

        void onDialogDismissed(LookMoreDialog dialog);

        void onItemClick(LookMoreDialog dialog,int position);
    }

    public class LookMoreDialogViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private View divider;

        public LookMoreDialogViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            divider = itemView.findViewById(R.id.line);
        }


        /**
         * The click listener keeps the position this holder was bound at; when the holder is
         * rebound it gets a new listener.
         */
        public void bind(String item, int position) {
            titleView.setText(item);
            itemView.setOnClickListener(v -> onItemClicked(position,v));
        }

        private void onItemClicked(final int pos,View v) {
            if (listener!=null)listener.onItemClick(LookMoreDialog.this,pos);
        }
    }


    public static final class LookMoreDialogBuilder {
        private List<String> items;
        private OnClickListener listener;

        private LookMoreDialogBuilder() {
        }

        public static LookMoreDialogBuilder newBuilder() {
            return new LookMoreDialogBuilder();
        }

        /**
         * The builder's list reference is shared, not copied, so later changes to that list show
         * on the next bind.
         */
        public LookMoreDialog buildForFragment(Fragment fragment, String tag){
            LookMoreDialog dialog = new LookMoreDialog(fragment);
            dialog.items = this.items;
            dialog.tag = tag;
            dialog.listener = this.listener;
            return dialog;
        }

        public LookMoreDialog buildForActivity(FragmentActivity activity,String tag){
            LookMoreDialog dialog = new LookMoreDialog(activity);
            dialog.items = this.items;
            dialog.tag = tag;
            dialog.listener = this.listener;
            return dialog;
        }

        public LookMoreDialogBuilder setItems(List<String> mList) {
            items = mList;
            return this;
        }


        public LookMoreDialogBuilder setListener(OnClickListener mOnClickListener) {
            listener = mOnClickListener;
            return this;
        }
    }

    @Override
    public String getDialogTag() {
        return tag;
    }

    /**
     * Runs from onViewCreated, once the dialog exists; any exception, such as one from a null
     * getDialog(), is printed and the remaining window setup is skipped.
     */
    public void initWindow() {
        try {

            Window window = getDialog().getWindow();
            if (window == null) {
                return;
            }
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setBackgroundDrawable(new ColorDrawable(BACKGROUND_COLOR));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.look_more_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_look_more_bottom_dialog, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base dismissal, so the listener hears both main-layout taps and outside
        // dismiss calls.
        if (listener!=null){
            listener.onDialogDismissed(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWindow();
        initViews(view);
    }

    private void initViews(View view) {
        mainLayout = view.findViewById(R.id.common_reply_main_layout);
        // Tapping the main layout closes the dialog, which then reports through onDismiss.
        mainLayout.setOnClickListener(this::onMainLayoutClick);
        setView(view);
    }

    private void onMainLayoutClick(View view) {
        this.dismiss();
    }

    public void setView(View view) {
        recyclerView = view.findViewById(R.id.rv_recycler);
        cancelButton = view.findViewById(R.id.tv_cancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new LookMoreDialogAdapter());
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * Only notifies the listener; the dialog stays open unless the listener dismisses it.
     */
    private void onCancelClick(View view) {
        if (listener!=null) {
            listener.onDialogCancel(this);
        }
    }

    public class LookMoreDialogAdapter extends RecyclerView.Adapter<LookMoreDialogViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull LookMoreDialogViewHolder holder, int position) {
            // A position past the end of the list leaves the holder with its previous text and
            // click listener.
            if (items != null && items.size() > position)
                holder.bind(items.get(position), position);
        }

        @NonNull
        @Override
        public LookMoreDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LookMoreDialogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_selected_bottom_list_item,parent,false));
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return items != null ? items.size() : 0;
        }
    }
}
