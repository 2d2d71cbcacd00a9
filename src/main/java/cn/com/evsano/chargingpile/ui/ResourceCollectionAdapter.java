/*
 * Lists saved charging resources. createViewModel wraps each collection item in a view model whose
 * view type, 1, equals the one used to register ResourceCollectionHolder in the constructor. The
 * click listener passed to the constructor goes to that holder.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;

import com.nio.pe.niopower.coremodel.PowerCollectionDataModel;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerAdapter;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.IDataAdapter;

public class ResourceCollectionAdapter extends BaseRecyclerAdapter {

    /**
     * Starts at -1; getSelectedPosition returns whatever value is stored here.
     */
    private int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }


    public static final class ResourceCollectionViewModel implements IDataAdapter {

        private final PowerCollectionDataModel.PowerCollectionItem item;

        public ResourceCollectionViewModel(PowerCollectionDataModel.PowerCollectionItem item) {
            super();
            this.item = item;
        }

        @Override
        public int getViewType() {
            return ResourceCollectionAdapter.RESOURCE_VIEW_TYPE;
        }

        public PowerCollectionDataModel.PowerCollectionItem getItem() {
            return item;
        }
    }

    /**
     * Used both by the view model and for the holder registration, so the two stay paired only
     * while they share this value.
     */
    private static final int RESOURCE_VIEW_TYPE = 1;

    public ResourceCollectionAdapter(Context context,
                                     ResourceCollectionHolder.CollectionResourceClickListener listener) {
        super(context);

        // The registered holder passes its listener to every copy it creates.
        registerViewHolder(new ResourceCollectionHolder(context, RESOURCE_VIEW_TYPE, listener));

    }

    public static IDataAdapter createViewModel(PowerCollectionDataModel.PowerCollectionItem item) {
        return new ResourceCollectionViewModel(item);
    }

}
