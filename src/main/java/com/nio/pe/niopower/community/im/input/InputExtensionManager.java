/*
 * Process-wide holder for the extension module list that every InputExtension reads. init stores
 * the app key and initializes AndroidEmoji, and it must run before registration so each module's
 * onInit receives that key.
 */
package com.nio.pe.niopower.community.im.input;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class InputExtensionManager {
    private static String mAppKey;

    public static class SingletonHolder {
        public static InputExtensionManager sInstance = new InputExtensionManager();

        private SingletonHolder() {
        }
    }

    public static InputExtensionManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Static and shared; InputExtension keeps a reference to this same list rather than a copy.
     */
    private static final List<IExtensionModule> mExtModules = new ArrayList<>();

    public static void init(Context context, String appKey) {
        AndroidEmoji.init(context);
        mAppKey = appKey;
    }

    private InputExtensionManager(){
    }

    public List<IExtensionModule> getExtensionModules() {
        return mExtModules;
    }

    /**
     * 注册自定义的扩展模块。
     *
     * @param module IExtensionModule对象，实现了扩展模块必须的方法。
     */
    public void registerExtensionModule(IExtensionModule module) {
        // Null and already-present modules are ignored. Each new module goes to the front, so the
        // latest registration is iterated first: registering A and then B gives [B, A].
        if (module != null && !mExtModules.contains(module)) {
            if (mExtModules.size() <= 0) {
                mExtModules.add(module);
            } else {
                mExtModules.add(0, module);
            }
            module.onInit(mAppKey);
        }
    }


    /**
     * 解除注册的扩展模块。
     *
     * @param module IExtensionModule对象，实现了扩展模块必须的方法。
     */
    public void unregisterExtensionModule(IExtensionModule module) {
        if (module != null && mExtModules.contains(module)) {
            mExtModules.remove(module);
        }
    }
}
