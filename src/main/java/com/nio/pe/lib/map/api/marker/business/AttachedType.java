/*
 * A plain enumeration of six attached-marker kinds, with no fields or behaviour.
 */
package com.nio.pe.lib.map.api.marker.business;

public enum  AttachedType {
    NONETYPE,
    THUMBTYPE,
    STARTTYPE,
    ENDTYPE,
    PASSTYPE,
    THUMBLOWTYPE
}
