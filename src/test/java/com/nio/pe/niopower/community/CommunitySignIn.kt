package com.nio.pe.niopower.community

import android.os.Looper
import backend.MemberEndpoints
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.myinfo.viewmodel.VerifyVerificationCodeViewModel
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Signs in with the code the backend stand-in texts to [mobile], through the SMS screens' view
 * model, and gives the user the profile picture that commenting and posting ask for. Returns the
 * signed-in account.
 */
fun smsSignIn(mobile: String): String {
    val vm = VerifyVerificationCodeViewModel()
    vm.phoneNumber.value = mobile
    vm.sendVerificationCode().observeForever {}
    vm.loginResult.observeForever {}
    val idleUntil = { done: () -> Boolean ->
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
    idleUntil { MemberEndpoints.codeFor(mobile) != null }
    vm.verificationCode.value = MemberEndpoints.codeFor(mobile)
    idleUntil { vm.loginResult.value != null }
    assertTrue(vm.loginResult.value == true)
    val user = AccountManager.getInstance().userInfo
    user.headImageUrl = "a.png"
    user.isNickname = false
    AccountManager.getInstance().saveUserInfo(user)
    return user.profileId
}
