package com.nio.pe.niopower.community.view

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The "link" of a group activity's detail (CommunityActivityDetailBean.mLink); nothing reads its
 * content here.
 */
@Parcelize
class LinkValue : Parcelable
