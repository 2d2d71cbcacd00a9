/*
 * Gson request body listing the user ids sent as blacked_user_ids for a blacklist change.
 */
package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName

class AddOrRemoveBlackListReq(
  @SerializedName("blacked_user_ids")
  val blackedUserIds: List<String>
)
