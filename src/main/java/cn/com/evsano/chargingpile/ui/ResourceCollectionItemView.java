/*
 * Row view for a saved resource: shows its name and fills a tag container with one text view per
 * tag, then one per activity. The child views are looked up in onFinishInflate, so bind works only
 * after the layout is inflated. bind clears the container first, so a reused row shows only the
 * current item's labels.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.coremodel.CardTagModel;
import com.nio.pe.niopower.coremodel.ChargingPileActivityModel;
import com.nio.pe.niopower.coremodel.PowerCollectionDataModel;

import java.util.List;

public class ResourceCollectionItemView extends RelativeLayout {

    private TextView nameView;
    private TagFlowView tagContainer;

    public ResourceCollectionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null or empty list adds nothing.
     */
    private void addActivityViews(List<ChargingPileActivityModel> activityList) {
        if (activityList == null || activityList.isEmpty()) {
            return;
        }
        for (ChargingPileActivityModel model : activityList) {
            TextView tv = createActivityView();
            tv.setText(model.activity_desc);
            tagContainer.addView(tv);
        }
    }

    /**
     * A null or empty list adds nothing. Each tag gets a freshly inflated text view.
     */
    private void addTagViews(List<CardTagModel> tagList) {
        if (tagList == null || tagList.isEmpty()) {
            return;
        }
        for (CardTagModel tagModel : tagList) {
            TextView tv = createTagView();
            tv.setText(tagModel.getTag_name());
            tagContainer.addView(tv);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nameView = findViewById(R.id.group_name);
        tagContainer = findViewById(R.id.tag_list);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts every touch, so child views never receive touches and the row itself handles
        // them, including its click and long-click listeners.
        return true;
    }

    private TextView createActivityView() {
        // Inflated with no parent, so the template root's layout_ attributes are not applied and
        // the container decides the child's layout.
        return (TextView) LayoutInflater.from(getContext()).inflate(R.layout.resource_collection_activity_view, null);
    }
    private TextView createTagView() {
        return (TextView) LayoutInflater.from(getContext()).inflate(R.layout.resource_collection_tag_view, null);
    }

    public void bind(PowerCollectionDataModel.PowerCollectionItem powerCollectionItem) {
        nameView.setText(powerCollectionItem.getResourceName());
        // Clearing first stops labels from a previously bound item from piling up when the row is
        // reused.
        tagContainer.removeAllViews();
        // Tags are added before activities, so they appear first in the container.
        addTagViews(powerCollectionItem.getTagList());
        addActivityViews(powerCollectionItem.getActivityList());
    }


}
