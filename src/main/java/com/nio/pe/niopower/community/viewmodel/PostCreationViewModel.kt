/*
 * Holds a draft post's text and image URLs as LiveData for the creation screen, with no logic.
 */
package com.nio.pe.niopower.community.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class PostCreationViewModel(application: Application) : AndroidViewModel(application) {

    val content = MutableLiveData<String>()

    val imageUrls = MutableLiveData<List<String>>()
}
