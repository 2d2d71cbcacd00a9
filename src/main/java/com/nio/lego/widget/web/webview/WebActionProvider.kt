/*
 * Turns a bridge action name into a BaseBridge instance. getProvider scans once with ServiceLoader
 * and turns each found class name into a module suffix. It then loads ActionProviderImpl_<suffix>
 * from this package into an IActionProviderGroup, or loads the bare ActionProviderImpl when no
 * modules were found. getAction asks that provider for a class name, builds it by reflection and
 * flags it when it declares onActivityResult. The module list and the provider are cached in the
 * companion and shared by every lookup.
 */
package com.nio.lego.widget.web.webview

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.TextUtils
import android.webkit.WebView
import com.nio.lego.lib.webannotaion.IActionProvider
import com.nio.lego.lib.webannotaion.WebAction
import java.util.ArrayList
import java.util.LinkedList
import java.util.ServiceLoader

/**
 * 通过 ServiceLoader 与反射查找各模块的 ActionProviderImpl，并按名称创建对应的 BaseBridge。
 */
class WebActionProvider {
    companion object {
        /**
         * Joins the prefix and the module suffix when building class names, and splits found class
         * names when reading the suffix.
         */
        val SEPARATOR = "_"
        private const val FINDER_IMPL_FILE_NAME = "ActionProviderImpl"
        /**
         * Filled by getModuleNames; once it holds any entry, later calls skip the scan.
         */
        private val modules: ArrayList<String> = ArrayList()
        /**
         * Cached by the first getProvider call; after that the provider is never rebuilt.
         */
        var mIActionFinder: IActionProvider? = null

        /**
         * Returns null when there is no provider, when it gives no class name, or when that class
         * can't be loaded, built or cast to BaseBridge.
         */
        fun getAction(actionName: String?): BaseBridge? {
            val action = getProvider()?.getAction(actionName)
            var actionImpl: BaseBridge? = null

            if (null != action) {
                val useClass: Class<*>
                try {
                    useClass = Class.forName(action)
                    actionImpl = useClass.newInstance() as BaseBridge
                } catch (e: Exception) {
                    return null
                }
                // getDeclaredMethod finds only methods declared on this class itself, with the
                // signature (Activity, WebView, int, int, Intent). When it is absent the exception
                // is swallowed and the flag stays false.
                try {
                    useClass.getDeclaredMethod(
                        "onActivityResult",
                        Activity::class.java, WebView::class.java, *arrayOf(
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Intent::class.java
                        )
                    )
                    actionImpl!!.isNeedOnActiviyResult = true
                } catch (e: Exception) {
                }
            }
            return actionImpl
        }

        fun getModuleNames() {
            if (modules.size > 0) {
                return
            }

            try {
                val providers = ServiceLoader.load(
                    IActionProvider::class.java,
                    Looper.getMainLooper().thread.contextClassLoader
                )
                for (provider in providers) {
                    var clsName = provider.javaClass.name
                    // Keeps the text after the first "_"; for example,
                    // "com.x.ActionProviderImpl_shop" becomes "shop". With no "_", indexOf gives
                    // -1 and the whole name is kept.
                    clsName = clsName.substring(clsName.indexOf(SEPARATOR) + 1)
                    modules.add(clsName)
                }
            } catch (e: Exception) {
                // ignore
            }
        }

        fun getProvider(): IActionProvider? {
            getModuleNames()
            if (null == mIActionFinder) {
                // The group is cached before it is filled. Providers that fail to load are
                // skipped, so the group may end up partial or empty.
                if (modules.size > 0) {
                    val group = IActionProviderGroup()
                    mIActionFinder = group
                    for (className in modules) {
                        val provider = getProviderByClassName(className)
                        if (null != provider) {
                            group.addProvider(provider)
                        }
                    }
                } else {
                    // 如果是单组件则使用统一的 ActionProviderImpl 实现
                    mIActionFinder = getProviderByClassName("")
                }
            }
            return mIActionFinder
        }

        fun getProviderByClassName(suffix: String): IActionProvider? {
            // For example, suffix "shop" gives "<this package>.ActionProviderImpl_shop", while an
            // empty suffix gives the bare name.
            var className = "${WebActionProvider::class.java.`package`!!.name}.$FINDER_IMPL_FILE_NAME"
            if (!TextUtils.isEmpty(suffix)) {
                className += SEPARATOR + suffix
            }
            // Only these three exceptions are caught; any other error from loading, building or
            // casting the class leaves this method.
            try {
                val cls: Class<*> = Class.forName(className)
                return cls.newInstance() as IActionProvider
            } catch (e: InstantiationException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
            return null
        }

    }

    class IActionProviderGroup : IActionProvider {
        /**
         * Kept in insertion order, which decides ties in getActionByPriority.
         */
        var mProviders: MutableList<IActionProvider> = LinkedList()

        fun addProvider(provider: IActionProvider) {
            mProviders.add(provider)
        }

        private fun getClassAnnotation(className: String): WebAction? {
            // Class.forName is not guarded here, so a name that can't be loaded throws out of
            // getAction.
            val clazz: Class<*> = Class.forName(className)
            val fragment = clazz.getAnnotation(WebAction::class.java)
            println("getClassAnnotation：" + "className = ${className} ${fragment?.actionName},${fragment?.priority}")
            return fragment
        }

        /**
         * Picks the highest WebAction priority and treats a missing annotation as 0. For example,
         * priorities [2, 5, 5] pick the third name.
         */
        private fun getActionByPriority(action: List<String>): String? {
            if (action.isEmpty()) {
                return null
            }
            val size: Int = action.size
            var bridge: String? = null
            var rate = 0
            for (index in 0 until size) {
                val classAnnotation = getClassAnnotation(action[index]!!)
                if (index == 0) {
                    rate = classAnnotation?.priority ?: 0
                    bridge = action[index]
                }
                // This reads as (priority ?: 0) >= rate, and the >= lets a later entry with equal
                // priority replace an earlier one.
                if (classAnnotation?.priority ?: 0 >= rate) {
                    rate = classAnnotation?.priority ?: 0
                    bridge = action[index]
                }
            }
            return bridge
        }

        /**
         * Gathers the non-null answers of all providers in order, and an empty list yields null.
         */
        override fun getAction(actionName: String): String? {
            var action: MutableList<String> = ArrayList()
            if(mProviders.isNotEmpty()){
                for(provider in mProviders){
                    val value: String? = provider.getAction(actionName)
                    if(value !=null){
                        action.add(value)
                    }
                }
            }
           return getActionByPriority(action)
        }
    }
}
