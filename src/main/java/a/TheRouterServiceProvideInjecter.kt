/*
 * Functions a, b and c have empty bodies, and d only calls addRoute on
 * RouterMap__TheRouter__370908274.
 */
@file:JvmName("TheRouterServiceProvideInjecter")

package a

import android.content.Context
import com.nio.lego.lgrouter.flow.Digraph
import com.nio.lgrouter.map.RouterMap__TheRouter__370908274

fun a(context: Context?, digraph: Digraph) {

}

fun b(value: Any?) {
}

fun c() {
}

fun d() {
    RouterMap__TheRouter__370908274.addRoute()
}
