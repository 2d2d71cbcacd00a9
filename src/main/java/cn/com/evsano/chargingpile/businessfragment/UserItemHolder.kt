/*
 * Binds one user row in the search results. It loads the avatar from its URL, shows the nickname
 * with the current keyword coloured (a null nickname shows as empty text), and on tap passes the
 * user to the view model's selectUser.
 */
package cn.com.evsano.chargingpile.businessfragment

import android.text.SpannableString
import android.view.View
import base.BindViewDataHolder
import cn.com.evsano.map.databinding.ChargingPilePoiSearchUserItemBinding
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSuggestData
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.utils.color

class UserItemHolder(
    user: PoiSuggestData.User,
    val fragment: PoiSearchResultFragment,
    layoutId: Int
) : BindViewDataHolder<PoiSuggestData.User, ChargingPilePoiSearchUserItemBinding>(user, layoutId) {

    override fun onBindViewHolder(binding: ChargingPilePoiSearchUserItemBinding, index: Int, data: PoiSuggestData.User) {
        binding.imAvatar.loadUrl(data.avatar)
        // Highlights the search keyword inside the nickname.
        binding.userName.setText(
            SpannableString(data.nickname ?: "").color(
                fragment.viewModel.keywords.value,
                fragment.keyColor
            )
        )
        // The listener is set again on every bind, so a reused row always opens the user it now
        // shows.
        binding.root.setOnClickListener(NoDoubleClickListener.newInstance { view ->
            openUserProfile(fragment, data, view)
        })
    }

    private fun openUserProfile(fragment: PoiSearchResultFragment, data: PoiSuggestData.User, view: View) {
        fragment.viewModel.selectUser(fragment.context, data)
    }
}
