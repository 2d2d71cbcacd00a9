/*
 * Router-generated injector that fills a LgLocationDetailActivity from route arguments.
 * autowiredInject asks each registered AutowiredParser for two values, the location_detail key as
 * an LgLocationDetailBean and the list_action key as a list of DetailActionBean, and passes every
 * non-null result to the matching activity setter. autowiredInjectProxy is the instance entry
 * point, registered through AutoService as an AutoWiredProxyAPT.
 */
package com.nio.lego.widget.map.tencent.ui;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.nio.lego.lgrouter.LgRouter;
import com.nio.lego.lgrouter.autowired.AutoWiredProxyAPT;
import com.nio.lego.lgrouter.router.AutowiredItem;
import com.nio.lego.lgrouter.router.interceptor.AutowiredParser;
import com.nio.lego.widget.map.tencent.entity.LgLocationDetailBean;

import java.util.List;

@Keep
@AutoService({AutoWiredProxyAPT.class})
public class LgLocationDetailActivity__TheRouter__Autowired implements AutoWiredProxyAPT {
    public static final String THEROUTER_APT_VERSION = "1.3.5";
    public static final String TAG = "Created by router.example, and APT Version is 1.3.5.";

    public static void autowiredInject(@Nullable Object target) {
        // Any other target type, including null, is ignored without error.
        if (target instanceof LgLocationDetailActivity) {
            LgLocationDetailActivity targetClass = (LgLocationDetailActivity) target;
            List<AutowiredParser> parsers = LgRouter.getAutowiredParsers();
            // Every parser is asked for both fields. When several return non-null, each setter
            // call replaces the previous value, so the last such parser in the list wins.
            for (AutowiredParser parser : parsers) {
                String type = "com.nio.lego.widget.map.tencent.entity.LgLocationDetailBean";
                Object theSaveValue = parser.parseValue(type,target,
                        new AutowiredItem(type, "location_detail", 0, "", "com.nio.lego.widget.map.tencent.ui.LgLocationDetailActivity", "detailBean", false, "No desc.")
                );
                if (theSaveValue != null) {
                    LgLocationDetailBean ref = (LgLocationDetailBean) theSaveValue;
                    targetClass.setDetailBean(ref);
                }
                // Builds the type name java.util.List<…DetailActionBean> from pieces; parsers
                // receive it as a single string and match on it as the first argument.
                String type2 = "java" + "." + "util" + "." + "List<" + "com" + "." + "nio" + "." + "lego" + "." + "widget" + "." + "map" + "." + "tencent" + "." + "entity" + "." + "DetailActionBean>";
                theSaveValue = parser.parseValue(
                        type2,
                        target,
                        new AutowiredItem(type2, "list_action", 0, "", "com.nio.lego.widget.map.tencent.ui.LgLocationDetailActivity", "actionList", false, "No desc.")
                );
                if (theSaveValue != null) {
                    java.util.List ref = (java.util.List) theSaveValue;
                    targetClass.setActionList(ref);
                }
            }
        }
    }

    @Override
    public void autowiredInjectProxy(@Nullable Object obj) {
        autowiredInject(obj);
    }
}
