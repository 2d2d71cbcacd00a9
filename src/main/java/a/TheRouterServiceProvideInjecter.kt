@file:JvmName("TheRouterServiceProvideInjecter")

package a

import android.content.Context
import com.nio.lego.lgrouter.flow.Digraph

fun a(context: Context?, digraph: Digraph) {

}

fun b(value: Any?) {
}

fun c() {
}

fun d() {

}
