/*
 * Lifecycle callbacks and an error-message hook that each presenter implementation must supply.
 */
package com.nio.pe.niopower.niopowerlibrary.base.presenter;

public interface BasePresenter {

void create();

void destroy();

void onStart();

void pause();

void stop();

void showError(String errorMsg);
}
