/*
 * Copies Bundle values into the fields of an Activity or Fragment that are annotated with
 * BundleParams. The bundle comes from the intent extras or from the fragment arguments. bindFields
 * scans the fields and picks a key for each one. bindField then reads the value by the field's
 * type and writes it into the field reflectively.
 */
package com.nio.pe.niopower.kts.utils.param

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.nio.pe.niopower.kts.exts.global.logError
import java.io.Serializable
import java.lang.reflect.Field

object ParamsUtils {


    private fun bindField(key: String, field: Field, target: Any, bundle: Bundle) {
        // A missing key is only logged, and the field keeps its current value.
        if (!bundle.containsKey(key)) {
            "bundle not contains this key=$key".logError("参数绑定错误")
            return
        }
        // Int::class.java and the other primitive classes are the primitive types, so a nullable
        // field such as Int? is boxed and falls through to the Serializable check.
        val parcel: Any? = when (field.type) {
            // A key that is stored with a null string value yields the empty default.
            String::class.java -> bundle.getString(key, "")
            Array<String>::class.java -> bundle.getStringArray(key)
            Boolean::class.java -> bundle.getBoolean(key,false)
            Char::class.java -> bundle.getChar(key,0.toChar())
            Byte::class.java -> bundle.getByte(key,0.toByte())
            Short::class.java -> bundle.getShort(key,0.toShort())
            Int::class.java -> bundle.getInt(key, 0)
            Float::class.java -> bundle.getFloat(key,0f)
            Long::class.java -> bundle.getLong(key,0L)
            Double::class.java -> bundle.getDouble(key,0.0)
            else -> {
                // Parcelable is checked first, so a type that implements both interfaces is read
                // as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(field.type)) {
                    bundle.getParcelable(key)
                } else if (Serializable::class.java.isAssignableFrom(field.type)){
                    // Serializable values need the BundleParamsUseSerializable opt-in; without it
                    // the exception stops binding for the remaining fields.
                    if (field.isAnnotationPresent(BundleParamsUseSerializable::class.java)) {
                        bundle.getSerializable(key)
                    }else{
                        throw IllegalArgumentException("not recommend use Serializable key:$key,you should use Parcelable or add @BundleParamsUseSerializable annotation")
                    }
                }else{
                    throw IllegalArgumentException("unknown class type key:$key")
                }
            }
        }
        if (!field.isAccessible) {
            field.isAccessible = true
        }
        // A null result, such as a null array or parcelable, leaves the field unchanged.
        if (parcel == null) return
        field.set(target, parcel)
    }

    private fun bindFields(target: Any, bundle: Bundle) {
        // declaredFields covers only the runtime class itself, so annotated fields in superclasses
        // are never bound.
        target::class.java.declaredFields.forEach {
            if (it.isAnnotationPresent(BundleParams::class.java)) {
                val params = it.getAnnotation(BundleParams::class.java)
                // An empty annotation value falls back to the field's own name as the key.
                val key = params?.value?.takeIf { content ->
                    content.isNotEmpty()
                } ?: it.name
                bindField(key, it, target, bundle)
            }
        }
    }

    fun bindActivity(activity: Activity, intent: Intent?) {
        // A null intent, or one without extras, binds nothing.
        val bundle = intent?.extras ?: return
        bindFields(activity, bundle)
    }

    fun bindFragment(fragment: Fragment) {
        val bundle = fragment.arguments ?: return
        bindFields(fragment, bundle)
    }

}
