/*
 * Enum of Chinese province abbreviation characters; toString returns the character, and
 * fromDescription looks an enum constant up from it.
 */
package com.nio.pe.niopower.niopowerlibrary

import androidx.annotation.Keep

@Keep
enum class Province(var description: String) {

    BEIJING("京"), SHANGHAI("沪"), ZHEJIANG("浙"), JIANGSU("苏"),

    GUANGDONG("粤"), SHANDONG("鲁"), SHANXI_JING("晋"), HEIBEI("冀"), HENAN("豫"), SICHUAN("川"),
    CHONGQING("渝"), LIAONING("辽"), JILING("吉"), HEILONGJIANG("黑"), ANHUI("皖"), HUBEI("鄂"),
    HUNAN("湘"), JIANGXI("赣"), FUJIAN("闽"), SHANXI_SHAN("陕"), GANSU("甘"), NINGXIA("宁"), NEIMENGGU("蒙"),

    TIANJING("津"), GUIZHOU("贵"), YUNNAN("云"), GUANGXI("桂"), HAINAN("琼"), QINGHAI("青"), XINJIANG("新"), XIZANG("藏");

    override fun toString(): String {
        return description
    }

    companion object {
        /**
         * Built once from values(); since description is a var, changing one later leaves this map
         * keyed by the old text.
         */
        private val map = values().associateBy { it.description }

        /**
         * Returns null unless the string is exactly one abbreviation, e.g. "沪" gives SHANGHAI but
         * "Shanghai" gives null.
         */
        fun fromDescription(province: String) = map[province]
    }
}
