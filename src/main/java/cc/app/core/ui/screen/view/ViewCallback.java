/*
 * Declares the callbacks a view implements so that callers can set its action handler, its labels
 * and two boolean flags.
 */
package cc.app.core.ui.screen.view;

import cc.app.core.ui.screen.action.ActionHandler;

public interface ViewCallback {

  public void setHandler(ActionHandler handler);
  public void setLabel(String name);
  public void setLabelEnabled(String name, boolean enabled);
  public void updateFlags(boolean canShareOdex, boolean canDequicken);
}
