/*
 * Activates a user account with a token and e-mail and exposes progress as UiModel state;
 * activate() pushes the pair into stateSource, whose mapping runs the interactor and emits
 * Loading, then Success or Error.
 */
package com.obrevik.user.activation.presentation

import activationdomain.ActivateInteractor
import app.navigation3.AccountNavigator as UserModuleNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Single
import option.Some

class ActivateUserPresenter(
    private val interactor: ActivateInteractor,
    private val userModuleNavigator: UserModuleNavigator
) : StateHolder<ActivateUserPresenter.UiModel> {

    private val stateSource =
        ReplayingObservable<UiModel, Pair<String, String?>> { (token, email) ->
            // Without an e-mail passed in, the stored one is used
            val emailOpt = email?.let { Some(it) } ?: interactor.getStoredEmail()
            if (emailOpt is Some) {
                // Success is emitted, and onUserActivated() called, only after activateUser
                // completes; any error becomes Error instead of ending the stream, and Loading is
                // emitted first.
                interactor.activateUser(emailOpt.value, token)
                    .toSingle {
                        interactor.onUserActivated()
                        UiModel.Success as UiModel
                    }
                    .onErrorReturn { UiModel.Error(it) }
                    .toObservable()
                    .startWithItem(UiModel.Loading)
            } else {
                // With no e-mail at all the result is an immediate Error, with no Loading before
                // it.
                Single.just<UiModel>(UiModel.Error(Throwable("MissingEmailException"))).toObservable()
            }
        }

    override val state by stateSource

    fun activate(token: String, email: String?) = stateSource.emit(token to email)

    fun goBack() = userModuleNavigator.back()

    fun goToLogin() = userModuleNavigator.openUserModule()

    sealed class UiModel {
        object Loading : UiModel()
        object Success : UiModel()
        data class Error(val throwable: Throwable) : UiModel()
    }
}
