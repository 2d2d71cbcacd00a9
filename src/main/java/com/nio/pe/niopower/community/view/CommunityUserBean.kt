/*
 * Wraps a community user for the pinyin index bar, indexing by nickname, or empty when null.
 */
package com.nio.pe.niopower.community.view

import com.mcxtzhang.indexlib.indexBar.bean.BaseIndexPinyinBean
import com.nio.pe.niopower.coremodel.community.CommunityUser

class CommunityUserBean(val communityUser: CommunityUser) : BaseIndexPinyinBean() {
    override fun getTarget(): String {
        return communityUser.nickName?:""
    }
}
