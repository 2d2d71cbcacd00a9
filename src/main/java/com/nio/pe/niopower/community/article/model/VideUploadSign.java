/*
 * Gson-mapped holder for the string under the sign_str key.
 */
package com.nio.pe.niopower.community.article.model;

import com.google.gson.annotations.SerializedName;

public class VideUploadSign {
    @SerializedName("sign_str")
    public String mSign;
}
