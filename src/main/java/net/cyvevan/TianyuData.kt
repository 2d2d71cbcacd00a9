package net.cyvevan

import java.io.Serializable

/**
 * The content check answer; callers read only the response's result code.
 */
class TianyuData : Serializable
