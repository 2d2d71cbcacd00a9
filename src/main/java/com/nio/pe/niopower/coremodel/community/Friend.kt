/*
 * Wraps a CommunityUser as an entry for an indexable list, copying nickname and avatar when built
 * and keeping selection state alongside.
 */
package com.nio.pe.niopower.coremodel.community

import java.io.Serializable
import me.yokeyword.indexablerv.IndexableEntity

class Friend (communityUser: CommunityUser) : IndexableEntity, Serializable {
    var user: CommunityUser? = null
    var name: String? = null
    var pinyin: String? = null
    var disabled = false
    var selected = false
    var avatar: String? = null

    init {
        this.user = communityUser
        this.name = communityUser.nickName
        this.avatar = communityUser.avatar
    }

    /**
     * The list indexes by name, and setFieldIndexBy may replace it, which leaves it out of step
     * with user.nickName.
     */
    override fun getFieldIndexBy(): String? {
        return  name
    }

    override fun setFieldIndexBy(indexField: String?) {
        name = indexField
    }

    override fun setFieldPinyinIndexBy(pinyin: String?) {
        this.pinyin = pinyin
    }
}
