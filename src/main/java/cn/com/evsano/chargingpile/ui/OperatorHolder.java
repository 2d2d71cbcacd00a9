/*
 * Holds one operator row in the list. initView takes the inflated row and sets a click handler
 * that reports the operator of the currently bound view model to the listener. bindData stores
 * that view model, so a recycled holder reports the row it now shows. createHolder makes new
 * holders with the same context, view type and listener.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.evsano.chargingpile.data.model.Operator;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerViewHolder;

public class OperatorHolder extends BaseRecyclerViewHolder<OperatorAdapter.OperatorViewModel> {

    /**
     * Replaced on every bind, and read only when the row is clicked.
     */
    public OperatorAdapter.OperatorViewModel viewModel;
    public OperatorItemView operatorItemView;
    private OperatorSelectedListener listener;

    public interface OperatorSelectedListener {
        void onOperatorSelected(Operator operator);
    }

    public OperatorHolder(Context context, int viewType, OperatorSelectedListener listener) {
        super(context, viewType);
        this.listener = listener;
    }

    @Override
    public void initView() {
        // The row layout's root must be an OperatorItemView for this cast to work.
        operatorItemView = (OperatorItemView) inflatedView;
        operatorItemView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (listener != null) {
                                                        listener.onOperatorSelected(viewModel.getOperator());
                                                    }
                                                }
                                            }
        );
    }

    @Override
    public BaseRecyclerViewHolder createHolder() {
        // The listener is passed on, so every holder made from the registered one reports picks to
        // the same listener.
        return new OperatorHolder(context, viewType, listener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.charging_pile_operator_item;
    }

    @Override
    public void bindData(int position, OperatorAdapter.OperatorViewModel operatorViewModel, int itemType, ViewGroup parent) {
        viewModel = operatorViewModel;
        operatorItemView.setOperator(viewModel.getOperator());
    }
}
