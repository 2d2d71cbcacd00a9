/*
 * Wraps one search-history or suggestion entry of six kinds (place, charging station, post, user,
 * collection, keyword) in a Java-serializable record. The companion factories keep the object in a
 * transient field plus its Gson JSON text, so only the type and the JSON survive Java
 * serialization. Each typed getter rebuilds the object from the JSON when the transient field is
 * empty. equals and hashCode compare entries by a per-type identity key read through those
 * getters.
 */
package com.nio.pe.niopower.coremodel.chargingmap.poi

import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.coremodel.PowerCollectionDataModel
import java.io.Serializable
import kotlin.jvm.Transient

class PoiLocalData : Serializable {

    var type: Type? = null

    /**
     * A JSON failure is swallowed and leaves datastr null, so once data is lost the entry cannot
     * be rebuilt.
     */
    private fun setGson(data: Any?) {
        this.data = data
        try {
            this.datastr = GsonCore.toJson(data)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Not written by Java serialization, so it is null after deserialization until a getter
     * refills it from datastr.
     */
    @Transient
    var data: Any? = null

    /**
     * Persisted form: the JSON of the wrapped object, or the raw keyword for key entries.
     */
    var datastr: String? = null

    /**
     * Being transient, a deserialized instance holds 0 here, because field initializers do not run
     * on deserialization.
     */
    @Transient
    var issearched: Int = 1//1 浮层 0 搜索框

    enum class Type : Serializable {
        poi, res, posts, user, collect, key // 目的点，目的充电站，帖子，用户，收藏。关键字
    }

    companion object {

        fun collect(user: PowerCollectionDataModel.PowerCollectionItem): PoiLocalData {
            val poiLocalData = PoiLocalData()
            poiLocalData.setGson(user)
            poiLocalData.type = Type.collect
            return poiLocalData
        }

        fun key(key: String): PoiLocalData {
            val localData = PoiLocalData()
            // The keyword is stored as plain text, not JSON, so getKey returns it unchanged.
            localData.data = key
            localData.datastr = key
            localData.type = Type.key
            return localData
        }


        fun poi(poi: PoiSearchItemData): PoiLocalData {
            val poiLocalData = PoiLocalData()
            poiLocalData.setGson(poi)
            poiLocalData.type = Type.poi
            return poiLocalData
        }

        fun res(res: PoiSearchItemData): PoiLocalData {
            val poiLocalData = PoiLocalData()
            poiLocalData.setGson(res)
            poiLocalData.type = Type.res
            return poiLocalData
        }

        fun posts(posts: PoiSuggestData.Posts): PoiLocalData {
            val poiLocalData = PoiLocalData()
            poiLocalData.setGson(posts)
            poiLocalData.type = Type.posts
            return poiLocalData
        }

        fun user(user: PoiSuggestData.User): PoiLocalData {
            val poiLocalData = PoiLocalData()
            poiLocalData.setGson(user)
            poiLocalData.type = Type.user
            return poiLocalData
        }
    }

    override fun equals(other: Any?): Boolean {
        // Object.equals is identity, so the same instance matches at once.
        if (super.equals(other)) {
            return true
        }
        if (other == null)
            return false
        if (other !is PoiLocalData)
            return false

        if (type != other.type)
            return false

        // Only the per-type key counts: two poi entries both named "A" are equal whatever their
        // other fields hold, and null keys on both sides also count as equal.
        when (type) {
            PoiLocalData.Type.poi -> {
                return getPoi()?.poiName == (other.getPoi()?.poiName)
            }
            PoiLocalData.Type.res -> {
                return getRes()?.poiName == (other.getRes()?.poiName)
            }
            PoiLocalData.Type.user -> {
                return getUser()?.accountId == (other.getUser()?.accountId)
            }
            PoiLocalData.Type.posts -> {
                return getPost()?.postId == (other.getPost()?.postId)
            }
            PoiLocalData.Type.collect -> {
                return getCollect()?.collectionId == (other.getCollect()?.collectionId)
            }
            PoiLocalData.Type.key -> {
                return getKey() == (other.getKey())
            }
            else -> {
                return false
            }
        }
    }

    override fun hashCode(): Int {
        val key: Any? = when (type) {
            PoiLocalData.Type.poi -> getPoi()?.poiName
            PoiLocalData.Type.res -> getRes()?.poiName
            PoiLocalData.Type.user -> getUser()?.accountId
            PoiLocalData.Type.posts -> getPost()?.postId
            PoiLocalData.Type.collect -> getCollect()?.collectionId
            PoiLocalData.Type.key -> getKey()
            else -> return super.hashCode()
        }
        // Enum hashCode is identity-based, so this value is stable only within one process.
        return 31 * type.hashCode() + (key?.hashCode() ?: 0)
    }

    fun getPoi(): PoiSearchItemData? {
        // Decoding runs only for a matching type, but a res entry whose data is already set also
        // comes back here through the safe cast.
        if (type == Type.poi && data == null) {
            try {
                // A failed parse leaves data null, so the next call tries again.
                data = GsonCore.fromJson(datastr, PoiSearchItemData::class.java)
            } catch (e: java.lang.Exception) {
            }
        }
        return data?.run {
            this as? PoiSearchItemData
        }
    }
    fun getRes(): PoiSearchItemData? {
        // Same lazy decode as getPoi, triggered only for res entries.
        if (type == Type.res && data == null) {
            try {
                data = GsonCore.fromJson(datastr, PoiSearchItemData::class.java)
            } catch (e: java.lang.Exception) {
            }
        }
        return data?.run {
            this as? PoiSearchItemData
        }
    }

    fun getPost(): PoiSuggestData.Posts? {
        // Decodes the JSON into a post only for posts entries whose data is empty.
        if (type == Type.posts && data == null) {
            try {
                data = GsonCore.fromJson(datastr, PoiSuggestData.Posts::class.java)
            } catch (e: java.lang.Exception) {
            }
        }
        return data?.run {
            this as? PoiSuggestData.Posts
        }
    }

    fun getUser(): PoiSuggestData.User? {
        // Decodes the JSON into a user only for user entries whose data is empty.
        if (type == Type.user && data == null) {
            try {
                data = GsonCore.fromJson(datastr, PoiSuggestData.User::class.java)
            } catch (e: java.lang.Exception) {
            }
        }
        return data?.run {
            this as? PoiSuggestData.User
        }
    }


    fun getCollect(): PowerCollectionDataModel.PowerCollectionItem? {
        // Decodes the JSON into a collection item only for collect entries whose data is empty.
        if (type == Type.collect && data == null) {
            try {
                data = GsonCore.fromJson(datastr, PowerCollectionDataModel.PowerCollectionItem::class.java)
            } catch (e: java.lang.Exception) {
            }
        }
        return data?.run {
            this as? PowerCollectionDataModel.PowerCollectionItem
        }
    }

    fun getKey(): String? {
        // Returns the stored text for every type, so on non-key entries this is the JSON.
        return datastr
    }
}
