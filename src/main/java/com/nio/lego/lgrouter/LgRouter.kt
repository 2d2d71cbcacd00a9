package com.nio.lego.lgrouter

import android.util.Log
import com.nio.lego.lgrouter.autowired.AutoWiredProxyAPT
import com.nio.lego.lgrouter.router.Navigator
import com.nio.lego.lgrouter.router.autowired.DefaultObjectParser
import com.nio.lego.lgrouter.router.autowired.DefaultServiceParser
import com.nio.lego.lgrouter.router.interceptor.AutowiredParser
import java.util.ServiceLoader

/**
 * 路由入口：页面跳转、参数注入、服务获取
 */
object LgRouter {

    private val logger: (String, String) -> Unit = { tag, msg -> Log.d(tag, msg) }

    /**
     * 参数解析器，按顺序询问
     */
    @JvmStatic
    val autowiredParsers: MutableList<AutowiredParser> = mutableListOf(DefaultObjectParser(), DefaultServiceParser())

    @JvmStatic
    fun getLogger(): (String, String) -> Unit = logger

    @JvmStatic
    fun build(path: String): Navigator = Navigator(path)

    /**
     * 为 target 注入 @Autowired 字段：由 "<类名>__TheRouter__Autowired" 代理完成，类及其父类依次注入
     */
    @JvmStatic
    fun inject(target: Any?) {
        var clazz: Class<*>? = target?.javaClass ?: return
        while (clazz != null && clazz != Any::class.java) {
            try {
                val proxy = Class.forName(clazz.name + "__TheRouter__Autowired").getDeclaredConstructor().newInstance()
                (proxy as? AutoWiredProxyAPT)?.autowiredInjectProxy(target)
            } catch (e: ClassNotFoundException) {
                // 该类没有需要注入的字段
            }
            clazz = clazz.superclass
        }
    }

    /**
     * 服务由 @AutoService 声明的实现提供，没有实现时返回 null
     */
    @JvmStatic
    fun <T> getService(clazz: Class<T>): T? = ServiceLoader.load(clazz).firstOrNull()
}

fun routerLog(tag: String, msg: String) {
    LgRouter.getLogger()(tag, msg)
}

fun logDebug(tag: String, msg: String, block: () -> Unit = {}) {
    LgRouter.getLogger()(tag, msg)
    block()
}
