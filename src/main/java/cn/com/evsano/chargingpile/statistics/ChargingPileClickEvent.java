/*
 * Defines constant event names for click tracking, grouped per page in nested classes. Each name
 * joins the page name, an optional section suffix, an action part and the shared click suffix. The
 * remaining constants are plain parameter key strings.
 */
package cn.com.evsano.chargingpile.statistics;

public class ChargingPileClickEvent {

    private static final String clickSuffix = "_Click";
    private static final String backSuffix = "_Back";

    public static class FindPower {

        private static final String pageName = "FindPower";

        private static final String mapSuffix = "_Map";
        private static final String detailsSuffix = "_Details";

        /**
         * Resolves to "FindPower_Map_LocReset_Click"; every map-section name carries mapSuffix
         * between the page name and the action.
         */
        public static final String locResetClick = pageName + mapSuffix + "_LocReset" + clickSuffix;
        public static final String powerPoiClick = pageName + mapSuffix + "_PowerPoi" + clickSuffix;

        /**
         * Resolves to "FindPower_Details_Tag_Click"; the details names follow the same pattern as
         * the map names.
         */
        public static final String detailsTagClick = pageName + detailsSuffix + "_Tag" + clickSuffix;
        public static final String detailsPosGuideClick = pageName + detailsSuffix + "_PosGuide" + clickSuffix;
        public static final String detailsSendPoiClick = pageName + detailsSuffix + "_SendPoi" + clickSuffix;

        /**
         * No section suffix here, giving "FindPower_Back_Click".
         */
        public static final String backClick = pageName + backSuffix + clickSuffix;

        public static final String nameKey = "name";
        public static final String infoKey = "info";
        public static final String latKey = "lat";
        public static final String lonKey = "lon";
    }

    public static class NHNaviPage {

        private static final String pageName = "NHNaviPage";

        private static final String powerSuffix = "_Power";

        public static final String naviClick = pageName + "_Navi" + clickSuffix;
        public static final String zoomInClick = pageName + "_ZoomIn" + clickSuffix;

        /**
         * Spells "_Back" inline instead of using backSuffix, but the result,
         * "NHNaviPage_Back_Click", has the same form as FindPower.backClick.
         */
        public static final String backClick = pageName + "_Back" + clickSuffix;

        public static final String zoomLevelKey = "zoomLevel";
        public static final String isZoomInKey = "isZoomIn";

        public static final String nameKey = "name";
        public static final String pageKey = "page";
    }



}
