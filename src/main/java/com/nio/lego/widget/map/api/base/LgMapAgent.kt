/*
 * Implements IBaseMap by Kotlin class delegation, forwarding every member to lgMap.
 */
package com.nio.lego.widget.map.api.base

class LgMapAgent(private val lgMap: IBaseMap) : IBaseMap by lgMap
