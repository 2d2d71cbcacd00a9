/*
 * Models a purchasable product as a Gson-mapped, Java-serializable data class. JSON snake_case
 * keys map onto the Kotlin properties through SerializedName. Each product carries a nested list
 * of ProductItem entries.
 */
package com.nio.pe.niopower.coremodel.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * landingPage and productImage are the only nullable, read-only fields; advertisement and
 * description fall back to empty strings when omitted in Kotlin construction.
 */
data class Product(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("unit_price")
    var unit_price: Double,
    @SerializedName("advertisement")
    var advertisement: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("usage_scope")
    var usageScope: String,
    @SerializedName("expire_in_days")
    var expireInDays: Int,
    @SerializedName("product_items")
    var productItems: List<ProductItem>,
    @SerializedName("landing_page")
    val landingPage: String?,
    @SerializedName("image_url")
    val productImage: String?
) : Serializable {
    /**
     * Implements Serializable so a Product holding these in productItems can itself be
     * Java-serialized; itemCount is kept as a string.
     */
    data class ProductItem(
        @SerializedName("item_type")
        var itemType: Int,
        @SerializedName("item_code")
        var itemCode: String,
        @SerializedName("item_name")
        var itemName: String = "",
        @SerializedName("item_count")
        var itemCount: String = ""
    ) : Serializable
}
