/*
 * Backs the debug tools interface with app state. Environment switches, login and logout are not
 * done here: each is posted as a DebugEventObject on the default EventBus, and whoever subscribes
 * does the work. Reads go straight to the stores. The current environment comes from a
 * PersistenceManager built on NioPowerApp.application, login state comes from PeAccountManager,
 * and the user dump comes from AccountManager. The class itself holds no state.
 */
package com.nio.pe.niopower.app

import com.nio.pe.debugs.IDebugTools
import com.nio.pe.debugs.event.DebugBusinessEvent
import com.nio.pe.debugs.event.DebugEventObject
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class DebugToolsProxy : IDebugTools {
    override fun changeEnv(env: String) {
        EventBus.getDefault().post(DebugEventObject(DebugBusinessEvent.changeEnvEvent, env))
    }

    /**
     * Reads the application reference that NioPowerApp.onCreate assigns, so this relies on
     * onCreate having already run.
     */
    override fun getCurrentEnv(): String {
        return PersistenceManager(NioPowerApp.application).backendEnv.name
    }


    override fun logout() {
        EventBus.getDefault().post(DebugEventObject(DebugBusinessEvent.loginOutEvent))
    }

    override fun login() {
        EventBus.getDefault().post(DebugEventObject(DebugBusinessEvent.loginInEvent))
    }

    /**
     * Builds a new list on each call, in the order DEV, TEST, STAGING, PRODUCTION, so callers may
     * change it without affecting later calls.
     */
    override fun getEnvNames(): MutableList<String> {
        val list = ArrayList<String>()
        list.add(BackendEnv.DEV.name)
        list.add(BackendEnv.TEST.name)
        list.add(BackendEnv.STAGING.name)
        list.add(BackendEnv.PRODUCTION.name)
        return list
    }

    /**
     * Login state here comes from PeAccountManager, while the login line in getUserInfo comes from
     * AccountManager.
     */
    override fun isLogin(): Boolean {
        return PeAccountManager.isLogin2()
    }

    override fun getUserInfo(): String {
        // Builds one "label：value" line per field. A null instance, user or field is written as
        // the text null through string concatenation. The resident region is serialized to JSON
        // with the shared Gson. If anything throws along the way, the trace is printed and the
        // whole result becomes an empty string.
        return try {
            "login：" +
                AccountManager.getInstance()?.isLogin +
                "\n" +
                "token：" +
                AccountManager.getInstance().accessToken +
                "\n" +
                "account_id：" +
                AccountManager.getInstance()?.userInfo?.profileId +
                "\n" +
                "nickname：" +
                AccountManager.getInstance()?.userInfo?.name +
                "\n" +
                "mobile：" +
                AccountManager.getInstance()?.userInfo?.mobile +
                "\n" +
                "gender：" +
                AccountManager.getInstance()?.userInfo?.gender +
                "\n" +
                "birthday：" +
                AccountManager.getInstance()?.userInfo?.birthday +
                "\n" +
                "network：" +
                AccountManager.getInstance()?.userInfo?.network +
                "\n" +
                "countryCode：" +
                AccountManager.getInstance()?.userInfo?.countryCode +
                "\n" +
                "isNickname：" +
                AccountManager.getInstance()?.userInfo?.isNickname +
                "\n" +
                "resident_region：" + PeContext.getGson()
                .toJson(AccountManager.getInstance()?.userInfo?.residentRegion) + "\n"
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }
}
