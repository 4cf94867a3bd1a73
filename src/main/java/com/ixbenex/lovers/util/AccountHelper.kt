/*
 * Checks a phone number's form and whether WeChat is installed, and signs out by clearing
 * UserSession's login data.
 */
package com.ixbenex.lovers.util

import android.content.Context
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Account checks and sign-out.
 */
object AccountHelper {
    /**
     * Matches the whole string only: a 1 followed by exactly ten digits, eleven in all.
     */
    private val PHONE_REGEX = Regex("^1\\d{10}$")

    fun isPhoneNumber(phone: String?) = phone != null && PHONE_REGEX.matches(phone)

    fun isWeChatInstalled(context: Context) = WXAPIFactory.createWXAPI(context, null).isWXAppInstalled

    /**
     * Forgets the signed-in user's login data.
     */
    fun onLogout(context: Context, userId: String) {
        UserSession.clearLoginData()
    }
}
