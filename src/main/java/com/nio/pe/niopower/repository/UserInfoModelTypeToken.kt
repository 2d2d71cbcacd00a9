/*
 * Gson type token used to deserialize JSON into User.
 */
package com.nio.pe.niopower.repository

import com.google.gson.reflect.TypeToken
import com.nio.pe.niopower.coremodel.user.User

internal class UserInfoModelTypeToken : TypeToken<User>()
