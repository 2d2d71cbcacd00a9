/*
 * Shows either a full-width image banner or an unfinished-order card, chosen by the subtitle of
 * the BannerData passed to bindBanner. The constructor inflates the layout, looks up the child
 * views and works out the image size once from the screen width. The four image subtitles share
 * one path: show the image and close icon, hide the order card, size the image, load it with Glide
 * and set a rounded background. The two order subtitles hide the image and fill the order card
 * with a title and a status. Click handling goes to the inner container and the close icon, not to
 * this layout.
 */
package cn.com.evsano.chargingpile.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.nio.pe.niopower.niopowerlibrary.base.utils.UIUtil
import cn.com.evsano.map.R
import com.bumptech.glide.Glide
import com.nio.pe.niopower.niopowerlibrary.drawable.DrawableUtil

class BannerView : LinearLayout {

    private lateinit var bannerClose: ImageView
    /**
     * Width-to-height ratio of the banner image. For example, a content width of 990 px gives a
     * height of 143 px (990 / 6.9 = 143.47, truncated).
     */
    private var widthRatio : Float = 6.90f
    /**
     * Margin on each side in dp. The constructor doubles it to get the total horizontal space
     * taken off the screen width.
     */
    private var paddingDp = 15f
    private lateinit var container: RelativeLayout
    private lateinit var bannerImage: ImageView
    /**
     * sidePadding, contentWidth and bannerHeight are set only in the constructor, so they follow
     * the screen width at creation time.
     */
    private var sidePadding = 0
    private var contentWidth: Int = 0
    private var bannerHeight = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Attaching to this view makes the layout's views children of the banner, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.chargingmap_view_banner, this, true)
        container = findViewById(R.id.cl_container)
        bannerImage = findViewById(R.id.iv_banner)
        // Children are clipped to the container's outline, which comes from the background set in
        // applyContainerBackground.
        container.clipToOutline = true
        // Example: with a 1080 px screen and 3 px per dp, 15 dp is 45 px, so sidePadding is 90,
        // contentWidth is 990 and bannerHeight is 143.
        sidePadding = (2 * UIUtil.dp2px(context, paddingDp)).toInt()
        contentWidth = UIUtil.getScreenWidth(context) - sidePadding
        bannerHeight = (contentWidth / widthRatio).toInt()
        bannerClose = findViewById<ImageView>(R.id.iv_banner_close)
    }

    private fun applyContainerBackground() {
        // Runs on every image bind and replaces any background the container had before.
        container.background = DrawableUtil.createDrawable(context, cornerRadius = 5)
    }

    private fun setBannerImageUrl(imageUrl: String?) {
        // The fixed size is applied even when imageUrl is null. In that case no load starts and
        // the previous image stays.
        bannerImage.layoutParams = RelativeLayout.LayoutParams(contentWidth, bannerHeight)
        imageUrl?.let {
            Glide.with(this).load(it).into(bannerImage)
        }
    }

    fun bindBanner(data: BannerData) {
        data.let {
            // An unmatched subtitle changes nothing, so the views keep their state from the layout
            // or from the last bind.
            if(it.subtitle.equals("valet_charge")){
                findViewById<View>(R.id.iv_banner).visibility = View.VISIBLE
                findViewById<View>(R.id.iv_banner_close).visibility = View.VISIBLE
                findViewById<View>(R.id.order).visibility = View.GONE
                setBannerImageUrl(it.imageUrl)
                applyContainerBackground()
            }
            else if (it.subtitle.equals("map_banner")) {
                findViewById<View>(R.id.iv_banner).visibility = View.VISIBLE
                findViewById<View>(R.id.iv_banner_close).visibility = View.VISIBLE
                findViewById<View>(R.id.order).visibility = View.GONE
                setBannerImageUrl(it.imageUrl)
                applyContainerBackground()
            } else if (it.subtitle.equals("charge_map")) {
                findViewById<View>(R.id.iv_banner_close).visibility = View.VISIBLE
                findViewById<View>(R.id.iv_banner).visibility = View.VISIBLE
                findViewById<View>(R.id.order).visibility = View.GONE
                setBannerImageUrl(it.imageUrl)
                applyContainerBackground()
            } else if (it.subtitle.equals("user_center")) {
                findViewById<View>(R.id.iv_banner_close).visibility = View.VISIBLE
                findViewById<View>(R.id.iv_banner).visibility = View.VISIBLE
                findViewById<View>(R.id.order).visibility = View.GONE
                setBannerImageUrl(it.imageUrl)
                applyContainerBackground()
            } else if (it.subtitle.equals("charging_order")) {
                // The order branches leave the close icon's visibility as it was and do not touch
                // the image size or the background.
                findViewById<View>(R.id.iv_banner).visibility = View.GONE
                findViewById<View>(R.id.order).visibility = View.VISIBLE
                findViewById<UnfinishedOrderView>(R.id.order).setTitle("你有1个扫码充电订单")
                // Only the exact value "unpaid" shows the pending-payment status. Any other
                // payStatus shows the in-progress status.
                if ("unpaid" == it.chargingOrder.payStatus) {
                    findViewById<UnfinishedOrderView>(R.id.order).setStatus("待支付")
                } else {
                    findViewById<UnfinishedOrderView>(R.id.order).setStatus("正在进行")
                }
            } else if (it.subtitle.equals("one_click_power_order")) {
                findViewById<View>(R.id.iv_banner).visibility = View.GONE
                findViewById<View>(R.id.order).visibility = View.VISIBLE
                findViewById<UnfinishedOrderView>(R.id.order).setTitle("你有1个一键加电订单")
                if (it.oneClickPowerOrder.isNotPay()) {
                    findViewById<UnfinishedOrderView>(R.id.order).setStatus("待支付")
                } else {
                    findViewById<UnfinishedOrderView>(R.id.order).setStatus("正在进行")
                }
            }
        }
    }

    fun setBannerCloseListener(clickListener: OnClickListener) {
        bannerClose.setOnClickListener(clickListener)
    }

    /**
     * Overridden so that a listener set on the banner goes to the inner container instead of this
     * LinearLayout.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        container.setOnClickListener(listener)
    }
}
