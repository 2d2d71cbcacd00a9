/*
 * Binds one post to a row: the author's avatar and nickname, the topic rendered from HTML, and up
 * to four thumbnails in a four-column grid, with a click wrapped in NoDoubleClickListener that
 * hands the post to the fragment's view model.
 */
package cn.com.evsano.chargingpile.businessfragment

import android.text.Html
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BindViewDataHolder
import base.DataBindRecycleViewAdapter
import cn.com.evsano.map.databinding.ChargingPilePoiSearchPostItemBinding
import com.nio.pe.niopower.chargingmap.view.card.adapter.PeChargingpileImageitemLayoutViewHolder
import com.nio.pe.niopower.chargingmap.view.card.adapter.PeChargingpileImageitemLayoutViewHolder.Data
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSuggestData.Posts
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.utils.SpacesItemDecoration

internal class PostsItemHolder(
    posts: Posts,
    private val poiSearchResultFragment: PoiSearchResultFragment,
    type: Int
) : BindViewDataHolder<Posts, ChargingPilePoiSearchPostItemBinding>(posts, type) {

    override fun onBindViewHolder(
        binding: ChargingPilePoiSearchPostItemBinding,
        type: Int,
        data: Posts
    ) {
        binding.imAvatar.loadUrl(data.postAccountInfo?.avatar)
        binding.userName.text = data.postAccountInfo?.nickname ?: ""
        binding.tvContent.text =
            Html.fromHtml(data.topic ?: "")
        // The layout manager and spacing decoration are attached only on the first bind, since the
        // row's RecyclerView is reused and repeated decorations would add up.
        if (binding.images.layoutManager == null) {
            binding.images.layoutManager =
                GridLayoutManager(poiSearchResultFragment.context, 4, RecyclerView.VERTICAL, false)
        }
        if (binding.images.itemDecorationCount == 0) {
            binding.images.addItemDecoration(
                SpacesItemDecoration(
                    poiSearchResultFragment.recycleSpace,
                    0,
                    poiSearchResultFragment.recycleSpace,
                    poiSearchResultFragment.recycleSpace,
                    poiSearchResultFragment.recycleSpace
                )
            )
        }

        // A new adapter is created on every bind, so thumbnails left over from a recycled row are
        // replaced.
        val adpter = DataBindRecycleViewAdapter()
        binding.images.adapter = adpter
        // At most the first four thumbnails are shown
        val dataList =
            data.thumbnailUrl?.filterIndexed { index, s ->
                index < 4
            }?.map {
                // Each cell gets the post's full thumbnail list plus its own URL and a video flag,
                // which is false when mediaType is null; with six thumbnails, four cells are made
                // and each still carries all six URLs.
                PeChargingpileImageitemLayoutViewHolder(
                    data.thumbnailUrl, data.thumbnailUrl, Data(it, data.mediaType?.isVideo() ?: false)
                )
            }
        adpter.setItems(dataList)
        binding.clickView.setOnClickListener(NoDoubleClickListener.newInstance {
            onPostClick(poiSearchResultFragment, data, it)
        })
    }

    companion object {

        private fun onPostClick(host: PoiSearchResultFragment, data: Posts, it: View) {
            host.viewModel.selectPosts(host.context, data)
        }
    }
}
