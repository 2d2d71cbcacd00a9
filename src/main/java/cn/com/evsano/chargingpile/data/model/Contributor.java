/*
 * Describes a contributor's profile, mapping the source key to chanel, which the two helpers
 * compare without regard to case.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Contributor {
    @SerializedName("contributor_id")
    public int contributorId;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("source")
    public String chanel;
    @SerializedName("medal")
    public String medal;
    @SerializedName("status")
    public List<String> status;

    /**
     * Lower-cases the source first, so NIO, Nio and nio all match; a null source gives false.
     */
    public Boolean isNIOChanel() {
        return chanel != null && "nio".equals(chanel.toLowerCase());
    }

    public Boolean isPEChanel() {
        return chanel != null && "pe".equals(chanel.toLowerCase());
    }

}
