/*
 * Gson-mapped ranking position with three ints bound to position_in_number, position_in_rank and
 * position_rank. Each int has a getter and a setter. Any key absent from the JSON leaves its int
 * at 0.
 */
package com.nio.pe.niopower.community.article.model;

import com.google.gson.annotations.SerializedName;

public class PositionBean {

    @SerializedName("position_in_number")
    private int positionInNumber;
    @SerializedName("position_in_rank")
    private int positionInRank;
    @SerializedName("position_rank")
    private int positionRank;

    public int getPositionInNumber() {
        return positionInNumber;
    }

    public int getPositionInRank() {
        return positionInRank;
    }

    public int getPositionRank() {
        return positionRank;
    }

    public void setPositionInNumber(int positionInNumber) {
        this.positionInNumber = positionInNumber;
    }

    public void setPositionInRank(int positionInRank) {
        this.positionInRank = positionInRank;
    }

    public void setPositionRank(int positionRank) {
        this.positionRank = positionRank;
    }
}
