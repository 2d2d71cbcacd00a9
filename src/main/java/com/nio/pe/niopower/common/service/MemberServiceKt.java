/*
 * Top-level accessor returning the MemberApi held by the MemberService companion's shared
 * instance.
 */
package com.nio.pe.niopower.common.service;

import com.nio.pe.niopower.api.MemberApi;

import org.jetbrains.annotations.NotNull;

public final class MemberServiceKt {
    @NotNull
    public static final MemberApi getMemberApi() {
        return MemberService.Companion.getInstance().getMemberApi();
    }
}
