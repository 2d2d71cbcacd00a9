/*
 * A Serializable holder for one user's card data. PeUserPanelView reads userName, identityDesc,
 * userImage, userTitleMessage, wxname and wxnumber from it, and userTitleMessage must not be null.
 */
package com.nio.pe.lib.widget.core

import java.io.Serializable

/**
 *  用户身份名片
 */
class UserCardPanel : Serializable{
    var userName: String? = null
    // 身份，
    var userStatus: UserStatusEnum = UserStatusEnum.OWNER
    // 用户头像
    var userImage: String? = null
    // 标题内容
    var userTitleMessage: String = ""
    // 信息
    var message: String = ""

    var contactAvailable: Boolean = false
    var phone: String = ""
    var disContactDesc: String = ""
    //身份描述
    var identityDesc: String = ""
    //微信名
    var wxname: String = ""
    //微信号
    var wxnumber: String = ""
    enum class UserStatusEnum {
        OWNER,
        OTHERS,
        CAROWNER,
    }
}
