/*
 * Holds process-wide debug state: the Application, and the IDebugTools implementation that the
 * debug screens read through DebugTools.instance. instance is created lazily, once, under
 * synchronization. In initDoKit, tools decides whether the custom kits are registered with DoKit.
 */
package com.nio.pe.debugs

import android.app.Application
import com.didichuxing.doraemonkit.DoKit
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.nio.pe.debugs.kits.ApiMockKit
import com.nio.pe.debugs.kits.BuildTimeKit
import com.nio.pe.debugs.kits.EnvKit
import com.nio.pe.debugs.kits.ServerSideApiMockKit
import com.nio.pe.debugs.kits.UserInfoKit

/**
 * 调试工具入口
 */
class DebugTools {
  var application: Application? = null

  var tools: IDebugTools? = null

  companion object {
    val instance: DebugTools by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DebugTools() }
  }

  /**
   * @param application 当前的application
   * @param tools 实现的debug工具
   */
  fun init(
    application: Application, tools: IDebugTools? = null
  ) {
    // 空实现
  }

  private fun initDoKit(app: Application) {
    application = app
    val builder: DoKit.Builder = DoKit.Builder(app)
    val kitL = ArrayList<AbstractKit>()
    // tools is not a collection, text or map, so isEmptyObject is true only when it is null. With
    // null tools, DoKit is built with an empty custom kit list.
    if (!tools.isEmptyObject()) {
      kitL.add(UserInfoKit())
      kitL.add(EnvKit())
      kitL.add(ApiMockKit())
      kitL.add(ServerSideApiMockKit())
      kitL.add(BuildTimeKit())
    }
    builder.customKits(kitL).build()
  }

  /**
   * 通过反射创建 DoKit.Builder 并调用 build()
   */
  private fun buildDoKitByReflection() {
    try {
      val cls = Class.forName("com.didichuxing.doraemonkit.DoKit")
      // This relies on the first nested class of DoKit being the builder. Any Exception along the
      // way is printed and swallowed.
      val builderCls = cls.classes[0]
      val constructor = builderCls.getDeclaredConstructor(Application::class.java)
      constructor.isAccessible = true
      val builder = constructor.newInstance(this)
      val buildMethod = builderCls.getMethod("build")
      buildMethod.isAccessible = true
      buildMethod.invoke(builder)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
