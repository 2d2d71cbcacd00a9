package com.nio.pe.niopower.community.view

/**
 * File-private argument key, visible only to code in this file.
 */
private const val ARG_PARAM1 = "param1"
