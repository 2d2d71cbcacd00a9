/*
 * Pairs an icon id and a label with a replaceable click listener.
 */
package com.nio.pe.niopower.niopowerlibrary.share

import android.view.View

data class ShareItem(val icon: Int, val txt: String, var onClickListener: View.OnClickListener)
