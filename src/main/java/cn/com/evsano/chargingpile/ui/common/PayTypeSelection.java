/*
 * Presents a non-cancelable bottom sheet listing pay options and reports the one the user
 * confirms. newInstance stores the option list and the initially selected option in the arguments.
 * onViewCreated reads them back, binds a RecyclerView and wires the cancel, dismiss and confirm
 * buttons. selectedOption is shared between the fragment and the inner adapter's view holders: a
 * row click overwrites it and refreshes the list, and confirm passes it to the callback.
 */
package cn.com.evsano.chargingpile.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.chargingpile.data.model.PowerSwapOrderDetail;
import cn.com.evsano.map.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class PayTypeSelection extends BottomSheetDialogFragment {

    private static final String ITEM_LIST_KEY = "item_list";
    private static final String SELECTED_OPTION_KEY = "selected_option";
    public OnPayTypeSelected callback;
    /**
     * Compared by reference in bind, so only this exact instance is highlighted, not an equal but
     * distinct object.
     */
    private PowerSwapOrderDetail.PayOption selectedOption;

    /**
     * setCancelable(false) means back presses and outside touches do not close the sheet. It
     * closes only through the buttons wired in onViewCreated.
     */
    public static PayTypeSelection newInstance(ArrayList<PowerSwapOrderDetail.PayOption> payOptions, PowerSwapOrderDetail.PayOption selectedOption) {
        PayTypeSelection fragment = new PayTypeSelection();
        Bundle args = new Bundle();
        args.putSerializable(ITEM_LIST_KEY, payOptions);
        args.putSerializable(SELECTED_OPTION_KEY, selectedOption);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    public void setCallback(OnPayTypeSelected callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_right_type_selection, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance. A missing list gives a null adapter list, which getItemCount reports as
        // zero rows.
        List<PowerSwapOrderDetail.PayOption> optionList = (List<PowerSwapOrderDetail.PayOption>) getArguments().getSerializable(ITEM_LIST_KEY);
        selectedOption = (PowerSwapOrderDetail.PayOption) getArguments().getSerializable(SELECTED_OPTION_KEY);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_option);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new OptionRecyclerViewAdapter(optionList));

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayTypeSelection.this.dismiss();
            }
        });
        view.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayTypeSelection.this.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback, confirm does nothing and the sheet stays open. With a callback
                // but no selection, the sheet is dismissed without any report.
                if (callback != null) {
                    if (selectedOption != null) {
                        callback.onPayTypeSelected(selectedOption);
                    }
                    PayTypeSelection.this.dismiss();
                }
            }
        });
    }


    /**
     * Inner, not static, so its holders can read and write the fragment's selectedOption.
     */
    public class OptionRecyclerViewAdapter extends RecyclerView.Adapter<OptionRecyclerViewAdapter.ViewHolder> {

        private List<PowerSwapOrderDetail.PayOption> options;

        public OptionRecyclerViewAdapter(List<PowerSwapOrderDetail.PayOption> options) {
            this.options = options;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            viewHolder.bind(options.get(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_item_right_type, null);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return options == null ? 0 : options.size();
        }

        /**
         * Each holder remembers the option it was last bound to, so a click reports the row's
         * current item after recycling.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private TextView descView;
            private TextView remainingView;
            private LinearLayout container;
            private PowerSwapOrderDetail.PayOption option;

            public ViewHolder(View view) {
                super(view);
                descView = view.findViewById(R.id.tv_right_type_desc);
                remainingView = view.findViewById(R.id.tv_right_type_remainning);
                container = view.findViewById(R.id.ll_container);
                container.setOnClickListener(this);
            }

            public void bind(PowerSwapOrderDetail.PayOption option) {
                this.option = option;
                descView.setText(option.getPayTypeName());
                remainingView.setText(option.getPayTypeDesc());
                // A null availability counts as unavailable. Disabled rows keep whatever selected
                // state they had and, being disabled, do not deliver clicks, so they cannot become
                // the selection.
                if (option.getAvailable() != null && option.getAvailable()) {
                    container.setEnabled(true);
                    descView.setEnabled(true);
                    remainingView.setEnabled(true);
                    if (option == selectedOption) {
                        container.setSelected(true);
                        descView.setSelected(true);
                        remainingView.setSelected(true);
                    } else {
                        container.setSelected(false);
                        descView.setSelected(false);
                        remainingView.setSelected(false);
                    }
                } else {
                    container.setEnabled(false);
                    descView.setEnabled(false);
                    remainingView.setEnabled(false);
                }
            }

            @Override
            public void onClick(View view) {

                // The whole list is rebound so the previous row loses its highlight and this one
                // gains it. Nothing is reported until confirm.
                selectedOption = option;
                OptionRecyclerViewAdapter.this.notifyDataSetChanged();
            }

        }
    }


    public interface OnPayTypeSelected {

        void onPayTypeSelected(PowerSwapOrderDetail.PayOption option);
    }
}
