/*
 * Feeds operator rows to a recycler list. wrapOperator turns each Operator into an
 * OperatorViewModel whose view type selects the single registered OperatorHolder, and that holder
 * reports taps to the listener given here.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;

import cn.com.evsano.chargingpile.data.model.Operator;

import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerAdapter;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.IDataAdapter;

public class OperatorAdapter extends BaseRecyclerAdapter {

    /**
     * This is the only view type. It must match between getViewType and the holder registered in
     * the constructor.
     */
    private static final int VIEW_TYPE_OPERATOR = 1;
    /**
     * A value of -1 means no row is selected. This class only reads the value.
     */
    private int selectedPosition = -1;

    public OperatorAdapter(Context context, OperatorHolder.OperatorSelectedListener listener) {
        super(context);
        // The registered holder carries the listener, and its createHolder copies that listener
        // into each new holder.
        registerViewHolder(new OperatorHolder(this.context, VIEW_TYPE_OPERATOR, listener));
    }

    public static IDataAdapter wrapOperator(Operator operator) {
        return new OperatorViewModel(operator);
    }

    public static final class OperatorViewModel implements IDataAdapter {
        private Operator operator;

        public OperatorViewModel(Operator operator) {
            this.operator = operator;
        }

        public Operator getOperator() {
            return operator;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE_OPERATOR;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

}
