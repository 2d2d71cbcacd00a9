/*
 * Aggregates a power-swap station card: detail, comment summary, staff contact, battery state,
 * collected flag and tags, each mapped by Gson from its snake_case key. It implements IMapCardData
 * so it can be shown as a map card, and its nested Battery type is also reused by
 * ChargingTipsItemModel for battery rows.
 */
package cn.com.evsano.chargingpile.data.model;

import cn.com.evsano.chargingmap.data.IMapCardData;

import com.google.gson.annotations.SerializedName;
import com.nio.pe.niopower.coremodel.CardTagModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PowerSwapInfo implements IMapCardData, Serializable {
    //详情
    @SerializedName("detail")
    public PowerSwapInfoDetail swap_detail;
    // 评论信息
    @SerializedName("comment_summary")
    public ChargingPileEvalutionDataModel comment_summary;

    //联系方法
    @SerializedName("staff")
    public Staff staff;
    //电池信息
    @SerializedName("battery")
    public BatteryInfo batteryInfo;

    @SerializedName("is_collected")
    public boolean isCollected;

    @SerializedName("tags")
    private List<CardTagModel> tags = new ArrayList<>();

    public List<CardTagModel> getTags() {
        return tags;
    }

    public void setTags(List<CardTagModel> tags) {
        this.tags = tags;
    }

    public static class Staff implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        /**
         * The contact key is stored in description.
         */
        @SerializedName("contact")
        public String description;
        @SerializedName("phone")
        public String phone;
    }

    public static class Battery implements Serializable {
        @SerializedName("slot_index")
        public int slotIndex;                         //电池序号
        @SerializedName("current_soc")
        public Double currentSoc;                     //当前电池电量
        /**
         * Defaults to 0 when the response omits progress.
         */
        @SerializedName("progress")
        public int progress = 0;
        @SerializedName("charging_time_desc")
        public String chargingTime;                 //充满时间描述
    }

    public static class BatteryInfo implements Serializable {
        /**
         * Counts arrive as strings, so callers must parse them before doing arithmetic.
         */
        @SerializedName("battery_count")
        public String batteryCount;                         //总电池数量
        @SerializedName("battery_valid_count")
        public String batteryValidCount;                    //可用电池数
        @SerializedName("battery_list")
        private List<Battery> batteryList;      //电池状态列表

        public List<Battery> getBatteryList() {
            return batteryList;
        }

        public void setBatteryList(List<Battery> batteryList) {
            this.batteryList = batteryList;
        }
    }
}
