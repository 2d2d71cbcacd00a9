/*
 * Mutable holder for the map and panel state to restore when the map returns to the list view. It
 * has plain getters and setters over booleans and three nullable fields, with no validation and no
 * link between them. A new instance has every flag false and resourceId, highLightResourceId and
 * resourceType null. It therefore requests none of these behaviours until the caller sets them.
 */
package com.nio.pe.niopower.coremodel.chargingmap;

import org.jetbrains.annotations.Nullable;

/**
 * 用于设置 地图重新回到列表展示时，地图状态及控件状态
 */
public final class RecallParam {
    /**
     * 是否首次返回
     */
    private boolean isFirstRecall;

    /**
     * 是否不移动相机
     */
    private boolean doNotMoveCamera;
    /**
     * 资源ID or POI 名称
     */
    @Nullable
    private String resourceId;

    /**
     * 高亮显示的资源ID or POI 名称
     */
    @Nullable
    private String highLightResourceId;
    /**
     * 资源类型
     */
    @Nullable
    private ResourceType resourceType;

    /**
     * 是否展示收起面板
     */
    private boolean showMoreResourceCard;
    /**
     * Read by isCurrentInMoreResourceCard and written by setCurrentInMoreResourceCard; nothing
     * here ties it to showMoreResourceCard, so the two change independently.
     */
    private boolean isCurrentInMoreResourceCard;

    /**
     * 是否展示服务区
     */
    private boolean isSearchServiceArea;

    /**
     * 是否是点击 poi 搜索
     */
    private boolean isResourceOrPoiSearch;

    /**
     * 是否展示路线规划
     */
    private boolean showRoutePlanning;

    public final boolean isFirstRecall() {
        return this.isFirstRecall;
    }

    public final void setFirstRecall(boolean isFirstRecall) {
        this.isFirstRecall = isFirstRecall;
    }

    public final boolean getDoNotMoveCamera() {
        return this.doNotMoveCamera;
    }

    public final void setDoNotMoveCamera(boolean doNotMoveCamera) {
        this.doNotMoveCamera = doNotMoveCamera;
    }

    /**
     * May be null; setting it leaves highLightResourceId unchanged, since the two are held and set
     * separately.
     */
    @Nullable
    public final String getResourceId() {
        return this.resourceId;
    }

    public final void setResourceId(@Nullable String resourceId) {
        this.resourceId = resourceId;
    }

    @Nullable
    public final String getHighLightResourceId() {
        return this.highLightResourceId;
    }

    public final void setHighLightResourceId(@Nullable String highLightResourceId) {
        this.highLightResourceId = highLightResourceId;
    }

    /**
     * Null until set, so callers must handle a missing type even when resourceId is present.
     */
    @Nullable
    public final ResourceType getResourceType() {
        return this.resourceType;
    }

    public final void setResourceType(@Nullable ResourceType resourceType) {
        this.resourceType = resourceType;
    }

    public final boolean getShowMoreResourceCard() {
        return this.showMoreResourceCard;
    }

    public final void setShowMoreResourceCard(boolean showMoreResourceCard) {
        this.showMoreResourceCard = showMoreResourceCard;
    }

    public final boolean isCurrentInMoreResourceCard() {
        return this.isCurrentInMoreResourceCard;
    }

    public final void setCurrentInMoreResourceCard(boolean isCurrentInMoreResourceCard) {
        this.isCurrentInMoreResourceCard = isCurrentInMoreResourceCard;
    }

    /**
     * 是否是搜索服务区
     */
    public final boolean isSearchServiceArea() {
        return this.isSearchServiceArea;
    }

    /**
     * 设置 是否搜索服务区
     */
    public final void setSearchServiceArea(boolean isSearchServiceArea) {
        this.isSearchServiceArea = isSearchServiceArea;
    }

    /**
     * Like the other is-prefixed flags, the setter drops the prefix while the getter keeps it.
     */
    public final void setResourceOrPoiSearch(boolean isResourceOrPoiSearch) {
        this.isResourceOrPoiSearch = isResourceOrPoiSearch;
    }

    public final boolean isResourceOrPoiSearch() {
        return this.isResourceOrPoiSearch;
    }

    public final boolean getShowRoutePlanning() {
        return this.showRoutePlanning;
    }

    public final void setShowRoutePlanning(boolean showRoutePlanning) {
        this.showRoutePlanning = showRoutePlanning;
    }
}
