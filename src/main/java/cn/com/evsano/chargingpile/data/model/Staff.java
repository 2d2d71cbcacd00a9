/*
 * Holds staff contact data read by Gson, with every field nullable. phone is a public @JvmField,
 * so Kotlin reads it as a field, while name, id and description go through accessors. description
 * is filled from the JSON key "contact".
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

public final class Staff implements Serializable {
    @SerializedName("phone")
    @JvmField
    @Nullable
    public String  phone;
    @SerializedName("name")
    @Nullable
    private String name;
    @SerializedName("id")
    @Nullable
    private String id;
    @SerializedName("contact")
    @Nullable
    private String description;

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }


}
