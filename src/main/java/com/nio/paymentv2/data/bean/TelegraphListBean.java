/*
 * Payload of getTelegraphListInfoV2 wrapping a TelegraphBean list; with no setter, getList returns
 * null unless a deserializer fills the field.
 */
package com.nio.paymentv2.data.bean;

import androidx.annotation.Keep;

import com.nio.paymentsdk.bean.TelegraphBean;

import java.util.ArrayList;

/**
 * 获取用户电讯信息列表数据
 */
@Keep
public class TelegraphListBean {
    private ArrayList<TelegraphBean> list;

    public ArrayList<TelegraphBean> getList() {
        return list;
    }
}
