/*
 * Binds a RouteCardViewModel to a RoutePlanningCardItemView. The base class inflates the layout
 * named by getLayoutResId, initView casts the inflated root, and bindData passes the model's Power
 * and the click listener to the view. createHolder copies the context, view type and listener, so
 * every holder it produces reports clicks to the same listener.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.view.ViewGroup;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.coremodel.route.ChargingPileModel;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerViewHolder;

public class RoutePlanningCardHolder extends BaseRecyclerViewHolder<RoutePlanningCardAdapter.RouteCardViewModel> {
    public RoutePlanningCardItemClickListener clickListener;
    public RoutePlanningCardItemView itemView;


    /**
     * Leaves clickListener null.
     */
    public RoutePlanningCardHolder(Context context, int viewType) {
        super(context, viewType);
    }

    public RoutePlanningCardHolder(Context context, int viewType, RoutePlanningCardItemClickListener listener) {
        super(context, viewType);
        this.clickListener = listener;
    }

    @Override
    public void initView() {
        // The root of the card layout must be a RoutePlanningCardItemView, or this cast throws.
        itemView = (RoutePlanningCardItemView) inflatedView;
    }

    @Override
    public BaseRecyclerViewHolder createHolder() {
        return new RoutePlanningCardHolder(context, viewType, clickListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.route_planning_card_item_view;
    }

    @Override
    public void bindData(int position, RoutePlanningCardAdapter.RouteCardViewModel data, int viewType, ViewGroup parent) {
        ChargingPileModel.Power power = data.getPower();
        itemView.bindPower(power);
        // The listener is set again on every bind, so a recycled view always reports to this
        // holder's listener.
        itemView.setCardItemClickListener(clickListener);

    }
    public interface RoutePlanningCardItemClickListener {
        void onItemClick(ChargingPileModel.Power power);
    }
}
