/*
 * The screens a UI setting can be applied to: home map, route planning and journey.
 */
package com.nio.pe.lib.map.api.uisetting;

public enum  UISettingScence {
    HOME_MAP,
    ROUTE_PLAN,
    Journey
}
