/*
 * Holds, in the single INSTANCE, drawable resource ids for map marker icons, most in a closed and
 * an open form. Blank final fields get their ids in the static initializer and a few get them
 * inline. Getters return the ids one by one, and getIconForType and getOpenIconForType pick one
 * per VIEWTYPE by switch. Both methods fall back to PC_OPEN_ICON for null and for any VIEWTYPE
 * their switch does not list. Some fields share ids: PS_DEFAULT equals PS and EATING equals FOOD.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView.view;

import com.nio.pe.lib.map.api.R;
import com.nio.pe.lib.map.api.marker.PeMarkerView.VIEWTYPE;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MarkerLocalIconClump {
    /**
     * These blank finals stay 0 until the static block at the end of the class runs, and class
     * initialization completes before outside callers reach any getter.
     */
    private static final int ATTRACTIONS_ICON;
    private static final int ATTRACTIONS_OPEN_ICON;
    private static final int CARSERVICE_ICON;
    private static final int CARSERVICE_OPEN_ICON;
    private static final int CHARGING_ICON;
    private static final int CHARGING_OPEN_ICON;
    private static final int EATING_ICON;
    private static final int EATING_OPEN_ICON;
    private static final int EXPERIENCE_ICON;
    private static final int EXPERIENCE_OPEN_ICON;
    private static final int FOOD_ICON;
    private static final int FOOD_OPEN_ICON;
    private static final int HOTEL_ICON;
    private static final int HOTEL_OPEN_ICON;
    /**
     * Built before the static block fills the fields, which works only because the private
     * constructor reads none of them; a constructor that did would see 0 for every field assigned
     * in that block.
     */
    @NotNull
    public static final MarkerLocalIconClump INSTANCE = new MarkerLocalIconClump();
    /**
     * Assigned at declaration, unlike most fields, as are NIOHOUSE_OPEN_ICON, POI_ICON and
     * SERVICE_ICON.
     */
    private static final int NIOHOUSE_ICON = R.drawable.pe_marker_niohouse_svg;
    private static final int NIOHOUSE_OPEN_ICON = R.drawable.pe_marker_open_niohouse_svg;
    private static final int PARTNER_ICON;
    private static final int PARTNER_OPEN_ICON;
    private static final int PC_ICON;
    private static final int PC_OPEN_ICON;
    private static final int PLAY_ICON;
    private static final int PLAY_OPEN_ICON;
    /**
     * POI has only this closed form, so getOpenIconForType has no LOCATION_POI case and that type
     * falls back to PC_OPEN_ICON.
     */
    private static final int POI_ICON = R.drawable.pe_marker_poi_location_svg;
    private static final int PS_DEFAULT_ICON;
    private static final int PS_ICON;
    private static final int PS_OPEN_DEFAULT_ICON;
    private static final int PS_OPEN_ICON;
    /**
     * Returned only by getServiceIcon; neither type switch maps a VIEWTYPE to it.
     */
    private static final int SERVICE_ICON = R.drawable.pe_marker_icon_service_svg;
    private static final int WINESHOP_ICON;
    private static final int WINESHOP_OPEN_ICON;

    private MarkerLocalIconClump() {
    }

    /**
     * Same id as getPsIcon, since the static block copies the PS id into PS_DEFAULT_ICON.
     */
    public final int getPsDefaultIcon() {
        return PS_DEFAULT_ICON;
    }

    public final int getPsOpenDefaultIcon() {
        return PS_OPEN_DEFAULT_ICON;
    }

    public final int getPartnerIcon() {
        return PARTNER_ICON;
    }

    public final int getPartnerOpenIcon() {
        return PARTNER_OPEN_ICON;
    }

    public final int getWineshopIcon() {
        return WINESHOP_ICON;
    }

    public final int getWineshopOpenIcon() {
        return WINESHOP_OPEN_ICON;
    }

    public final int getAttractionsIcon() {
        return ATTRACTIONS_ICON;
    }

    public final int getAttractionsOpenIcon() {
        return ATTRACTIONS_OPEN_ICON;
    }

    public final int getCarserviceIcon() {
        return CARSERVICE_ICON;
    }

    public final int getCarserviceOpenIcon() {
        return CARSERVICE_OPEN_ICON;
    }

    /**
     * Same id as getFoodIcon, since EATING_ICON is set from FOOD_ICON.
     */
    public final int getEatingIcon() {
        return EATING_ICON;
    }

    public final int getEatingOpenIcon() {
        return EATING_OPEN_ICON;
    }

    public final int getExperienceIcon() {
        return EXPERIENCE_ICON;
    }

    public final int getExperienceOpenIcon() {
        return EXPERIENCE_OPEN_ICON;
    }

    public final int getFoodIcon() {
        return FOOD_ICON;
    }

    public final int getFoodOpenIcon() {
        return FOOD_OPEN_ICON;
    }

    public final int getHotelIcon() {
        return HOTEL_ICON;
    }

    public final int getHotelOpenIcon() {
        return HOTEL_OPEN_ICON;
    }

    /**
     * Maps a view type to its closed icon id. For example, EATING gives EATING_ICON, which is the
     * food drawable, and PS and PS_CLONE give the same id.
     */
    public final int getIconForType(@Nullable VIEWTYPE viewType) {
        // A switch on a null enum throws NullPointerException, so null is screened out here and
        // reaches the fallback instead.
        if (viewType != null) {
            switch (viewType) {
                case PS:
                    return PS_DEFAULT_ICON;
                case PS_CLONE:
                    return PS_ICON;
                case PRIVATE_CS:
                    return CHARGING_ICON;
                case NIO_CS:
                    return PC_ICON;
                case PUBLIC_CS:
                    return PARTNER_ICON;
                case PLAY:
                    return PLAY_ICON;
                case WASHCAR:
                    return CARSERVICE_ICON;
                case NIOHOUSE:
                    return NIOHOUSE_ICON;
                case EXPERIENCE:
                    return EXPERIENCE_ICON;
                case HOTEL:
                    return HOTEL_ICON;
                case FOOD:
                    return FOOD_ICON;
                case EATING:
                    return EATING_ICON;
                case WINESHOP:
                    return WINESHOP_ICON;
                case ATTRACTIONS:
                    return ATTRACTIONS_ICON;
                case LOCATION_POI:
                    return POI_ICON;
            }
        }
        // Reached for null and for CHARGING_CLUSTER, PARTNER_CLUSTER and CAR. This is the open PC
        // icon rather than PC_ICON, so getIconForType(CAR) returns the same id as
        // getOpenIconForType(NIO_CS).
        return PC_OPEN_ICON;
    }

    public final int getServiceIcon() {
        return SERVICE_ICON;
    }

    public final int getNioHouseIcon() {
        return NIOHOUSE_ICON;
    }

    public final int getNioHouseOpenIcon() {
        return NIOHOUSE_OPEN_ICON;
    }

    /**
     * Open-form counterpart of getIconForType, with the same cases except LOCATION_POI, which has
     * no open icon.
     */
    public final int getOpenIconForType(@Nullable VIEWTYPE viewType) {
        if (viewType != null) {
            switch (viewType) {
                case PS:
                    return PS_OPEN_DEFAULT_ICON;
                case PS_CLONE:
                    return PS_OPEN_ICON;
                case PRIVATE_CS:
                    return CHARGING_OPEN_ICON;
                case NIO_CS:
                    return PC_OPEN_ICON;
                case PUBLIC_CS:
                    return PARTNER_OPEN_ICON;
                case PLAY:
                    return PLAY_OPEN_ICON;
                case WASHCAR:
                    return CARSERVICE_OPEN_ICON;
                case NIOHOUSE:
                    return NIOHOUSE_OPEN_ICON;
                case EXPERIENCE:
                    return EXPERIENCE_OPEN_ICON;
                case HOTEL:
                    return HOTEL_OPEN_ICON;
                case FOOD:
                    return FOOD_OPEN_ICON;
                case EATING:
                    return EATING_OPEN_ICON;
                case WINESHOP:
                    return WINESHOP_OPEN_ICON;
                case ATTRACTIONS:
                    return ATTRACTIONS_OPEN_ICON;
            }
        }
        // Reached for null and for LOCATION_POI, CHARGING_CLUSTER, PARTNER_CLUSTER and CAR.
        return PC_OPEN_ICON;
    }

    public final int getPcIcon() {
        return PC_ICON;
    }

    public final int getPcOpenIcon() {
        return PC_OPEN_ICON;
    }

    public final int getChargingIcon() {
        return CHARGING_ICON;
    }

    public final int getChargingOpenIcon() {
        return CHARGING_OPEN_ICON;
    }

    public final int getPlayIcon() {
        return PLAY_ICON;
    }

    public final int getPlayOpenIcon() {
        return PLAY_OPEN_ICON;
    }

    public final int getPsIcon() {
        return PS_ICON;
    }

    public final int getPsOpenIcon() {
        return PS_OPEN_ICON;
    }

    public final int getPoiIcon() {
        return POI_ICON;
    }

    static {
        // psIcon and psOpenIcon hold the PS ids so the PS default fields can reuse them. The
        // PS_DEFAULT values therefore equal the PS values.
        int psIcon = R.drawable.pe_marker_ps_svg;
        PS_ICON = psIcon;
        int psOpenIcon = R.drawable.pe_marker_open_ps_svg;
        PS_OPEN_ICON = psOpenIcon;
        PS_DEFAULT_ICON = psIcon;
        PS_OPEN_DEFAULT_ICON = psOpenIcon;
        PC_ICON = R.drawable.pe_marker_pc_svg;
        PC_OPEN_ICON = R.drawable.pe_marker_open_pc_svg;
        PARTNER_ICON = R.drawable.pe_marker_pt_svg;
        PARTNER_OPEN_ICON = R.drawable.pe_marker_open_pt_svg;
        CHARGING_ICON = R.drawable.pe_marker_ph_svg;
        CHARGING_OPEN_ICON = R.drawable.pe_marker_open_ph_svg;
        FOOD_ICON = R.drawable.pe_marker_food_svg;
        FOOD_OPEN_ICON = R.drawable.pe_marker_open_food_svg;
        HOTEL_ICON = R.drawable.pe_marker_hotel_svg;
        HOTEL_OPEN_ICON = R.drawable.pe_marker_open_hotel_svg;
        EXPERIENCE_ICON = R.drawable.pe_marker_experience_svg;
        EXPERIENCE_OPEN_ICON = R.drawable.pe_marker_open_experience_svg;
        WINESHOP_ICON = R.drawable.pe_marker_wineshop_svg;
        WINESHOP_OPEN_ICON = R.drawable.pe_marker_open_wineshop_svg;
        ATTRACTIONS_ICON = R.drawable.pe_marker_attractions_svg;
        ATTRACTIONS_OPEN_ICON = R.drawable.pe_marker_open_attractions_svg;
        PLAY_ICON = R.drawable.pe_marker_play_svg;
        PLAY_OPEN_ICON = R.drawable.pe_marker_open_play_svg;
        // EATING reuses the food drawables, so these lines must stay after FOOD_ICON and
        // FOOD_OPEN_ICON are assigned; reading a blank final before its assignment does not
        // compile.
        EATING_ICON = FOOD_ICON;
        EATING_OPEN_ICON = FOOD_OPEN_ICON;
        CARSERVICE_ICON = R.drawable.pe_marker_carservice_svg;
        CARSERVICE_OPEN_ICON = R.drawable.pe_marker_open_carservice_svg;
    }
}
