/*
 * A feedback scene as an id and a name; with no SerializedName, Gson matches the field names.
 */
package com.nio.pe.niopower.coremodel.chargingmap.feedback;

import java.io.Serializable;

/**
 * 反馈场景
 */
public class FeedbackSence implements Serializable {
    public String id;
    public String name;
}
