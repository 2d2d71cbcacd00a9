/*
 * Asks the upgrade API for the newest Android package, given the installed version name, and turns
 * the answer into an update dialog, a listener callback or a LiveData flag. checkUpgrade,
 * checkUpgradeSilently and doesNeedUpgrade each send the same request and store its Disposable in
 * subscription, so cancelRequest can drop only the most recent one. The two dialog checks keep the
 * response in latestModel, which saveSkippedVersion reads, so that call is valid only after one of
 * them has delivered a model. Version strings kept in a private preferences file let checkUpgrade
 * stay quiet about versions already skipped or already advised.
 */
package com.nio.pe.niopower.commonbusiness.version

import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nio.pe.niopower.commonbusiness.AppEnv
import com.nio.pe.niopower.commonbusiness.version.api.VersionApi
import com.nio.pe.niopower.commonbusiness.version.api.VersionModel
import com.nio.pe.niopower.commonbusiness.version.view.VersionDialog
import com.nio.pe.niopower.coremodel.ConsumerObserver
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import io.reactivex.disposables.Disposable

/**
 * The activity hosts the update dialog and keys the download manager; preferences and package info
 * come from the application context instead.
 */
class PowerVersionManager(val activity: Activity) {

    /**
     * Preference key for the last version whose "advice" dialog was shown; checkUpgrade does not
     * show an advice dialog for that version again.
     */
    private val currentVersionKey = "current_version_name"
    /**
     * Preference key for the version the user chose to skip; checkUpgrade reports no update for it
     * unless the server marks it "force".
     */
    private val noneVersionKey = "none_version_name"
    private val preferencesName = "version_manager"
    private val context = AppEnv.instance.appContext
    private val preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE)
    private val api = NioPowerNetwork.getInstance().create(VersionApi::class.java)
    /**
     * Holds only the latest request; each new check overwrites it.
     */
    private var subscription: Disposable? = null
    private var listener: VersionListener? = null
    private var latestModel: VersionModel? = null

    /* 
      获取本地版本号
     */
    fun getVersionName(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    fun setListener(listener: VersionListener) {
        this.listener = listener
    }

    /*
      是否跳过检查更新，当前始终返回 false
         */
    fun shouldSkipCheck(): Boolean {
        return false
    }
    
    /**
     * The action decides the dialog's behaviour: "force" blocks outside-touch cancel and ends the
     * process when the dialog is dismissed; "advice" allows outside-touch cancel and records the
     * version as advised while the dialog is being built; other actions get neither.
     */
    private fun showUpdateDialog(e: VersionModel) {
        val versionDialog = VersionDialog(activity)
        versionDialog.setCloseClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                if (e.action != "force") saveSkippedVersion()
                versionDialog.dismiss()
            }
        })
        val needDownload: Boolean
        when (e.action) {
            "force" -> {
                needDownload = false
                versionDialog.setCanceledOnTouchOutside(false)
                versionDialog.setOnDismissListener { di -> exitOnDismiss(di) }
            }

            "advice" -> {
                needDownload = true
                versionDialog.setCanceledOnTouchOutside(true)
                preferences.edit().putString(currentVersionKey, e.version).apply()
            }

            else -> {
                needDownload = false
            }
        }
        versionDialog.getWindow()?.let { windows ->
            windows.attributes.let { windowManger ->
                windowManger.gravity = Gravity.CENTER
            }
        }
        // needDownload only drives close-button visibility, so the close button is shown only for
        // "advice".
        versionDialog.setCloseButtonVisible(needDownload)
        versionDialog.setUpdateContent(e.releaseNote)
        versionDialog.setVersionUpdateClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // For "force" the dialog stays open with a disabled button and no click listener,
                // so a second tap cannot start another download; other actions close the dialog
                // once the download starts.
                ApkDownLoadManager.getInstance(activity).download(e.downloadUrl)
                if (e.action == "force") {
                    versionDialog.setUpdateButtonText("正在下载，请前往后台查看")
                    versionDialog.disableUpdateButton()
                    versionDialog.setVersionUpdateClickListener(null)
                } else {
                    versionDialog.dismiss()
                }
            }
        })
        // Replaces the close listener set above
        versionDialog.setCloseClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // Closing notifies the listener through cancel and then dismisses the dialog.
                listener?.cancel()
                versionDialog.dismiss()
            }
        })
        versionDialog.show()
    }

    /**
     * Exits the whole process on dismissal, so a forced update cannot be passed over by leaving
     * the dialog.
     */
    private fun exitOnDismiss(di: DialogInterface) {
        System.exit(0)
    }

    /**
     * Returns null when either string is null or empty; otherwise returns true only if the first
     * string is greater at the first differing numeric segment. Example: "1.3.0" vs "1.2.9" gives
     * true at the second segment, while "1.2.0" vs "1.2.0" runs out of segments and gives false.
     */
    private fun compareVersionNames(currentVersion: String?, newVersion: String?): Boolean? {
        var newVersionSegment: Int?
        var currentVersionSegment: Int?
        if (!TextUtils.isEmpty(currentVersion) && !TextUtils.isEmpty(newVersion)){
        val currentSegments = currentVersion?.split(".")
        val newSegments = newVersion?.split(".")
        
        if (currentSegments == null || currentSegments.isEmpty() || newSegments == null || newSegments.isEmpty()) return null
        // Only as many segments as the first string has are compared, so "1.2" vs "1.2.1" gives
        // false. Missing segments in the second string count as 0; non-numeric ones are skipped.
        for (index in currentSegments.indices) {
            try {
                currentVersionSegment = currentSegments[index].toIntOrNull()
                newVersionSegment = if (index < newSegments.size) newSegments[index].toIntOrNull() else 0
                if (currentVersionSegment != null && newVersionSegment != null) {
                    if (currentVersionSegment > newVersionSegment) {
                        return true
                    } else if (currentVersionSegment < newVersionSegment) {
                        return false
                    }
                }
            } catch (e: Exception) {
            }
        }
        return false
        }
        return null
    }

    /*
      检查是否需要升级版本
         */
    fun checkUpgrade() {
        // The response is filtered in order: a skipped version reports false unless forced, an
        // already advised version reports false while still "advice", then "force" or "advice"
        // reports true and shows the dialog. Example: with "2.1.0" saved as skipped, an "advice"
        // for "2.1.0" reports false, but a "force" for it still shows the dialog.
        api.queryLatestUpgradePackage("android", getVersionName())
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe(object : ConsumerObserver<VersionModel>() {
                public override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    subscription = d
                }

                public override fun onNext(e: VersionModel) {
                    latestModel = e
                    if (e.version == preferences.getString(
                            noneVersionKey,
                            ""
                        ) && e.action != "force"
                    ) {
                        if (listener != null) {
                            listener!!.onCheckResult(false)
                        }
                        return
                    } else if (e.version == preferences.getString(
                            currentVersionKey,
                            ""
                        ) && e.action == "advice"
                    ) {
                        if (listener != null) {
                            listener!!.onCheckResult(false)
                        }
                        return
                    }

                    // An action other than "force", "advice" or "none" ends without any listener
                    // callback.
                    when (latestModel?.action) {
                        "force", "advice" -> {
                            listener?.onCheckResult(true)
                            showUpdateDialog(e)
                            return
                        }

                        "none" -> {
                            listener?.onCheckResult(false)
                            return
                        }
                    }
                }

                public override fun onError(
                    type: Int,
                    status: String?,
                    message: String?,
                    e: BaseResponse<*>?
                ) {
                    // Any request failure is reported to the listener as no new version.
                    if (listener != null) {
                        listener!!.onCheckResult(false)
                    }
                }


                public override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    /**
     * No onCheckResult callback is made on this path, and failures are ignored.
     */
    fun checkUpgradeSilently() {
        api.queryLatestUpgradePackage("android", getVersionName())
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe(object : ConsumerObserver<VersionModel>() {
                public override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    subscription = d
                }

                public override fun onNext(e: VersionModel) {
                    latestModel = e
                    // Unlike checkUpgrade, this ignores stored skip and advice flags and shows the
                    // dialog for any action other than "none".
                    if (e.action == "none") return
                    showUpdateDialog(e)
                }

                public override fun onError(
                    type: Int,
                    status: String?,
                    message: String?,
                    e: BaseResponse<*>?
                ) {

                }

                public override fun onComplete() {
                    super.onComplete()
                }
            })
    }


    /** 保存用户跳过的版本号  */
    fun saveSkippedVersion() {
        // Throws if no check has stored a response yet, because latestModel is read with !!.
        preferences.edit().putString(noneVersionKey, latestModel!!.version).apply()
    }

    /** 取消网络请求  */
    fun cancelRequest() {
        if (subscription != null && !subscription!!.isDisposed) subscription!!.dispose()
    }

    fun cancelDownload() {
        // Delegates to installLastDownload on this activity's ApkDownLoadManager instance.
        ApkDownLoadManager.getInstance(activity).installLastDownload()
    }

    /**
     * The LiveData is returned before the request finishes and receives its value later: false on
     * errors or when no upgrade is found, and no value at all if the server sends an empty
     * version.
     */
    fun doesNeedUpgrade(currentVersion: String): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        api.queryLatestUpgradePackage("android", getVersionName())
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe(object : ConsumerObserver<VersionModel>() {
                public override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    subscription = d
                }

                public override fun onNext(e: VersionModel) {
                    if (TextUtils.isEmpty(e.version)) return
                    // The server version goes first, so true means it is newer than the installed
                    // one. Example: server "1.3.0" against installed "1.2.9" sets true.
                    val versionFlag = compareVersionNames(e.version, getVersionName())
                    if (versionFlag != null && versionFlag) {
                        data.setValue(true)
                    } else {
                        data.setValue(false)
                    }
                }

                public override fun onError(
                    type: Int,
                    status: String?,
                    message: String?,
                    e: BaseResponse<*>?
                ) {
                    data.setValue(false)
                }

                public override fun onComplete() {
                    super.onComplete()
                }
            })
        return data
    }

    /**
     * Receives the outcome of checkUpgrade; cancel fires when the user taps the update dialog's
     * close button.
     */
    interface VersionListener {
        fun onCheckResult(hasNewVersion: Boolean)

        fun cancel()
    }
}
