/*
 * Data model for a list of route resource points, such as charging stations, swap stations and
 * merged points, held as public fields with non-null defaults. Each Power carries a point's
 * location, charger counts, distances, activities and risk texts. Its helpers classify the point
 * by comparing type against the TYPE_ constants and by delegating operator checks to
 * ResourceCheckUtil. Locations are "longitude,latitude" strings that parse turns into map LatLng
 * values, with an optional drawing offset stored in the same format. Points compare equal by id,
 * type and location.
 */
package com.nio.pe.niopower.coremodel.route;

import android.text.TextUtils;

import com.nio.pe.niopower.utils.ResourceCheckUtil;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.Serializable;
import java.util.Arrays;

public class ChargingPileModel {


    /**
     * One zero-length array backs every empty default; it has no elements to change, so sharing it
     * keeps powers non-null without allocating per model.
     */
    private static final Power[] EMPTY = new Power[0];
    /**
     * api返回结果
     */
    public Power[] powers = EMPTY;

    public static class Power {
        /**
         * Values of type that the is* helpers and getRecommendationLevel compare against.
         */
        public static final String TYPE_MERGED = "Merged";
        public static final String TYPE_POWER_SWAP = "PowerSwap";
        public static final String TYPE_Fake_POWER_SWAP = "FakePowerSwap";
        public static final String TYPE_CHARGE_STATION = "ChargeStation";
        public static final String RESOURCE_LEVEL_LOW = "low";
        public static final String RESOURCE_LEVEL_GENERAL = "general";
        public static final String RESOURCE_LEVEL_HIGH = "high";

        public static final String ACTIVITY_COUPON_GIFT = "graded_charging_activity";

        public String name = "";
        public String notification = "";
        public String id;
        public String type;
        public String location;
        public String address;
        public String region_code;
        public int status;

        public boolean isPlanPoint_b;

        public boolean controlled_by_nio;
        public boolean is_parking_free;
        public boolean can_arrive_next;
        public boolean can_be_arrived;

        public Dynamic dynamic;
        public TipInfo[] tips = TipInfo.EMPTY;
        public Integer from_orig_distance;
        public Integer to_dest_distance;
        public String recommendation_level = "";
        public int next_resource_distance;//到下一个点的距离
        public int prev_resource_distance;//到上一个点的距离
        public int next_candidate_distance;//到下一个备选点的距离
        public int prev_candidate_distance;//到上一个备选点的距离
        public int totalDistance;//总距离

        public boolean has_red_packet;
        public ResourceRoleActivity[] resource_role_activity = ResourceRoleActivity.EMPTY;  //活动信息
        public boolean has_resource_within_dest_range;//目的地范围内是否有资源点
        public double charger_min_output_power;//最小输出功率
        /**
         * Boxed, so it can be null; getTotalNumber and toString show null as 0.
         */
        public Integer charger_total_number = 0;
        public int charger_total_number_ac;//交流枪总数
        public int charger_free_number_ac;//交流空闲枪总数
        public int charger_total_number_dc;//直流枪总数
        public int charger_free_number_dc;//直流空闲枪总数
        public int charger_busy_number;//忙碌枪总数
        public int charging_duration;  //在当前点充电时长 秒
        public int remaining_range; //充电后补电


        public boolean is_candidate = true;
        public boolean is_current_useful = true;
        public Integer free_number = 0;

        /**
         * The string is "longitude,latitude" while LatLng takes latitude first, hence index 1
         * before index 0: "121.4,31.2" becomes LatLng(31.2, 121.4). Fewer than two parts, a
         * non-numeric part or a null value throws.
         */
        private static LatLng parse(String value) {
            String[] split = value.split(",");
            return new LatLng(Double.valueOf(split[1]), Double.valueOf(split[0]));
        }

        public LatLng getLatLng() {
            return parse(location);
        }

        public String getTotalNumber() {
            return charger_total_number != null ? String.valueOf(charger_total_number) : "0";
        }

        /**
         * Falls back when the backend level is null or empty: PowerSwap and FakePowerSwap points
         * get "high" and every other type gets "general"; "low" comes only from the backend.
         */
        public String getRecommendationLevel() {
            if (TextUtils.isEmpty(recommendation_level)) {
                return TYPE_POWER_SWAP.equals(type) || TYPE_Fake_POWER_SWAP.equals(type) ? RESOURCE_LEVEL_HIGH : RESOURCE_LEVEL_GENERAL;
            }
            return recommendation_level;
        }



        public String operator_id = "";

        // 快充商家电站
        public String equipment_owner_id = "";

        // 推荐原因
        public String guide;


        public boolean swap_use_clone = false;
        public boolean swap_has_clone = false;
        public SwapClone swap_clone;

        /**
         * Summarizes identity, charger and flag fields only; distances, activities and risk texts
         * are left out.
         */
        @Override
        public String toString() {
            return "Power{"
                    + "name='" + name + '\''
                    + ", id='" + id + '\''
                    + ", type='" + type + '\''
                    + ", location='" + location + '\''
                    + ", address='" + address + '\''
                    + ", region_code='" + region_code + '\''
                    + ", charger_total_number=" + (charger_total_number != null ? charger_total_number : 0)
                    + ", charger_min_output_power=" + charger_min_output_power
                    + ", guide='" + guide + '\''
                    + ", controlled_by_nio=" + controlled_by_nio
                    + ", is_parking_free=" + is_parking_free
                    + ", dynamic=" + dynamic
                    + ", tips=" + Arrays.toString(tips)
                    + '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Power power = (Power) o;

            // Equality uses only id (null-aware), type and location, so two records of one point
            // with different live counts are equal; type and location must be non-null here.
            if (id != null ? !id.equals(power.id) : power.id != null) {
                return false;
            }
            if (!type.equals(power.type)) {
                return false;
            }
            return location.equals(power.location);

        }

        @Override
        public int hashCode() {
            // Hashes the same three fields as equals with the usual 31 multiplier, so equal points
            // share a hash and duplicates collapse in a HashSet.
            int result = id != null ? id.hashCode() : 0;
            result = 31 * result + type.hashCode();
            result = 31 * result + location.hashCode();
            return result;
        }

        public boolean isTSL() {
            return ResourceCheckUtil.instance.isChargeStation(type) && ResourceCheckUtil.instance.isTsl(operator_id);
        }

        public boolean isPrivate() {
            // Needs all three ResourceCheckUtil checks, on type, operator_id and
            // equipment_owner_id, to pass.
            return ResourceCheckUtil.instance.isChargeStation(type)
                    && ResourceCheckUtil.instance.isPhs(operator_id)
                    && ResourceCheckUtil.instance.isVpcuppEquipmentOwner(equipment_owner_id);
        }

        // 充电站且运营商为自有品牌
        public Boolean isNioChargerStationResource() {
            return ResourceCheckUtil.instance.isChargeStation(type) && ResourceCheckUtil.instance.isNio(operator_id);
        }

        // 除自有品牌充电站外的其他充电站（TSL、私桩除外）
        public Boolean isOtherChargerStationResource() {
            // True when none of the three checks holds; type is tested only inside them, so a
            // point of PowerSwap type also returns true.
            return !isNioChargerStationResource() && !isTSL() && !isPrivate();
        }

        public Boolean isNioSharePrivateChargeStation() {
            // Compares operator_id with the literal directly rather than through
            // ResourceCheckUtil; a null operator gives false.
            return operator_id != null && operator_id.equals("PHS");
        }

        public Boolean isChargerStationResource() {
            return ResourceCheckUtil.instance.isChargeStation(type);
        }

        public Boolean isNioVPCPrivateChargeStation() {
            return equipment_owner_id != null && equipment_owner_id.equals("VPCUPP001");
        }

        public Boolean isNIOPrivateChargeStation() {
            // True if either the equipment-owner literal or the operator literal matches.
            return isNioVPCPrivateChargeStation() || isNioSharePrivateChargeStation();
        }

         public Boolean isPowerSwapFake() {
            // A PowerSwap point flagged as having a clone with a non-empty clone location; this
            // differs from isFakePS, which tests the FakePowerSwap type.
            return TYPE_POWER_SWAP.equals(type) && swap_has_clone && swap_clone != null && !swap_clone.location.isEmpty();
        }

        public boolean isFakePS() {
            return TYPE_Fake_POWER_SWAP.equals(type);
        }

        public boolean isPowerSwap() {
            return TYPE_POWER_SWAP.equals(type);
        }

        public Boolean isDisResourceActivity() {
            // Only the first activity is inspected: activities [red_packet, charging_discount]
            // give false.
            if (resource_role_activity.length == 0) {
                return false;
            } else {
                if (resource_role_activity[0].activity_type.equals("charging_discount")) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        public Boolean isRedPackActivity() {
            if (resource_role_activity.length == 0) {
                return false;
            } else {
                // Either of two red-packet activity types counts, again checking only the first
                // entry.
                if (resource_role_activity[0].activity_type.equals("red_packet") || resource_role_activity[0].activity_type.equals("charger_red_packet")) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        public boolean isCouponGiftActivity() {
            // Guards a null array, and the constant-first equals makes a null activity_type false.
            return resource_role_activity != null
                    && resource_role_activity.length > 0
                    && ACTIVITY_COUPON_GIFT.equals(resource_role_activity[0].activity_type);
        }

        public boolean isMergedType() {
            return type.equals(TYPE_MERGED);
        }
        public boolean isFirst;
        public boolean isLast;

        public Boolean is_scannable = false;
        public boolean is_opening;
        public Boolean isUseful() {
            // is_scannable is unboxed here, so it must be non-null; both flags must hold.
            return is_scannable && is_opening;
        }


        /**
         * Optional drawing position in the same "longitude,latitude" form; null or empty means the
         * real location is drawn.
         */
        private String offsetLocation;
        public LatLng getLatLngForDrawing() {
            if(offsetLocation != null && offsetLocation.length() > 0) {
                return parse(offsetLocation);
            }
            return getLatLng();
        }

        public void setOffsetLocation(LatLng latLng) {
            // Writes longitude first so parse reads it back: LatLng(31.2, 121.4) is stored as
            // "121.4,31.2".
            offsetLocation = latLng.longitude + "," + latLng.latitude;
        }
        public String risk_level = "";
        public String risk_level_message = "";
        public String risk_message_detail = "";

        public Boolean isRisk(){
            // Needs all three texts non-null but only the two messages non-empty; the value of
            // risk_level is not checked, so an empty level with both messages set still counts as
            // a risk.
            if(risk_level != null && risk_level_message != null && risk_message_detail != null){
                if(!risk_level_message.isEmpty() && !risk_message_detail.isEmpty()){
                    return true;
                }
            }
            return false;
        }
        public String icon_gray_desc;//后端返回的闲时描述

    }

    public static class Dynamic {
        public int distance; // 离目的地长度
        public int eta_duration;
        public int eta_distance; // 从当前点到目标点的eta距离
        public int operation_eta;
        public int dc_free_number;  // 提供给运营侧的实时可用直流桩数
        public String busy_info; // 忙时提示语

    }

    public static class TipInfo {
        public static final TipInfo[] EMPTY = new TipInfo[0];
        public Tip tip;
        public String text;

        public static class Tip{
            public String title;
            public String desc;

        }
    }

    public static class ResourceRoleActivity {
        public static final ResourceRoleActivity[] EMPTY = new ResourceRoleActivity[0];
        public String activity_type = "";
        public String actvity_name = "";
    }

    public static class SwapClone implements Serializable {
        /**
         * Fields default to "" so the isEmpty test in isPowerSwapFake works when a value is never
         * assigned.
         */
        public String location = "";
        public String description = "";
        public String clone_name = "";
        public String address = "";
        public String arrived_description = "";
    }


}
