package com.nio.pe.niopower.community.im.input

import com.nio.pe.niopower.coremodel.im.UserInfo

/** Gives the name and avatar of an IM user for the chat rows. */
interface IUserInfoManager {
    fun getUserInfo(imId: String?): UserInfo?
}
