/*
 * Progress, error and empty-state callbacks that a screen implements for its presenter.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

public interface BaseView {
    void showProgress();

    void hideProgress();

    void showError(String message);

    void showEmptyView();
}
