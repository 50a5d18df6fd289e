/*
 * Lets the user edit their areas of interest and confirms before leaving with unsaved changes.
 * Presenter state is subscribed once in onCreate and drawn by render, while each view creation
 * builds a new list adapter and starts a download. List clicks push the selected items into
 * presenter.selectionState.subject, and showSelectedItems also stores the downloaded selection
 * there, so the two share that state. The save button and the dialog's positive action both call
 * publishSelection, and the presenter's state change then drives render again.
 */
package editprofile

import account.DrawableIds
import account.LayoutIds
import account.StringRes
import account.ViewIds
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.ui.BaseAppBarFragment
import app.ui.Toggleable
import app.ui.bindDisposable
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.setVisible
import app.ui.showAlertDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.user.UserModule
import com.obrevik.user.lorderel.domain.model.AreaOfInterestItem
import app.ui.binding7.ContainerBinding as FragmentEditLordeRelBinding
import interest.AreaOfInterestAdapter
import javax.inject.Inject
import lorderel.LordeRelPresenter.UiModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as UiSchedulers
import user.profile2.LordeRelPresenter as EditLordeRelPresenter

class LordeRelFragment : BaseAppBarFragment(), Toggleable {

    @Inject
    lateinit var presenter: EditLordeRelPresenter
    @Suppress("JoinDeclarationAndAssignment")
    private var adapter: AreaOfInterestAdapter?
    private var dialog: AlertDialog? = null
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditLordeRelBinding =
        FragmentEditLordeRelBinding::inflate
    override val binding: FragmentEditLordeRelBinding
        get() = viewBinding as FragmentEditLordeRelBinding

    override fun isAppBarSupported() = true

    init {
        // The adapter exists only between onViewCreated and onDestroyView and is null outside that
        // span.
        adapter = null
    }

    override fun onInitialized() {
        UserModule.instance
            .component
            .profileFeatureInjector()
            .inject(this)
    }

    /**
     * With pending changes, each read shows a dialog the user cannot cancel and returns true. Save
     * dismisses it and publishes the selection, and discard dismisses it and drops the selection.
     * Without changes it returns false and shows nothing.
     */
    override val isEnabled: Boolean get() {
        return if (presenter.hasChanges()) {
            dialog = showAlertDialog(
                requireContext(),
                cancelable = false,
                positiveAction = {
                    dialog?.dismiss()
                    presenter.publishSelection()
                },
                negativeAction = {
                    dialog?.dismiss()
                    presenter.discardSelection()
                },
                messageResId = StringRes.unsaved_changes_message,
                positiveButtonResId = StringRes.save,
                negativeButtonResId = StringRes.discard,
            )
            true
        } else {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to the fragment lifecycle rather than the view, so states can arrive while no view
        // exists; showSelectedItems reads the binding through a safe cast for that reason.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(UiSchedulers.mainThread())
                .subscribe { render(it as UiModel) }
        }
        // Runs after the subscription, and only on recreation, so a restored selection is already
        // in place before the next download is shown.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState)
        }
    }

    override fun onDestroyView() {
        // The order matters: the dialog and the list adapter are released while the binding still
        // exists, and viewBinding is cleared before super.
        dialog?.dismiss()
        dialog = null
        hideLoading()
        binding.includedSection.recyclerView.adapter = null
        adapter = null
        viewBinding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback receives the full current selection and ignores its second argument, so
        // each click replaces the emitted list.
        adapter = AreaOfInterestAdapter { selectedAoiList, _ ->
            presenter.selectionState.subject.onNext(selectedAoiList)
        }
        binding.includedSection.apply {
            // The retry button is reused as the save button.
            retryButton.text = getString(StringRes.save)
            retryButton.setOnClickListener { presenter.publishSelection() }
            emptyText.setVisible(false)
            recyclerView.adapter = adapter
        }
        // Called on every view creation, so the list is downloaded again after each return to the
        // screen.
        presenter.downloadUserLordeRel()
    }

    private fun render(state: UiModel) {
        when (state) {
            UiModel.Loading -> {
                dismissSnackbar()
                showLoading()
            }
            is UiModel.Idle -> {
                hideLoading()
                // Idle is shown as a finished save, and discardSelection then drops the pending
                // selection.
                showSnackbar(StringRes.area_of_interests_saved)
                presenter.discardSelection()
            }
            is UiModel.Error -> {
                hideLoading()
                showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
            }
            is UiModel.SuccessfulDownload -> {
                hideLoading()
                showSelectedItems(state.lordeRel)
            }
        }
    }

    private fun showSelectedItems(lordeRel: List<AreaOfInterestItem>) {
        // The selected downloaded items become both the stored selection and the current
        // emission, as the list emits them on a click, so a fresh download counts as having no
        // changes. A selection restored before the first download (after recreation) is put on
        // the downloaded items and kept as the current one.
        val restored = presenter.selectionState.subject.value?.takeIf { presenter.selectionState.selected == null }
        // Example: the download gives A selected and B unselected, and B selected was restored.
        // The items become A unselected and B selected. selected stores [A] and the subject emits
        // [B]. Without a restored value, or once selected is set, the downloaded list is used as
        // is.
        val items = restored?.let { kept -> lordeRel.map { item -> item.copy(isSelected = kept.any { it.id == item.id && it.isSelected }) } } ?: lordeRel
        adapter?.items = items
        presenter.selectionState.apply {
            selected = lordeRel.filter { it.isSelected }
            subject.onNext(items.filter { it.isSelected })
        }
        (viewBinding as? FragmentEditLordeRelBinding)?.includedSection?.retryButton?.isEnabled = lordeRel.isNotEmpty()
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(LayoutIds.toolbar_default, parent) {
            it.findViewById<MaterialToolbar>(ViewIds.toolbar).apply {
                title = context.getString(StringRes.area_of_interests_title)
                navigationIcon = parent.context.getDrawableCompat(DrawableIds.ic_back)
            }
        }
    }
}
