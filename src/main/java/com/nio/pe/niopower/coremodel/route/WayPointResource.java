/*
 * Gson model pairing a leg index with a resource id for waypoint_resource_seq entries.
 */
package com.nio.pe.niopower.coremodel.route;

import com.google.gson.annotations.SerializedName;

public class WayPointResource {

    @SerializedName("leg_index")
    public int leg_index;
    @SerializedName("resource_id")
    public String resource_id;
}
