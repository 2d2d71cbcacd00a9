/*
 * Models one member of an IM group as filled by Gson from JSON, and lets it travel between Android
 * components as a Parcelable and serve as a FriendListEntity in member lists. Most profile data
 * sits in tencentUserBean, group-specific alias and role in memberInGroupInfo, and medal data in
 * mMedal. The display getters fall back to empty strings when those objects are null. Many
 * interface overrides use !! and throw NullPointerException when their backing field is unset.
 */
package com.nio.pe.niopower.coremodel.im

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

@Keep
class IMGroupMember : FriendListEntity, Parcelable {
    var avatar: String? = null

    @SerializedName("alias_in_group")
    var mAlias: String? = null

    @SerializedName("user_id")
    var mUserId: String? = null

    @SerializedName("account_id")
    var mAccountId: String? = null

    /**
     * Set only from a parcel, by fromFriendEntity, or lazily created by setDisplayName and
     * setHead.
     */
    @SerializedName("im_user")
    var tencentUserBean: TencentUserBean? = null
        private set

    @SerializedName("medal")
    var mMedal: MedalBean? = null

    @SerializedName("identity")
    var mIdentity: String? = null

    @SerializedName("member_in_group_info")
    var memberInGroupInfo: IMMemberInGroupInfo? = null
        private set

    @SerializedName("relation_info")
    var mRelationInfo: RelationInfo? = null

    var misChecked: Boolean = false
    /**
     * Starts true and is forced back to true when rebuilt from a parcel, since it is never
     * written.
     */
    private var mEnbale = true

    val headerIcon: String
        get() = if (tencentUserBean == null) "" else tencentUserBean!!.getHead_image_url()


    // Group alias first, then the alias from the group info, then the user's name
    val name: String?
        get() {
            // TextUtils.isEmpty treats null and "" alike, so mAlias "" with a group-info alias
            // "Bob" yields "Bob"; with neither, the user's name is returned, or "" without a user.
            if (!TextUtils.isEmpty(mAlias)) {
                return mAlias
            } else if (memberInGroupInfo != null) {
                if (!TextUtils.isEmpty(memberInGroupInfo!!.mAlias)) {
                    return memberInGroupInfo!!.mAlias
                }
            }

            return if (tencentUserBean == null) "" else tencentUserBean!!.name
        }

    val medalIcon: String
        get() = if (mMedal == null) "" else mMedal!!.getImg_url()
    var isAddAdmin: Boolean = false

    /**
     * Creates memberInGroupInfo on demand so a role can be set on a member built without group
     * info.
     */
    fun setRole(role: Int) {
        if (memberInGroupInfo == null) {
            memberInGroupInfo = IMMemberInGroupInfo()
        }
        memberInGroupInfo!!.role = role
    }

    constructor()

    /**
     * Fields must be read in exactly the order writeToParcel writes them, or later values shift
     * into the wrong fields.
     */
    constructor(`in`: Parcel) {
        mEnbale = true
        mUserId = `in`.readString()
        mAccountId = `in`.readString()
        tencentUserBean = `in`.readParcelable(TencentUserBean::class.java.classLoader)
        mMedal = `in`.readParcelable(MedalBean::class.java.classLoader)
        mIdentity = `in`.readString()
        memberInGroupInfo = `in`.readParcelable(IMMemberInGroupInfo::class.java.classLoader)
    }

    /**
     * Only these six fields are written, so mAlias, avatar, mRelationInfo, misChecked and
     * isAddAdmin come back at their defaults after unparceling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mUserId)
        dest.writeString(mAccountId)
        dest.writeParcelable(tencentUserBean, flags)
        dest.writeParcelable(mMedal, flags)
        dest.writeString(mIdentity)
        dest.writeParcelable(memberInGroupInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun setDisplayName(name: String) {
        if (tencentUserBean == null)
            tencentUserBean = TencentUserBean()
        tencentUserBean!!.name = name
    }

    override fun getIntro(): String? {
        return null
    }

    override fun setFieldPinyinIndexBy(pinyin: String) {

    }

    /**
     * Needs tencentUserBean to be set; unlike the lazy setters here, the index getter and setter
     * do not create it.
     */
    override fun getFieldIndexBy(): String {
        return tencentUserBean!!.im_index_str
    }

    override fun setFieldIndexBy(indexField: String) {
        tencentUserBean!!.im_index_str = indexField
    }

    /**
     * mUserId and mAccountId must be non-null here; fromFriendEntity and the parcel constructor
     * are the places in this class that set them.
     */
    override fun getUserId(): String {
        return mUserId!!
    }

    override fun getAccountId(): String {
        return mAccountId!!
    }

    override fun getHead(): String {
        return tencentUserBean!!.getHead_image_url()
    }

    override fun setHead(url: String) {
        if (tencentUserBean == null)
            tencentUserBean = TencentUserBean()

        tencentUserBean!!.setHeadImageUrl(url)
    }

    override fun getRelationInfo(): RelationInfo {
        return this.mRelationInfo!!
    }

    override fun getDisplayName(): String {
        return tencentUserBean!!.name
    }

    override fun getChatId(): String {
        return if (tencentUserBean == null) "" else tencentUserBean!!.im_id
    }

    override fun getMedal(): MedalBean {
        return mMedal!!
    }

    override fun isNioAuthorized(): Boolean {
        return mMedal!!.isNioAuthorized
    }

    override fun isChecked(): Boolean {
        return misChecked
    }

    override fun setChecked(checked: Boolean) {
        misChecked = checked
    }

    override fun isEnable(): Boolean {
        return mEnbale
    }

    override fun setEnable(enbale: Boolean) {
        mEnbale = enbale
    }

    override fun getImUser(): TencentUserBean {
        return tencentUserBean!!
    }

    /**
     * Returns -1 when no group info exists, for example for a member made by fromFriendEntity
     * before setRole is called.
     */
    override fun groupRole(): Int {
        return if (memberInGroupInfo == null) -1 else memberInGroupInfo!!.role
    }

    companion object {
        /**
         * Copies only account id, IM user, medal and user id from the entity; alias, identity,
         * relation and group info stay null.
         */
        fun fromFriendEntity(entity: FriendListEntity): IMGroupMember {
            val member = IMGroupMember()
            member.mAccountId = entity.accountId
            member.tencentUserBean = entity.imUser
            member.mMedal = entity.medal
            member.mUserId = entity.userId
            return member
        }

        /**
         * JvmField exposes CREATOR as a static field so Android's Parcelable machinery can find
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IMGroupMember> = object : Parcelable.Creator<IMGroupMember> {
            override fun createFromParcel(parcel: Parcel): IMGroupMember? {
                return IMGroupMember(parcel)
            }

            override fun newArray(length: Int): Array<IMGroupMember?> {
                return arrayOfNulls(length)
            }
        }
    }
}
