/*
 * Holds one via point, with coordinates stored as strings and an optional name.
 */
package com.nio.lego.widget.map.api.entity

data class ViaPointBean constructor(val lat: String, val lng: String, val name: String?)
