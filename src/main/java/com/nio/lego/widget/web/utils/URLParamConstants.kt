/*
 * Holds the URL query parameter names for the title, navigation bar display and keyboard push-up,
 * plus the values that switch the last two on. They are vars, so they can be reassigned at
 * runtime.
 */
package com.nio.lego.widget.web.utils

class URLParamConstants {
    companion object{
        /**
         * Title
         * 接口：url
         */
        var titleParam = "title"

        /**
         * 导航栏显示
         * 接口：url
         * 示例：?is_nav_show=true
         */
        var navShowParam = "is_nav_show"
        var navShowValue = "true"

        /**
         * 键盘推高
         * 接口：url
         * 示例：?is_keyboard_jackup=true
         */
        var keyboardJackupParam = "is_keyboard_jackup"
        var keyboardJackupValue = "true"
    }
}
