package cc.app.core.ui.screen.action;

/**
 * Receives the actions of a screen view; set through ViewCallback.setHandler.
 */
public interface ActionHandler {
}
