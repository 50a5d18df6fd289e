/*
 * Watches the first and last name fields and asks the presenter for an id by that name. The reply
 * is written into the nameoncard field on the Android main thread. Each qualifying change adds a
 * new subscription to the CompositeDisposable passed in by the caller. A failed lookup becomes an
 * empty string, so nameoncard is set to "" and the error does not reach the subscriber.
 */
package app.garlazo

import app.form.FieldGuid
import app.form.ViewModelOwner
import app.form2.InputFieldView
import enroll.EnrollPresenter

class NameSection(
    presenter: EnrollPresenter,
    disposable: io.reactivex.rxjava3.disposables.CompositeDisposable
) : FormSection(
    fieldGuidList = listOf(
        FieldGuid("firstname"),
        FieldGuid("lastname")
    ),
    onChangeCallback = NameChangeHandler(disposable, presenter)
) {
    private class NameChangeHandler(
        private val disposable: io.reactivex.rxjava3.disposables.CompositeDisposable,
        private val presenter: EnrollPresenter
    ) : (FieldGuid, Map<String, ViewModelOwner<*>>) -> Unit {
        override fun invoke(fieldGuid: FieldGuid, fieldViewMap: Map<String, ViewModelOwner<*>>) {
            onNameChanged(fieldGuid.guid, fieldViewMap)
        }

        private fun onNameChanged(fieldGuid: String, fieldViewMap: Map<String, ViewModelOwner<*>>) {
            val nameOnCard = fieldViewMap["nameoncard"] as InputFieldView
            (fieldViewMap["firstname"]?.viewModel?.value as String?)?.let { firstName ->
                (fieldViewMap["lastname"]?.viewModel?.value as String?)?.let { lastName ->
                    if (firstName.isNotBlank() && lastName.isNotBlank() && firstName.length >= 3 && lastName.length >= 3) {
                        // This runs only when both names have at least three characters and are
                        // not just whitespace. For example, "Ann" and "Lee" pass, while "Al" or
                        // three spaces stop it.
                        disposable.add(
                            presenter.lookupIdByName(firstName, lastName)
                                .onErrorReturnItem("")
                                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe {
                                    applyFieldValue(nameOnCard, it as String)
                                })
                    }
                }
            }
        }

        private fun applyFieldValue(
            inputField: InputFieldView,
            fieldValue: String
        ) {
            (inputField).setFieldValue(fieldValue)
        }
    }
}
