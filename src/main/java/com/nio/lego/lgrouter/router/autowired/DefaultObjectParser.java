/*
 * Returns an object that was handed over through the navigator's shared object cache. The object
 * is returned only when the item is of type 0 and its key is in the cache. The entry is removed as
 * it is read, so each cached object can be taken once. The key and value arguments are ignored.
 */
package com.nio.lego.lgrouter.router.autowired;

import com.nio.lego.lgrouter.router.AutowiredItem;
import com.nio.lego.lgrouter.router.NavigatorKt;
import com.nio.lego.lgrouter.router.interceptor.AutowiredParser;

import java.lang.ref.SoftReference;

import org.jetbrains.annotations.Nullable;

/**
 * 默认对象参数解析器
 */
public final class DefaultObjectParser implements AutowiredParser {

    @Override
    public @Nullable <T> T parseValue(@Nullable String key, @Nullable Object value, @Nullable AutowiredItem item) {
        T temp = null;
        if (item == null) {
            return null;
        }
        if (item.getType() == 0 && NavigatorKt.getObjectCache().keySet().contains(item.getKey())) {
            // 取出并移除缓存中的对象
            SoftReference<Object> softRef = (SoftReference) NavigatorKt.getObjectCache().remove(item.getKey());
            if (softRef != null) {
                // get() returns null if the garbage collector has already cleared the referent, so
                // a cache hit can still give null.
                temp = (T) softRef.get();
            }
        }
        return temp;
    }
}
