package com.nio.lego.widget.core.poi;

import org.jetbrains.annotations.NotNull;

/**
 * Router parameter names. Each value must match the reading side exactly, case included, so rename
 * only together with that code.
 */
public final class LgPoiMapRouterKey {

    @NotNull
    public static final LgPoiMapRouterKey INSTANCE = new LgPoiMapRouterKey();

    /**
     * Router parameter for POI candidate center type
     */
    @NotNull
    public static final String CENTER_TYPE_KEY = "centerType";

    /**
     * Router parameter for POI car location
     */
    @NotNull
    public static final String CAR_LOCATION_KEY = "carLocation";

    /**
     * Router parameter for POI custom location
     */
    @NotNull
    public static final String CUSTOM_LOCATION_KEY = "customLocation";

    /**
     * Router parameter for POI action text
     */
    @NotNull
    public static final String ACTION_TEXT_KEY = "actionText";

    /**
     * Main title of POI history list
     */
    @NotNull
    public static final String HISTORY_TITLE_KEY = "historyTitle";

    /**
     * POI history list
     */
    @NotNull
    public static final String HISTORY_LIST_KEY = "historyList";

    /**
     * Router parameter for POI show common address
     */
    @NotNull
    public static final String SHOW_COMMON_KEY = "showCommon";

    /**
     * Router parameter for POI show privacy alert
     */
    @NotNull
    public static final String SHOW_PRIVACY_ALERT_KEY = "showPrivacyAlert";

    /**
     * Router parameter for POI show car icon
     */
    @NotNull
    public static final String SHOW_CAR_ICON_KEY = "showCarIcon";

    /**
     * Router parameter for POI default search word
     */
    @NotNull
    public static final String DEFAULT_SEARCH_WORD_KEY = "defaultSearchWord";

    /**
     * These keys are upper-case, unlike the camelCase ones above. Keep the exact spelling when
     * passing or reading them.
     */
    @NotNull
    public static final String POI_PAGE_TITLE_KEY = "POI_PAGE_TITLE";

    @NotNull
    public static final String POI_SELECT_KEY = "POI_SELECT";

    @NotNull
    public static final String COMMON_ADDRESS_SELECT_KEY = "COMMON_ADDRESS_SELECT";

    private LgPoiMapRouterKey() {
    }
}
