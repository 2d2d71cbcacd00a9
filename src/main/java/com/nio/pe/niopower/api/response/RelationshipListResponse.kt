/*
 * Maps a relation_status JSON array into RelationshipStatus entries, one per account id, through
 * Gson SerializedName keys.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.community.Relationship

data class RelationshipListResponse(
    @SerializedName("relation_status")
    val relationshipList : List<RelationshipStatus>
) {
    /**
     * Both relationship and blacklistRelation are nullable, so an absent key leaves them null.
     */
    data class RelationshipStatus(
        @SerializedName("account_id")
        val accountId: String,
        @SerializedName("relation")
        val relationship: Relationship?,
        @SerializedName("blacklist_relation")
        val blacklistRelation: Int?
    )
}
