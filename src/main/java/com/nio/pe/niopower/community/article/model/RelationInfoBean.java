/*
 * Gson-mapped relation to another user: remark, relation code, relation name and block-list flag.
 * Only remark can be changed after parsing. ProfileBean shows a non-empty remark in place of the
 * name, and takes its block status from this flag.
 */
package com.nio.pe.niopower.community.article.model;

import com.google.gson.annotations.SerializedName;

public class RelationInfoBean {

    @SerializedName("remark")
    private String remark;

    @SerializedName("relation")
    private int relation;

    @SerializedName("relation_name")
    private String relationName;

    @SerializedName("in_blocklist")
    private boolean inBlockList;

    public int getRelation() {
        return relation;
    }

    public String getRelationName() {
        return relationName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isInBlockList() {
        return inBlockList;
    }
}
