/*
 * Gson-mapped notice task: an event, a sub-event, and the type and id of a resource, all stored as
 * strings.
 */
package com.nio.pe.niopower.community.article.model;

import com.google.gson.annotations.SerializedName;

public class NoticeTaskBean {

    @SerializedName("event")
    public String event;
    @SerializedName("sub_event")
    public String sub_event;
    @SerializedName("resource_type")
    public String resource_type;
    @SerializedName("resource_id")
    public String resource_id;
}
