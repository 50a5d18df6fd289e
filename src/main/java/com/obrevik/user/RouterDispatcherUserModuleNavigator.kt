/*
 * Maps each AccountNavigator request to a route path that UserModule.actions registers, and picks
 * the Navigator operation per screen. Profile and editing screens use resetStack, while login,
 * registration and forgotten password are pushed with dispatch. replace swaps the current screen,
 * backUntil serves fresh login and the self-delete completion screen, and navigateUp handles back.
 * An optional email travels in a Bundle under argument_email_form_value.
 */
package com.obrevik.user

import android.os.Bundle
import androidx.annotation.Keep
import app.navigation3.AccountNavigator
import app.ui.Navigator

/**
 * Implementation of [AccountNavigator] that utilizes our [Navigator] routing and navigation.
 */
@Keep
internal class RouterDispatcherUserModuleNavigator(private val router: Navigator) : AccountNavigator {
    override fun changePassword() = router.resetStack("/change-password")

    override fun forgottenPasswordReplace(email: String?) {
        // A null email yields null arguments rather than an empty Bundle, so the target screen
        // receives no arguments at all.
        val arguments = email?.let {
            Bundle().apply {
                putString("argument_email_form_value", it)
            }
        }
        return router.replace("/forgotten-password", arguments)
    }

    override fun myProfile() = router.resetStack("/profile")

    /**
     * Same as back: both only pop the current screen and name no route.
     */
    override fun backToMyProfile() = router.navigateUp()

    override fun editProfile() = router.resetStack("/edit-profile")

    override fun editLordeRel() = router.resetStack("/edit-area-of-interests")

    override fun editContactDetails() = router.resetStack("/edit-contact-details")

    override fun editBillingData() = router.resetStack("/billing")

    override fun selfDelete() = router.resetStack("/self-delete-request")

    override fun selfDeleteCompleted() = router.backUntil("/self-delete-request-completed")

    override fun login(email: String?) {
        val arguments = email?.let {
            Bundle().apply {
                putString("argument_email_form_value", it)
            }
        }
        return router.dispatch("/login", arguments)
    }

    override fun loginReplace(email: String?) {
        val arguments = email?.let {
            Bundle().apply {
                putString("argument_email_form_value", it)
            }
        }
        return router.replace("/login", arguments)
    }

    override fun freshLogin(email: String?) {
        val arguments = email?.let {
            Bundle().apply {
                putString("argument_email_form_value", it)
            }
        }
        // Unlike login, which pushes a new screen, this uses backUntil with the same path and
        // arguments.
        return router.backUntil("/login", arguments)
    }

    /**
     * Always passes a Bundle with show_logged_out_message set to true and no email, unlike the
     * other login routes.
     */
    override fun loginAfterTokenRefreshFailure() =
        router.replace("/login", Bundle().apply {
            putBoolean("show_logged_out_message", true)
        })

    override fun register(email: String?) {
        val arguments = email?.let {
            Bundle().apply {
                putString("argument_email_form_value", it)
            }
        }
        return router.dispatch("/registration", arguments)
    }

    override fun back() = router.navigateUp()

    override fun forgottenPassword(email: String?) {
        val arguments = email?.let {
            Bundle().apply {
                putString("argument_email_form_value", it)
            }
        }
        return router.dispatch("/forgotten-password", arguments)
    }
}
