/*
 * Fills the location autocomplete with options found for the entered zip code. On each non-blank
 * change, the handler removes its previous search from the shared CompositeDisposable, which
 * disposes it. It then starts a presenter search and keeps the new subscription both in zipSearch
 * and in that composite. Results arrive on the Android main thread. A failed search yields an
 * empty list, which is passed to setOptionList like any other result.
 */
package app.garlazo

import app.form.FieldGuid
import app.form.ViewModelOwner
import app.form2.AutoCompleteField
import enroll.EnrollPresenter

class ZipCodeSection(presenter: EnrollPresenter, disposable: io.reactivex.rxjava3.disposables.CompositeDisposable) : FormSection(
    listOf(FieldGuid("zipcode")),
    ZipCodeChangeHandler(disposable, presenter)
) {
    private class ZipCodeChangeHandler(
        private val disposable: io.reactivex.rxjava3.disposables.CompositeDisposable,
        private val presenter: EnrollPresenter
    ) : (FieldGuid, Map<String, ViewModelOwner<*>>) -> Unit {
        /**
         * Holds the latest search; it is null until the first non-blank zip code and is replaced
         * on each search.
         */
        private var zipSearch: io.reactivex.rxjava3.disposables.Disposable? = null

        override fun invoke(fieldGuid: FieldGuid, fieldViewMap: Map<String, ViewModelOwner<*>>) {
            onZipCodeChanged(fieldGuid.guid, fieldViewMap)
        }

        private fun onZipCodeChanged(
            fieldGuid: String,
            fieldViewMap: Map<String, ViewModelOwner<*>>
        ) {
            // Nothing happens when location or the zipcode value is missing or the code is blank,
            // so the last options and any running search stay as they are.
            val homeTown = fieldViewMap["location"]
            (homeTown as AutoCompleteField?)?.let { autoCompleteField ->
                (fieldViewMap["zipcode"]?.viewModel?.value as String?)?.let { zipCode ->
                    if (zipCode.isNotBlank()) {
                        // Each change cancels the previous search, so a late reply cannot
                        // overwrite a newer one.
                        zipSearch?.let { disposable.remove(it) }
                        val search = presenter.searchByZipCode(zipCode)
                            .onErrorReturnItem(listOf())
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe { optionsList ->
                                applyOptions(autoCompleteField, optionsList)
                            }
                        // Kept here so the next change can remove it, and added to the composite
                        // so that disposing the composite also stops it.
                        zipSearch = search
                        disposable.add(search)
                    }
                }
            }
        }

        private fun applyOptions(
            autoCompleteField: AutoCompleteField,
            list: List<app.model.SelroRaFormOption>
        ) {
            autoCompleteField.setOptionList(list)
        }
    }
}
