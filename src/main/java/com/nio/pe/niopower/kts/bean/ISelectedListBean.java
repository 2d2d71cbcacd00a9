/*
 * Lets a list item report whether it is selected.
 */
package com.nio.pe.niopower.kts.bean;

/**
 * 如果对封装bean不满意, 可以自行实现
 */
public interface ISelectedListBean {
    boolean isSelected();
}
