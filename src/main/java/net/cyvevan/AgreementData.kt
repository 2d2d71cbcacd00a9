package net.cyvevan

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An agreement text, or the account cancellation status: allowed_apply_state tells whether a new
 * application may be made, and the apply_* texts describe the one already made.
 */
data class AgreementData(
    @SerializedName("content")
    val content: String?,
    @SerializedName("allowed_apply_state")
    val allowed_apply_state: Boolean = false,
    @SerializedName("apply_msg")
    val apply_msg: String?,
    @SerializedName("apply_hint_text")
    val apply_hint_text: String?,
    @SerializedName("apply_contact_desc")
    val apply_contact_desc: String?,
    @SerializedName("apply_contact_number")
    val apply_contact_number: String?
) : Serializable
