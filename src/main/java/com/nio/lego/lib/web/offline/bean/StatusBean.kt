/*
 * Per-module status; only unzipSuccess is var, so it alone can change.
 */
package com.nio.lego.lib.web.offline.bean

data class StatusBean(val moduleId: String, val isActive: Boolean, var unzipSuccess: Boolean)
