package com.nio.lego.widget.web.webview;

import com.nio.lego.lib.webannotaion.IActionProvider;

/**
 * The provider used when no module provider is registered as a service: it merges the module
 * providers of this package, so the priority pick between them still applies.
 */
public final class ActionProviderImpl implements IActionProvider {

    private final WebActionProvider.IActionProviderGroup group = new WebActionProvider.IActionProviderGroup();

    public ActionProviderImpl() {
        group.addProvider(new ActionProviderImpl_lg_web_common());
        group.addProvider(new ActionProviderImpl_lg_web_bridge());
        group.addProvider(new ActionProviderImpl_CommonBusiness());
    }

    @Override
    public String getAction(String actionName) {
        return actionName == null ? null : group.getAction(actionName);
    }
}
