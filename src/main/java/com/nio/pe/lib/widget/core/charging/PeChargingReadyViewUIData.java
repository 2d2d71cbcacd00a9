/*
 * Read model from which a charging-ready view pulls its text, actions, status colour, progress and
 * price range. It also supplies optional lists of banner, basic charge and work information, and
 * boolean flags for the view's state. Selection is the only state the view can change, through
 * setSelected.
 */
package com.nio.pe.lib.widget.core.charging;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PeChargingReadyViewUIData {
    @NotNull
    String getAction();

    @NotNull
    ActionType getActionType();

    @Nullable
    List<BannerInfo> getBannerInfos();

    @Nullable
    String getBadge();

    @Nullable
    List<ChargeBasicInfo> getChargeBasicInfos();

    @NotNull
    String getDescription();

    @Nullable
    RecommendChargerInfo getRecommendCharger();

    @Nullable
    String getFootnote();

    @Nullable
    String getHint();

    @NotNull
    String getLabel();

    /**
     * Two strings held in a kotlin Pair; which element is the lower bound is left to the
     * implementation.
     */
    @NotNull
    Pair<String, String> getPriceRange();

    int getProgress();

    @NotNull
    ActionType getPrimaryAction();

    /**
     * Unlike the primary action, this may be null when there is no second action.
     */
    @Nullable
    ActionType getSecondaryAction();

    @NotNull
    String getSecondaryText();

    @NotNull
    String getSubtitle();

    @NotNull
    ChargeStatusColor getStatusColor();

    @NotNull
    String getTitle();

    @NotNull
    String getButtonText();

    @Nullable
    List<WorkInfo> getWorkInfos();

    boolean isAutoCharging();

    boolean isEnabled();

    boolean isExpanded();

    boolean isPrepay();

    boolean isReady();

    boolean isSelected();

    boolean isVisible();

    boolean isWarning();

    void setSelected(boolean selected);

    boolean isRechargeable();
}
