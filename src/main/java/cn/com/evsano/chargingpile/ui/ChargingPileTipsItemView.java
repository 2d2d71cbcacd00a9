/*
 * Renders one tip row of a charging-pile detail: a leading icon, a primary text, an optional
 * struck-through original price and a trailing link arrow. The static inflater builds the row from
 * its layout, onFinishInflate then binds the child views into the public fields, and only after
 * that can bind fill them from a ChargingTipsItemModel. bind picks the text styling and arrow
 * visibility by model category, schedules a delayed truncation check that may reveal the arrow,
 * and installs a click handler. The click handler opens a popup or activity matching the same
 * categories. Errors in bind and in the generic click path are reported through TouchQos instead
 * of being thrown.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.evsano.chargingmap.ui.common.NoticeActivity;
import cn.com.evsano.chargingmap.ui.common.ResourceFeeActivity;
import cn.com.evsano.chargingpile.AlertViewUtils;
import cn.com.evsano.chargingpile.data.model.ChargeOpenTime;
import cn.com.evsano.chargingpile.data.model.ChargeRule;
import cn.com.evsano.chargingpile.data.model.ChargingLinkContentModel;
import cn.com.evsano.chargingpile.data.model.ChargingTipsItemModel;
import cn.com.evsano.map.R;

import com.google.gson.reflect.TypeToken;
import com.nio.pe.lib.base.context.PeContext;
import com.nio.pe.niopower.coremodel.chargingmap.ResourceFee;
import com.nio.pe.niopower.qos.TouchQos;
import com.nio.pe.niopower.utils.Router;

import java.util.List;

/**
 * 充电桩Tips项的View，包含文案，图标和箭头。
 */
public class ChargingPileTipsItemView extends LinearLayout {
    /**
     * Leading icon, made VISIBLE when the model has a non-zero icon resource and INVISIBLE
     * otherwise, so the text keeps its indent.
     */
    public ImageView linkIcon;
    //for 活动标记
    public TextView activityItemText;
    public TextView primaryText;
    public TextView activityText;

    public ChargingPileTipsItemView(Context context) {
        super(context);
    }

    public ChargingPileTipsItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargingPileTipsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Inflates with a null parent, so the cast only works while the layout's root element is this
     * class, and the XML root layout params are not applied; the child fields are filled by
     * onFinishInflate during this call.
     */
    public static ChargingPileTipsItemView inflate6(@Nullable Context context) {
        ChargingPileTipsItemView view = (ChargingPileTipsItemView) LayoutInflater.from(context)
                .inflate(R.layout.charging_pile_tips_item_view, null);
        return view;
    }

    /**
     * Categories are tested in a fixed order, so a model that is both discount and parking gets
     * the discount styling. Every named category forces one line with an end ellipsis, which is
     * what the later truncation check relies on.
     */
    public void bind(ChargingTipsItemModel model) {
        try {
            if (model.isDiscountFee()) {
                primaryText.setLines(1);
                primaryText.setEllipsize(TextUtils.TruncateAt.END);
                primaryText.setText(model.text);
                // OR-ing keeps the paint's existing flags and adds the strikethrough for the
                // original price.
                activityText.getPaint().setFlags(activityText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                activityText.setText(model.originText);
                activityText.setVisibility(View.VISIBLE);
            } else if (model.isParking()) {
                primaryText.setLines(1);
                primaryText.setEllipsize(TextUtils.TruncateAt.END);
                primaryText.setText(model.text);
                activityText.setText(model.text);
                activityText.setVisibility(View.GONE);
            } else if (model.isOpenning()) {
                primaryText.setLines(1);
                primaryText.setEllipsize(TextUtils.TruncateAt.END);
                primaryText.setText(model.text);
                activityText.setText(model.text);
                activityText.setVisibility(View.GONE);

            } else if (model.isElecAndServiceFee()) {
                primaryText.setLines(1);
                primaryText.setEllipsize(TextUtils.TruncateAt.END);
                // Electricity and service fee rows show the model's formatted text rather than the
                // raw text.
                primaryText.setText(model.formattedText());
                activityText.setVisibility(View.GONE);

            } else {
                // The fallback branch does not set the line count or ellipsizing, so these stay as
                // the layout or an earlier bind left them.
                primaryText.setText(model.text);
                activityText.setText(model.text);
                activityText.setVisibility(View.GONE);

            }
            //初始化图标
            if (model.getIconResId() != 0) {
                linkIcon.setBackgroundResource(model.getIconResId());
                linkIcon.setVisibility(View.VISIBLE);
            } else {
                linkIcon.setVisibility(View.INVISIBLE);
            }
            //初始化行尾的链接箭头
            if (model.linkText == null || model.isActivityTip()) {
                if (model.isElecAndServiceFee()) {
                    ResourceFee fee = model.fee;
                    if (fee != null && fee.getDetailList() != null && fee.getDetailList().size() != 0) {
                        hasLinkIcon.setVisibility(View.VISIBLE);
                    } else {
                        hasLinkIcon.setVisibility(View.GONE);
                    }
                } else if (model.isActivityTip()) {
                    primaryText.setTypeface(primaryText.getTypeface(), Typeface.BOLD);
                    if (!TextUtils.isEmpty(model.linkText) || !TextUtils.isEmpty(model.linkContent)) {
                        hasLinkIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    hasLinkIcon.setVisibility(View.GONE);
                }
            } else {
                // A non-activity row with link text always gets the arrow. When link content is
                // also present, discount rows keep both texts, while other rows hide the original
                // price and make the activity marker INVISIBLE.
                hasLinkIcon.setVisibility(View.VISIBLE);
                if (model.linkContent != null && !model.linkContent.isEmpty()) {
                    if (model.isDiscountFee()) {
                        activityText.setVisibility(View.VISIBLE);
                        primaryText.setVisibility(View.VISIBLE);
                    } else {
                        primaryText.setVisibility(View.VISIBLE);
                        activityText.setVisibility(View.GONE);
                        activityItemText.setVisibility(View.INVISIBLE);

                    }
                }
            }
            // Runs after the text is set so the check measures the final text, then attaches the
            // click handler for this model.
            scheduleEllipsisCheck();
            setOnClickListenerHandler(model);
        } catch (Exception e) {
            TouchQos.reportThrowable("cat144", e);
        }
    }

    private void scheduleEllipsisCheck() {
        // The 200 ms delay gives the TextView time to lay out; if it still has no Layout, the
        // check is skipped.
        primaryText.postDelayed(this::showHasLinkIconIfEllipsized, 200);
    }

    private void showHasLinkIconIfEllipsized() {
        Layout layout = primaryText.getLayout();
        if (layout == null) {
            return;
        }
        if (layout.getEllipsisCount(0) > 0) {
            if (hasLinkIcon.getVisibility() == View.GONE) {
                hasLinkIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        linkIcon = findViewById(R.id.icon_link);
        activityItemText = findViewById(R.id.charging_map_item_activity_text);
        primaryText = findViewById(R.id.text);
        activityText = findViewById(R.id.activity_text);
        hasLinkIcon = findViewById(R.id.icon_hasLink);
    }

    /**
     * Trailing arrow. Its visibility also decides whether activity-tip rows without link data and
     * parking rows react to clicks.
     */
    public ImageView hasLinkIcon;

    public void setOnClickListenerHandler(ChargingTipsItemModel model) {
        // The model is captured per bind. Dispatch order is: battery icon, activity tip, fee,
        // parking at a charge station, and finally the generic link content.
        this.setOnClickListener(v -> {
            if ("battery".equals(model.icon)) {
                ChargingPileLinkContentView linkAlertView1 =
                        AlertViewUtils.getLinkContentView(v.getContext());
                // Cleared first so that content from an earlier popup does not remain.
                linkAlertView1.clearContent();
                ChargingPileBatteryDetailTipView item = ChargingPileBatteryDetailTipView.inflateView(v.getContext());
                item.setBatteries(model.batteryList);
                linkAlertView1.addItemWithSpacing(item);
                linkAlertView1.setVisibility(View.VISIBLE);
                linkAlertView1.setLinkContentTitle("电池详情");
            } else if (model.isActivityTip()) {
                String url = model.linkContent;
                String desc = model.linkText;
                String str = model.text;
                // A URL takes priority over a description, and the plain text is shown only when
                // the arrow is visible.
                if (!TextUtils.isEmpty(url)) {
                    //使用网页
                    Router.INSTANCE.openUrlOrWebView(getContext(), url);
                } else if (!TextUtils.isEmpty(desc)) {
                    //有详细描述
                    NoticeActivity.Companion.start(getContext(), "活动规则", desc, null);
                } else if (hasLinkIcon.getVisibility() == View.VISIBLE) {
                    NoticeActivity.Companion.start(getContext(), "活动规则", str, null);
                }
            } else if (model.isElecAndServiceFee()) {
                ResourceFee fee = model.fee;
                if (fee != null && fee instanceof ResourceFee) {
                    // Passes the fee's detail list, special notes, seat fee detail and seat fee
                    // notes to the fee screen.
                    ResourceFeeActivity.startActivity(getContext(), model.fee.getDetailList(),
                            model.fee.getFeeSpecialDescArr(),
                            model.fee.getSeatFeeDetail(),
                            model.fee.getSeatFeeSpecialDescArr());
                }
            } else if (model.isParking() && "ChargeStation".equals(model.resourceType)) {
                if (hasLinkIcon.getVisibility() == View.VISIBLE) {
                    NoticeActivity.Companion.start(getContext(), "停车费", model.text, null);
                }
            } else {
                //其他点击按钮
                try {
                    // An empty link content ends the click. A null one throws here and is reported
                    // by the catch below.
                    if (model.linkContent.isEmpty()) {
                        return;
                    }
                    // A link content that yields no model also ends the click.
                    ChargingLinkContentModel contentModel = model.getLinkContent();
                    if (contentModel == null) {
                        return;
                    }
                    // Fees, opening hours and rated power are each handled independently, in that
                    // order. Every non-empty section fetches a popup, clears it, fills it and sets
                    // the same title, subtitle and activity text.
                    if (contentModel.fees != null && contentModel.fees.size() > 0) {
                        ChargingPileLinkContentView linkAlertView1 =
                                AlertViewUtils.getLinkContentView(v.getContext());
                        linkAlertView1.clearContent();
                        for (ChargeRule item : contentModel.fees) {
                            // The parse result replaces feeDetail; when parsing throws, feeDetail
                            // keeps its previous value.
                            parseFeeDetail(item);
                            ChargeRuleItemView ruleView = ChargeRuleItemView.createInstance(v.getContext());
                            ruleView.setRuleTitle(item.desc);
                            // Falls back to the raw fee string when no structured fee entries were
                            // parsed.
                            if (item.feeDetail == null || item.feeDetail.size() == 0) {
                                ruleView.setRuleContent(item.fee);
                            } else {
                                ruleView.setRuleContent(item.feeDetail);
                            }
                            linkAlertView1.addItemWithSpacing(ruleView);
                        }
                        linkAlertView1.setVisibility(View.VISIBLE);
                        linkAlertView1.setLinkContentTitle(contentModel.title);
                        linkAlertView1.setSubTitle(contentModel.role);
                        linkAlertView1.setActivityDesc(contentModel.activity_fee);
                    }
                    //营业时间
                    if (contentModel.hours != null && contentModel.hours.size() > 0) {
                        ChargingPileLinkContentView linkAlertView2 = AlertViewUtils.getLinkContentView(v.getContext());
                        linkAlertView2.clearContent();
                        for (ChargeOpenTime time : contentModel.hours) {
                            linkAlertView2.addItemWithSpacing(ChargingPileOpenTimeView.create(v.getContext())
                                    .setOpenTime(time));
                        }
                        linkAlertView2.setVisibility(View.VISIBLE);
                        linkAlertView2.setLinkContentTitle(contentModel.title);
                        linkAlertView2.setSubTitle(contentModel.role);
                        linkAlertView2.setActivityDesc(contentModel.activity_fee);
                    }
                    //额定功率
                    if (contentModel.power_detail != null && contentModel.power_detail.size() > 0) {
                        ChargingPileLinkContentView linkAlertView3 =
                                AlertViewUtils.getLinkContentView(v.getContext());
                        linkAlertView3.clearContent();
                        for (ChargingLinkContentModel.RatingPower power : contentModel.power_detail) {
                            // Null power entries are skipped, so they neither add a row nor shift
                            // the margins.
                            if (power == null) {
                                continue;
                            }
                            LinearLayout itemView = ChargingPilePowerDescTipView.create(v.getContext())
                                    .bindRatingPower(power);
                            // Only rows after the first get the extra top margin. With three power
                            // entries, the first sits flush and the second and third are each
                            // pushed down by tip_pile_out_put_top_margen.
                            if (linkAlertView3.getChildSize() > 0) {
                                LayoutParams layoutParams = (LayoutParams) itemView.getLayoutParams();
                                if (layoutParams == null) {
                                    // Used when the created view has no params yet: content width,
                                    // parent height.
                                    layoutParams = new LayoutParams(
                                            LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                                }
                                layoutParams.topMargin =
                                        getResources().getDimensionPixelSize(R.dimen.tip_pile_out_put_top_margen);
                                itemView.setLayoutParams(layoutParams);
                            }
                            linkAlertView3.addItemWithSpacing(itemView);
                        }
                        linkAlertView3.setVisibility(View.VISIBLE);
                        linkAlertView3.setLinkContentTitle(contentModel.title);
                        linkAlertView3.setSubTitle(contentModel.role);
                        linkAlertView3.setActivityDesc(contentModel.activity_fee);
                    }
                } catch (Exception e) {
                    TouchQos.reportThrowable("cat145", e);
                }
            }
        });
    }


    /**
     * Parses the fee string as a JSON array of ChargeRule.Fee with Gson. A null fee gives a null
     * list, so the raw fee is shown; a parse failure is swallowed and leaves feeDetail as it was.
     */
    private void parseFeeDetail(ChargeRule item) {
        try {
            item.feeDetail = PeContext.getGson().fromJson(item.fee, new TypeToken<List<ChargeRule.Fee>>() {
            }.getType());
        } catch (Exception e) {
        }
    }
}
