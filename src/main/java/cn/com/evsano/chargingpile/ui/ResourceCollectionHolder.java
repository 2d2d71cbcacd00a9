/*
 * Binds one saved resource to a ResourceCollectionItemView and forwards taps to a
 * CollectionResourceClickListener. A click reports the item and a long click reports the whole
 * view model. Both read viewModel, which bindData sets, so they act on the row last bound. Either
 * call is skipped when no listener was given.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.coremodel.PowerCollectionDataModel;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerViewHolder;

public class ResourceCollectionHolder extends BaseRecyclerViewHolder<ResourceCollectionAdapter.ResourceCollectionViewModel> {

    public ResourceCollectionItemView itemView;
    public ResourceCollectionAdapter.ResourceCollectionViewModel viewModel;
    private CollectionResourceClickListener listener;

    public ResourceCollectionHolder(Context context, int viewType, CollectionResourceClickListener listener) {
        super(context, viewType);
        this.listener = listener;
    }

    @Override
    public void initView() {
        // The cast requires resource_collection_item to have a ResourceCollectionItemView at its
        // root.
        itemView = (ResourceCollectionItemView) inflatedView;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(viewModel.getItem());
                }
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(viewModel);
                }
                // Returning false leaves the long press unconsumed, so releasing after it can
                // still fire the click listener as well.
                return false;
            }
        });
    }

    @Override
    public BaseRecyclerViewHolder createHolder() {
        // Passes the listener on so every copy reports to the same receiver.
        return new ResourceCollectionHolder(context, viewType, listener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.resource_collection_item;
    }

    @Override
    public void bindData(int viewType, ResourceCollectionAdapter.ResourceCollectionViewModel data, int position, ViewGroup parent) {
        // Stored for the click and long-click listeners set in initView.
        viewModel = data;
        itemView.bind(data.getItem());
    }

    /**
     * onItemClick receives only the data item. onItemLongClick receives the view model wrapping
     * it.
     */
    public interface CollectionResourceClickListener {
        void onItemClick(PowerCollectionDataModel.PowerCollectionItem item);
        void onItemLongClick(ResourceCollectionAdapter.ResourceCollectionViewModel rcViewModel);
    }
}
