/*
 * Declares the contract for a verification-code input. It covers clearing the code, setting the
 * phone number, starting and stopping a countdown with an optional listener, listening for the
 * code, enabling and handling the send action, and showing an error. The phone number and the send
 * listener must not be null; the other object arguments may be.
 */
package com.nio.lego.widget.core.edittext2.base;

import android.view.View;

import com.nio.lego.widget.core.edittext2.interfaces.OnVerifyCodeListener;
import com.nio.lego.widget.core.view.LgCountDownTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IVerificationCodeEditText2  {
    void clearCode();
    void setPhoneNumber(@NotNull String phoneNumber);
    void startCountDown(long millisInFuture, @Nullable LgCountDownTextView.OnCountDownListener listener);
    void stopCountDown();
    void setOnVerifyCodeListener(@Nullable OnVerifyCodeListener listener);
    void setSendEnabled(@Nullable Boolean enabled);
    void setOnSendClickListener(@NotNull View.OnClickListener listener);
    void setError(@Nullable String error);
}
