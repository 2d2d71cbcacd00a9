/*
 * Holds two route strings for the process: an old route and a target route. The target falls back
 * to "/myinfo/homefragment" when none is set. resetRouter clears both routes, while resetOldRouter
 * clears only the old one. The instance is created on the first getInstance call.
 */
package com.nio.pe.niopower.coremodel.network;

public class RouterManager {
    private static RouterManager instance;
    private String oldRouter;
    private String targetRouter;

    private RouterManager() {
    }

    public static RouterManager getInstance() {
        if (instance == null) {
            instance = new RouterManager();
        }
        return instance;
    }

    public String getOldRouter() {
        return oldRouter;
    }

    public String getTargetRouter() {
        if (targetRouter != null) {
            return targetRouter;
        }
        return "/myinfo/homefragment";
    }

    public void resetOldRouter() {
        this.oldRouter = null;
    }

    public void resetRouter() {
        this.oldRouter = null;
        this.targetRouter = null;
    }

    public void setOldRouter(String oldRouter) {
        this.oldRouter = oldRouter;
    }

    public void setTargetRouter(String targetRouter) {
        this.targetRouter = targetRouter;
    }
}
