/*
 * Builds and runs component initializers on demand, resolving each one's declared dependencies
 * first, either by blocking the caller's thread or inside a Flow. Both paths share the same maps:
 * initializers that have been constructed but not run wait in pendingComponents, finished results
 * move to initializedComponents, and run times go to durations. A component runs only once the
 * requested InitStage has reached its own stage and its process tag allows this process, so
 * callers invoke it again at later stages and the kept instance is reused. getInstance hands out
 * one shared instance.
 */
package com.nio.lego.lib.core.init

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.annotation.MainThread
import com.nio.lego.lib.core.utils.DeviceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.ConcurrentHashMap

/**
 * Calling the constructor directly gives an instance whose maps are separate from the one
 * getInstance shares.
 */
class LgAppInitializer constructor(context: Context) {
    companion object {
        private const val LOG_TAG = "LgAppInitializer"

        @Volatile
        private var instance: LgAppInitializer? = null
        private val lock = Object()

        /**
         * Double-checked locking: the volatile field lets callers skip the lock once it is set,
         * and the second null check under the lock stops two threads that both saw null from each
         * building an instance. Only the first call's context is used; later callers get the
         * existing instance whatever context they pass.
         */
        fun getInstance(context: Context): LgAppInitializer {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = LgAppInitializer(context)
                    }
                }
            }
            return instance!!
        }
    }

    private var debugEnabled: Boolean = false

    /**
     * Prefers the application context so that initializers never keep an Activity that was passed
     * in, falling back to the given context when applicationContext is null.
     */
    private val appContext = context.applicationContext ?: context

    // 进程名只取一次
    private val processName: String? by lazy { queryProcessName(context) }

    // 已经初始化完成的组件
    private val initializedComponents = ConcurrentHashMap<Class<*>, Any>()

    // 已构造但尚未完成初始化的组件实例
    private val pendingComponents = ConcurrentHashMap<Class<*>, Any>()

    /**
     *
     * 获取所有未触发的任务集合
     * */
    fun getPendingComponentClasses(): Set<Class<*>> {
        // Returns the live key view of the concurrent map, so the set shrinks as pending
        // components finish.
        return pendingComponents.keys
    }

    // 初始化时间统计
    private val durations: MutableMap<Class<*>, Long> = ConcurrentHashMap()

    /**
     * Milliseconds spent in each component's create call; the backing map itself is returned.
     */
    fun getDurations(): Map<Class<*>, Long> = durations

    /**
     * Returns this so that calls can be chained, for example
     * getInstance(ctx).enableDebugLog(true).initializeComponent(...).
     */
    fun enableDebugLog(enabled: Boolean): LgAppInitializer {
        debugEnabled = enabled
        return this
    }


    /**
     * Depth-first: every dependency is resolved before the component itself. initializingStack
     * holds the classes on the current call chain, so meeting one again means a cycle such as A
     * needs B and B needs A. Returns null when stage or process rules skip the component.
     */
    private suspend fun <T> doInitializeAsync(
        component: Class<out LgInitializer<T>>,
        initializingStack: MutableSet<Class<*>>,
        initStage: InitStage
    ): T? {
        // This throw comes before the try, so a top-level caller gets it unwrapped; when it
        // happens in a dependency, each enclosing catch wraps it in LgInitException.
        if (initializingStack.contains(component)) {
            throw IllegalStateException("Cannot initialize ${component.name}, cycle detected, ")
        }
        if (initializedComponents.containsKey(component)) {
            return initializedComponents[component] as T
        }
        initializingStack.add(component)
        var result: Any? = null
        try {
            // 使用 pendingComponents 缓存构造过的实例，防止后续事件重复构造实例

            val initializer: LgInitializer<T>
            // Reuses an instance built by an earlier call that was skipped, so a later call at a
            // later stage does not construct it again.
            val cached = pendingComponents[component]
            if (cached != null) {
                initializer = cached as LgInitializer<T>
            } else {
                // Needs a no-argument constructor; reflection failures land in the catch below and
                // get wrapped.
                initializer = component.getDeclaredConstructor().newInstance() as LgInitializer<T>
                debugLog("Construct component: ${component.name}")
                pendingComponents[component] = initializer
            }

            val dependencies = initializer.dependencies()
            if (dependencies.isNotEmpty()) {
                debugLog("Dependencies count: ${dependencies.size}")

                // Dependencies run with the same initStage even if this component is later
                // skipped, and a skipped dependency does not stop this component from running.
                for (i in dependencies.indices) {
                    val dependencyComponent = dependencies[i]
                    if (!initializedComponents.containsKey(dependencyComponent)) {
                        doInitializeAsync(dependencyComponent as Class<out LgInitializer<Any?>>, initializingStack, initStage)
                    }
                }

                debugLog("Dependencies init done: ${dependencies.size}")
            }

            /**
             *  1. 当前初始化时机早于组件配置的初始化时机时，不进行调用。
             *  2. 9.0 及以上或 AFTER_PRIVACY 时机下，组件指定了进程名的，只在该进程中调用。
             * */
            if (initializer.stage.ordinal <= initStage.ordinal &&
                ((Build.VERSION.SDK_INT < Build.VERSION_CODES.P && initStage != InitStage.AFTER_PRIVACY) ||
                        initializer.tag == null || (initializer.tag == processName))
            ) {

                // Reached only when the component's stage is not later than the requested one and
                // either it runs on any process (pre-9.0 outside AFTER_PRIVACY, or no tag) or its
                // tag equals this process name. create then runs on IO when isAsyncInit() is
                // true, otherwise on Main.
                withContext(context = if (initializer.isAsyncInit()) Dispatchers.IO else Dispatchers.Main) {
                    debugLog("Before init ${component.name}")
                    val s = System.currentTimeMillis()
                    // The value must be non-null, because the !! below throws otherwise and the
                    // catch wraps that error.
                    result = initializer.create(appContext)
                    val e = System.currentTimeMillis() - s
                    durations[component] = e
                    debugLog("After init ${component.name}, duration: $e")
                    // The class leaves the stack only after create, so it still counts as in
                    // progress while its own create call runs.
                    initializingStack.remove(component)
                    // 初始化成功后缓存到容器中
                    initializedComponents[component] = result!!

                    // Once the instance moves from pending to initialized, later calls return the
                    // cached result without calling dependencies() or create again.
                    pendingComponents.remove(component)
                }
            } else {
                // When the component is skipped, the instance stays pending for a later stage and
                // result stays null, which is what the caller receives.
                initializingStack.remove(component)
            }
        } catch (e: Throwable) {
            // Failures from nested dependencies are wrapped again at each level, so a deep failure
            // arrives nested once per enclosing call.
            throw LgInitException(e)
        }
        return result as T
    }

    /**
     * Same algorithm as doInitializeAsync, but every create, dependencies included, runs on the
     * calling thread and isAsyncInit is never consulted.
     */
    private fun <T> initializeSync(
        component: Class<out LgInitializer<T>>,
        initializingStack: MutableSet<Class<*>>,
        initStage: InitStage
    ): T? {
        if (initializingStack.contains(component)) {
            throw IllegalStateException("Cannot initialize ${component.name}, cycle detected, ")
        }
        var result: Any? = null
        if (!initializedComponents.containsKey(component)) {
            initializingStack.add(component)
            try {
                // 使用 pendingComponents 缓存构造过的实例，防止后续事件重复构造实例

                val initializer: LgInitializer<T>
                val cached = pendingComponents[component]
                if (cached != null) {
                    initializer = cached as LgInitializer<T>
                } else {
                    initializer = component.getDeclaredConstructor().newInstance() as LgInitializer<T>
                    debugLog("Construct component: ${component.name}")
                    pendingComponents[component] = initializer
                }

                val dependencies = initializer.dependencies()
                if (dependencies.isNotEmpty()) {
                    for (i in dependencies.indices) {
                        val dependencyComponent = dependencies[i]
                        if (!initializedComponents.containsKey(dependencyComponent)) {
                            initializeSync(dependencyComponent as Class<out LgInitializer<Any?>>, initializingStack, initStage)
                        }
                    }
                }

                /**
                 *  1. 当前初始化时机早于组件配置的初始化时机时，不进行调用。
                 *  2. 9.0 及以上或 AFTER_PRIVACY 时机下，组件指定了进程名的，只在该进程中调用。
                 * */
                if (initializer.stage.ordinal <= initStage.ordinal && ((Build.VERSION.SDK_INT < Build.VERSION_CODES.P && initStage != InitStage.AFTER_PRIVACY) ||
                            initializer.tag == null || (initializer.tag == processName))
                ) {
                    debugLog("Before init ${component.name}")

                    val s = System.currentTimeMillis()
                    result = initializer.create(appContext)
                    val e = System.currentTimeMillis() - s
                    durations[component] = e
                    debugLog("After init ${component.name}, duration: $e")
                    initializingStack.remove(component)
                    // 初始化成功后缓存到容器中
                    initializedComponents[component] = result!!

                    pendingComponents.remove(component)

                } else {
                    initializingStack.remove(component)
                }
            } catch (e: Throwable) {
                throw LgInitException(e)
            }
        } else {
            // The component is already done, so the cached result is returned without touching the
            // stack or its dependencies.
            result = initializedComponents[component]
        }
        return result as T
    }

    /**
     * Reached only through the lazy property, so it runs at most once, and only when a component's
     * tag has to be compared.
     */
    private fun queryProcessName(context: Context): String? {
        val processName = DeviceUtils.resolveProcessName(context)
        Log.i(LOG_TAG, "Process name = $processName")
        return processName
    }

    private fun debugLog(message: String) {
        if (debugEnabled) {
            Log.i(LOG_TAG, message)
        }
    }

    /***
     *
     * 协程异步调用
     *
     * @param component 组件对象
     * @param initStage 被触发的调用时机
     * */
    fun <T> initializeComponentAsync(component: Class<out LgInitializer<T>>, initStage: InitStage): Flow<T> {
        // The flow is cold: nothing runs until it is collected, and each collection repeats the
        // cache check. Upstream work runs on IO, while withContext inside may move a given create
        // call to Main.
        return flow {
            val result: T? = if (initializedComponents.containsKey(component)) {
                initializedComponents[component]  as? T
            } else {
                // Each request gets a fresh HashSet, so cycle tracking never carries over between
                // calls.
                doInitializeAsync(component, HashSet(), initStage)
            }
            // Emits null cast to T when the component was skipped.
            emit(result as T)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 同步调用
     * */
    @MainThread
    fun <T> initializeComponent(component: Class<out LgInitializer<T>>, initStage: InitStage): T? {
        // On a cache hit the stored result comes back at once; otherwise the whole dependency tree
        // is created synchronously on this thread.
        val result = if (initializedComponents.containsKey(component)) {
            initializedComponents[component] as T
        } else {
            initializeSync(component, HashSet(), initStage)
        }
        return result
    }
}
