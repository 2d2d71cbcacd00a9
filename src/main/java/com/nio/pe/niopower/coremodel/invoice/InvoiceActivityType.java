/*
 * Enumerates four invoice activity kinds, electronic or paper crossed with edit or detail, each
 * bound at construction to a title and a notice text that the two getters return unchanged for
 * display.
 */
package com.nio.pe.niopower.coremodel.invoice;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public enum InvoiceActivityType implements Serializable {
    ELECTRONIC_EDIT("开具电子发票", ""),
    ELECTRONIC_DETAIL("电子发票申请记录", "电子发票预计在申请后5个工作日内开具"),
    PAPER_EDIT("开具纸质发票", ""),
    PAPER_DETAIL("纸质发票申请记录", "纸质发票预计在申请后10个工作日内寄出");

    @NotNull
    private final String title;
    @NotNull
    private final String notice;

    InvoiceActivityType(String title, String notice) {
        this.title = title;
        this.notice = notice;
    }

    @NotNull
    public final String getNotice() {
        return notice;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }
}
