/*
 * Adds a place-sharing entry to the chat input: a click makes sure GPS is on and fine location is
 * granted, then opens the POI search screen for a result under code 112. When that result returns,
 * the picked place is sent to the conversation of the InputExtension stored by the latest click
 * that got past the GPS check. A charging or swap resource becomes a rich-content share tagged
 * "cs", "ps" or "ps_clone"; a place without power data is shared as custom JSON built from the
 * plain POI.
 */
package com.nio.pe.niopower.community.im.input.plugin

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.im.MessageFactory
import com.nio.pe.niopower.community.im.input.IPluginModule
import com.nio.pe.niopower.community.im.input.InputExtension
import com.nio.pe.niopower.community.im.input.RichContentMessage
import com.nio.pe.niopower.coremodel.chargingmap.ChargingResourceShareInfo
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData
import com.nio.pe.niopower.niopowerlibrary.base.utils.LocationUtilV2
import com.nio.pe.niopower.niopowerlibrary.poisearch.PoisearchActivity
import com.nio.pe.niopower.niopowerlibrary.util.GpsUtil
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import pub.devrel.easypermissions.EasyPermissions

class PoiPlugin: IPluginModule() {
    /**
     * Set by onClick only after the GPS check passes; onActivityResult reads its
     * conversationIdInfo, so a result handled before any such click passes a null conversation.
     */
    private var mInputExtension: InputExtension? = null
    override fun obtainDrawable(context: Context?): Drawable? {
        return context?.let {
            ContextCompat.getDrawable(it, R.drawable.common_chat_input_plugin_place)
        }
    }

    override fun obtainTitle(context: Context?): String? {
        return context?.getString(R.string.chat_poi_plugin)
    }

    /**
     * Reports 112, the same code the search screen is launched with and the only one
     * onActivityResult acts on.
     */
    override val requestCode: Int?
        get() = RC_LOCTIION

    override fun onClick(fragment: Fragment?, mInputExtension: InputExtension?) {
        // With GPS off this only asks for it to be turned on and returns, so the stored extension
        // stays unchanged and the user must click again.
        if (fragment != null && fragment.context != null && !GpsUtil.isGpsEnabled(fragment.context!!)) {
            GpsUtil.enableGpsIfDisabled(fragment.context!!)
            return
        }
        this.mInputExtension = mInputExtension
        // On the launch path below this is always true, and it is forwarded to the search screen
        // as is.
        var hasLocationPermission = EasyPermissions.hasPermissions(
            fragment?.context!!,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        fragment?.context?.let {
            if (hasLocationPermission) {
                val locationLiveData = LocationUtilV2.getLocationLiveData(it)
                // The observer is bound to the fragment's lifecycle and launches the search screen
                // with whatever location it receives; a null value still launches it, with null
                // city code and location.
                locationLiveData.observe(fragment) { locationUtilV2: LocationUtilV2.CurrentLocation? ->
                    fragment.activity?.let { activity ->
                        PoisearchActivity.launchForResult(
                            activity,
                            RC_LOCTIION,
                            locationUtilV2?.cityCode,
                            locationUtilV2?.location,
                            hasLocationPermission
                        )
                    }
                }
            } else {
                // The system request follows only from the rationale's callback, and it uses code
                // 120, not 112, so onActivityResult ignores its answer.
                fragment.context?.let {context ->
                    PermissionUtil.showRational(fragment.context, context.getString(R.string.niopower_location_permission_notice), object : PermissionUtil.IRationalCallback {
                        override fun callback() {
                            EasyPermissions.requestPermissions(
                                fragment,
                                context.getString(R.string.niopower_location_permission_notice),
                                120, *arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                            )
                        }
                    })
                }
            }
        }
    }

    /**
     * resultCode is not checked; a null intent makes both branches send nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == RC_LOCTIION) {
            val poiSearchItemData = intent?.getSerializableExtra("key_poi_search_resource") as? PoiSearchItemData
            val isFake = intent?.getSerializableExtra("key_poi_search_is_fake") as? Boolean
            val power = poiSearchItemData?.ext?.power
            var msgData: String? = null
            // Not a charging resource: share the plain POI instead
            if (poiSearchItemData == null || power == null) {
                // The fallback reads a different extra and sends nothing if it is missing, is not
                // a PoiSearchItemData, or fromPoi yields null.
                intent?.getSerializableExtra("poi_search_result_data")?.let {
                    (it as? PoiSearchItemData)?.let { poi ->
                        ChargingResourceShareInfo.fromPoi(poi)?.let { shareInfo ->
                            MessageFactory.sendTo(MessageFactory.customjasondata(
                                RichContentMessage(shareInfo)), mInputExtension?.conversationIdInfo, null, null, null)
                        }
                    }
                }
            } else {
                var resourceId: String?
                var resourceName:String?
                var resourceAddress:String?
                var resourceType: String? = null
                resourceId = poiSearchItemData.ext?.power?.id
                resourceType = poiSearchItemData.ext?.power?.type
                resourceName = poiSearchItemData.poiName
                resourceAddress = poiSearchItemData.address
                // A missing name becomes an empty string, while a missing address is passed on as
                // null.
                if (resourceName == null) {
                    resourceName = ""
                }
                when {
                    // Order matters: the fake swap case is tested before plain swap, or a cloned
                    // swap station would be tagged "ps". A swap resource with isFake false or null
                    // falls through to "cs" if its type also counts as a charge station, otherwise
                    // to "ps".
                    poiSearchItemData.ext?.power?.isPowerSwap(resourceType) == true && isFake == true -> {
                        msgData = "ps_clone"
                    }
                    poiSearchItemData.ext?.power?.isChargeStation(poiSearchItemData.ext?.power?.type) == true -> {
                        msgData = "cs"
                    }
                    poiSearchItemData.ext?.power?.isPowerSwap(poiSearchItemData.ext?.power?.type) == true -> {
                        msgData = "ps"
                    }
                }

                // A type matching none of the cases leaves msgData null, so nothing is sent.
                if (resourceId != null && resourceType != null && msgData != null) {
                    MessageFactory.sendTo(
                        MessageFactory.richContentMessage(
                            ChargingResourceShareInfo.createResourceShareInfo(
                                resourceName,
                                resourceAddress,
                                resourceId,
                                resourceType,
                                msgData,
                                isFake
                            )
                        ), mInputExtension?.conversationIdInfo, null, null, null
                    )
                }
            }
        }
    }

    companion object {
        private const val RC_LOCTIION = 112
    }
}
