/*
 * Shows one contributor row: a name, an optional status label and an avatar with a medal, inflated
 * from a card layout into this LinearLayout. Every constructor inflates the layout and looks up
 * the child views, so either show method can be called right after construction. Both methods hide
 * the label when the status is empty or null.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.evsano.chargingpile.data.model.Contributor;
import cn.com.evsano.chargingpile.ui.common.UserAvatarView;
import cn.com.evsano.map.R;

public class ContributorView extends LinearLayout {

    private TextView nameText;
    private ChargingPileLabel labelView;
    private UserAvatarView avatarView;

    public ContributorView(Context context) {
        super(context);
        initViews();
    }

    public ContributorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ContributorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflates with this view as parent, so the card's views become children that findViewById
        // can reach.
        inflate(getContext(),
                R.layout.card_charging_pile_info_contributor,
                 this);
        nameText = findViewById(R.id.tv_name);
        labelView = findViewById(R.id.label);
        avatarView = findViewById(R.id.user_avatar);
    }

    /**
     * 显示提供者信息
     */
    public void showContributor(String avatarUrl, String iconUrl, String name, String status) {
        nameText.setText(name);
        if (!TextUtils.isEmpty(status)) {
            labelView.setVisibility(VISIBLE);
            labelView.setText(status);
        } else {
            labelView.setVisibility(GONE);
        }
        // Avatar and medal come from the two URLs; setData instead hands the whole contributor to
        // the avatar view.
        avatarView.setAvatarAndMedal(avatarUrl,iconUrl);
    }


    /**
     * 显示提供者信息
     */
    public void setData(Contributor contributor) {
        // Uses only the first status entry; a null or empty list hides the label, and contributor
        // itself must be non-null.
        String status=null;
        if (contributor.status != null && contributor.status.size() > 0) {
            status = contributor.status.get(0);
        }
        nameText.setText(contributor.nickName);
        if (!TextUtils.isEmpty(status)) {
            labelView.setVisibility(VISIBLE);
            labelView.setText(status);
        } else {
            labelView.setVisibility(GONE);
        }
        avatarView.setData(contributor);
    }

}
