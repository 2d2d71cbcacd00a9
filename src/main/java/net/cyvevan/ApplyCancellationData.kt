package net.cyvevan

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to an account cancellation application.
 */
data class ApplyCancellationData(
    @SerializedName("apply_msg")
    val apply_msg: String?,
    @SerializedName("apply_hint_text")
    val apply_hint_text: String?,
    @SerializedName("apply_contact_desc")
    val apply_contact_desc: String?,
    @SerializedName("apply_contact_number")
    val apply_contact_number: String?
) : Serializable
