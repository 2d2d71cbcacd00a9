package com.nio.lego.lgrouter.router.autowired;

import com.nio.lego.lgrouter.LgRouter;
import com.nio.lego.lgrouter.router.AutowiredItem;
import com.nio.lego.lgrouter.router.interceptor.AutowiredParser;

import org.jetbrains.annotations.Nullable;

/**
 * 默认服务解析器
 */
public final class DefaultServiceParser implements AutowiredParser {

    @Override
    public @Nullable <T> T parseValue(@Nullable String key, @Nullable Object value, @Nullable AutowiredItem item) {
        /// 目标类型为服务时加载对应的服务类
        if (item == null) {
            return null;
        }
        // For type 0 the class is loaded by name and the service from getService is returned. Any
        // failure is ignored.
        if (item.getType() == 0) {
            try {
                Class<?> targetClass = Class.forName(item.getClassName());
                return (T) LgRouter.getService(targetClass);
            } catch (Exception ignored) {

            }
        }
        // Null when no service could be loaded.
        return null;
    }
}
