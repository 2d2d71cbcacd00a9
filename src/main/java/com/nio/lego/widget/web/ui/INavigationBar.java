/*
 * Pairs an integer layout id with a call that applies the view.
 */
package com.nio.lego.widget.web.ui;

public interface INavigationBar {

    int bindLayoutId();

    void applyView();
}
