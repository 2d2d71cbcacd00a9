/*
 * Callback for snapping to a side, which passes the side as an int code; the same three codes are
 * declared on the interface and again on Companion.
 */
package com.nio.lego.widget.suspension;

import org.jetbrains.annotations.NotNull;

/**
 * 封装吸附接口回调
 */

public interface AdsorbListener {

    /**
     * 初始状态
     */
    int ADSORB_NONE = 0;

    /**
     * 吸附左边
     */
    int ADSORB_LEFT = 1;

    /**
     * 吸附右边
     */
    int ADSORB_RIGHT = 2;

    /**
     * 吸附回调
     *
     * @param adsorb 吸附状态，吸附左边，还是吸附右边，具体查询[ADSORB_LEFT]、[ADSORB_RIGHT]
     */
    void onAdsorb(int adsorb);

    /**
     * Both places give equal values (0, 1, 2), so either can be used, and a change must be made in
     * both.
     */
    @NotNull
    Companion companion = Companion.INSTANCE;

    /**
     * 吸附回调状态
     * [ADSORB_NONE] 为初始状态
     * [ADSORB_LEFT] 吸附左边
     * [ADSORB_RIGHT] 吸附右边
     */
    final class Companion {
        /**
         * 初始状态
         */
        public final static int ADSORB_NONE = 0;

        /**
         * 吸附左边
         */
        public final static int ADSORB_LEFT = 1;

        /**
         * 吸附右边
         */
        public final static int ADSORB_RIGHT = 2;

        /**
         * The only Companion instance; its constructor is private.
         */
        public final static Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
