package com.nio.android.lego.xhook;

public final class R {
    private R() {
    }
}
