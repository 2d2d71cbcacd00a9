/*
 * Fills annotated fields of an Activity or Fragment from its launch data by reflection.
 * bindActivity passes the intent extras and data URI, while bindFragment passes only the
 * arguments. bindFields picks each field marked with BundleParams, and bindField resolves its key,
 * reads the value (converting query text to the field's type) and writes it into the field. A key
 * absent from both sources is only logged.
 */
package com.nio.android.app.pe.lib.kts.param

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.nio.android.app.pe.lib.kts.exts.global.logError
import com.nio.android.app.pe.lib.kts.exts.global.parseBooleanOrDefault
import com.nio.android.app.pe.lib.kts.exts.global.parseDoubleOrDefault
import com.nio.android.app.pe.lib.kts.exts.global.parseIntOrDefault
import com.nio.android.app.pe.lib.kts.exts.global.parseLongOrDefault
import java.io.Serializable
import java.lang.reflect.Field

object ParamsUtils {

  private fun bindField(annotation: BundleParams, field: Field, target: Any?, bundle: Bundle?, uri: Uri?) {
    //真实的key
    val key = if (annotation.value.isEmpty()) field.name else annotation.value
    val queryParameter = uri?.getQueryParameter(key)
    val isBundleContainsKey = bundle?.containsKey(key) ?: false
    // A bundle entry wins over a URI query parameter with the same key; the type checks, including
    // the exceptions below, run only when the key is present somewhere.
    if (isBundleContainsKey || queryParameter != null) {
      // Only primitive field types match the TYPE branches, so a nullable Kotlin number such as
      // Int? compiles to a boxed class and falls to the else branch, where it counts as
      // Serializable.
      val pValue: Any? = when (field.type) {
        String::class.java -> if (isBundleContainsKey) bundle?.getString(key, "") else queryParameter ?: ""
        Array<String>::class.java -> if (isBundleContainsKey) bundle?.getStringArray(key) ?: arrayOf() else uri?.getQueryParameters(key)?.toTypedArray()
          ?: arrayOf<String>()
        java.lang.Boolean.TYPE -> if (isBundleContainsKey) bundle?.getBoolean(key) else queryParameter.parseBooleanOrDefault(false)
        Character.TYPE -> if (isBundleContainsKey) bundle?.getChar(key) else queryParameter?.getOrNull(0) ?: 0.toChar()
        // Query text is parsed as Int and then narrowed, so "300" becomes the byte 44.
        java.lang.Byte.TYPE -> if (isBundleContainsKey) bundle?.getByte(key) else queryParameter.parseIntOrDefault(0).toByte()
        java.lang.Short.TYPE -> if (isBundleContainsKey) bundle?.getShort(key) else queryParameter.parseIntOrDefault(0).toShort()
        Integer.TYPE -> if (isBundleContainsKey) bundle?.getInt(key) else queryParameter.parseIntOrDefault(0)
        java.lang.Float.TYPE -> if (isBundleContainsKey) bundle?.getFloat(key) else queryParameter.parseDoubleOrDefault().toFloat()
        java.lang.Long.TYPE -> if (isBundleContainsKey) bundle?.getLong(key) else queryParameter.parseLongOrDefault(0L)
        java.lang.Double.TYPE -> if (isBundleContainsKey) bundle?.getDouble(key) else queryParameter.parseDoubleOrDefault()
        else -> {
          //可序列化
          if (Parcelable::class.java.isAssignableFrom(field.type)) {
            // Parcelable and Serializable values come only from the bundle; if the key exists only
            // in the URI the result is null and the field is left unchanged.
            bundle?.getParcelable<Parcelable>(key)
          } else if (Serializable::class.java.isAssignableFrom(field.type)) {
            if (field.isAnnotationPresent(BundleParamsUseSerializable::class.java)) {
              bundle?.getSerializable(key)
            } else {
              throw IllegalArgumentException("not recommend use Serializable key:${key},you should use Parcelable or add @BundleParamsUseSerializable annotation")
            }
          } else {
            throw IllegalArgumentException("unknown class type key:${key}")
          }
        }
      }

      // A null result keeps the field's current value; access is opened only for the write and
      // restored afterwards.
      if (pValue != null) {
        val accessFlag: Boolean = field.isAccessible
        if (!accessFlag) {
          field.isAccessible = true
        }
        field.set(target, pValue)
        if (!accessFlag) {
          field.isAccessible = false
        }
      }
    } else {
      "bundle not contains this key=${key}".logError("参数绑定错误")
    }
  }

  private fun bindFields(target: Any, bundle: Bundle?, uri: Uri?) {
    // declaredFields covers only the runtime class, so annotated fields inherited from a
    // superclass are not bound.
    val declaredFields = target.javaClass.declaredFields
    for (field in declaredFields) {
      val isAccess = field.isAccessible
      var annotation: BundleParams? = null
      if (field.isAnnotationPresent(BundleParams::class.java)) {
        annotation = field.getAnnotation(BundleParams::class.java)
      }
      if (annotation != null) {
        bindField(annotation, field, target, bundle, uri)
      }

    }
  }


  fun bindActivity(activity: Activity, intent: Intent?) = bindFields(activity, intent?.extras, intent?.data)

  fun bindFragment(fragment: Fragment) {
    fragment.arguments?.let { bindFields(fragment, it, null) }
  }

}
