/*
 * Gson type token carrying the User type for deserialization.
 */
package com.nio.pe.niopower.repository

import com.google.gson.reflect.TypeToken
import com.nio.pe.niopower.coremodel.user.User

internal class UserInfoTypeToken : TypeToken<User>()
