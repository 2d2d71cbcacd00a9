package com.nio.pe.niopower.community.article.fragment.video

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The round record button of the video recorder screen. */
class RecordBtn @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
