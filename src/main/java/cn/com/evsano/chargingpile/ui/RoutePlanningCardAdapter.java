/*
 * A recycler adapter for route planning cards. It registers one holder for view type 1, and
 * createViewModel wraps each Power in a model that also reports type 1, so every such item is
 * bound by that holder.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;

import com.nio.pe.niopower.coremodel.route.ChargingPileModel;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerAdapter;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.IDataAdapter;

public class RoutePlanningCardAdapter extends BaseRecyclerAdapter {

    public RoutePlanningCardAdapter(Context context, RoutePlanningCardHolder.RoutePlanningCardItemClickListener listener) {
        super(context);

        // The type 1 here must match the value returned by getViewType below, or items would not
        // find this holder.
        registerViewHolder(new RoutePlanningCardHolder(context, 1, listener));
    }

    public static final class RouteCardViewModel implements IDataAdapter {
        private final ChargingPileModel.Power power;

        public RouteCardViewModel(ChargingPileModel.Power power) {
            this.power = power;
        }

        public ChargingPileModel.Power getPower() {
            return power;
        }

        @Override
        public int getViewType() {
            return 1;
        }
    }

    /**
     * Returns the wrapper typed as IDataAdapter so callers can add it straight to the adapter's
     * data.
     */
    public static IDataAdapter createViewModel(ChargingPileModel.Power power) {
        return new RouteCardViewModel(power);
    }
}
