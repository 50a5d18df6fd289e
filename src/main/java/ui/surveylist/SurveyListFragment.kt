/*
 * Shows a list of surveys from the view model's state stream and opens a bottom sheet with details
 * for the chosen survey. Each emitted ViewState goes through render. List states fill both the
 * adapter and the local surveys copy. Detail states rebuild the sheet view, wait for it to be
 * measured, then bind it and expand it. The fields detailsBinding, sheetOpen and selectedSurveyId
 * are shared across these steps. Injection in onInitialized must happen before onCreate touches
 * presenter.
 */
package ui.surveylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseAppBarFragment
import app.ui.Toggleable
import app.ui.bindDisposable
import app.ui.getAuthErrorMessage
import app.ui.hide
import app.ui.observeHasItems
import app.ui.setVisible
import app.ui.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrevik.survey.SurveyModule
import app.ui.binding10.DetailsBinding
import com.obrevik.survey.databinding.FragmentSurveyListBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import survey.list.SurveySummary
import survey.model.AnonymityType
import survey.model.SurveyDescription
import survey.presentation.SurveyViewModel
import survey.SurveyStrings
import zaldatro.SurveyTypeAdapter

class SurveyListFragment : BaseAppBarFragment(), Toggleable {

  companion object Factory {
    /**
     * The key is stored under "instance_key", which onInitialized reads back and requires to be
     * present.
     */
    fun newInstance(key: String): SurveyListFragment {
      val fragment = SurveyListFragment()
      fragment.arguments = Bundle().apply {
        putString("instance_key", key)
      }
      return fragment
    }
  }

  @Inject
  lateinit var presenter: SurveyViewModel

  @Inject
  lateinit var configuration: SurveyModule.SurveyConfig

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSurveyListBinding =
    FragmentSurveyListBinding::inflate
  override val binding get() = getBindingOrNull() as FragmentSurveyListBinding

  /**
   * Replaced by a new inflation on each detail display; it stays null until the first one.
   */
  private var detailsBinding: DetailsBinding? = null
  private var adapterObserver: RecyclerView.AdapterDataObserver? = null
  private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
  /**
   * Set only by expandSheet and collapseSheet, and read by isEnabled.
   */
  private var sheetOpen = false
  /**
   * Null while no sheet is bound or the shown survey is already submitted, so the action button
   * then does nothing.
   */
  private var selectedSurveyId: String? = null
  /**
   * Copy of the last loaded list, passed along with every detail request.
   */
  private val surveys = ArrayList<SurveySummary>()

  /**
   * Built lazily because requireContext and the injected configuration are only usable after
   * attach and injection; tapping a row requests that survey's details.
   */
  private val adapter: SurveyTypeAdapter by lazy {
    SurveyTypeAdapter(
      requireContext(),
      configuration.isDebugEnabled
    ) { survey ->
      presenter.loadSurveyDetail(survey.id, surveys)
    }
  }

  override fun onInitialized() {
    // Either !! throws if the argument is absent or no module is registered under that key.
    SurveyModule.findByKey(arguments?.getString("instance_key")!!)!!
      .component.getSurveyEntry().injectPresenter(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The subscription is bound to the fragment lifecycle, and states are delivered on the main
    // thread because render changes views.
    lifecycle.bindDisposable {
      presenter.state
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { render(it) }
    }
    // The list is requested once per fragment creation and again on each pull-to-refresh.
    presenter.loadSurveyList()
  }

  override fun onDestroyView() {
    // The sheet is reset before the adapter, the layout listener and the details binding are
    // released, so that nothing keeps the old view after it is destroyed.
    collapseSheet()
    adapterObserver?.let { adapter.unregisterAdapterDataObserver(it); adapterObserver = null }
    layoutListener?.let {
      detailsBinding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
      layoutListener = null
    }
    binding.surveyListHolder.adapter = null
    detailsBinding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val b = binding
    b.surveyListHolder.setHasFixedSize(true)
    b.surveyListHolder.layoutManager = LinearLayoutManager(context)
    b.surveyListHolder.adapter = adapter
    // Shows the empty label and hides the list when there are no items, and does the reverse
    // otherwise.
    adapterObserver = adapter.observeHasItems { hasItems ->
      b.noSurveysLabel.setVisible(!hasItems)
      b.surveyListHolder.setVisible(hasItems)
    }
    b.refreshLayout.setOnRefreshListener { presenter.loadSurveyList() }
    b.sheetBackgroundLayer.setOnClickListener { collapseSheet() }
  }

  /**
   * Returns true after closing an open sheet, so one call consumes the toggle; returns false when
   * no sheet was open.
   */
  override val isEnabled: Boolean get() {
    if (sheetOpen) { collapseSheet(); return true }
    return false
  }

  /**
   * Also runs with no details binding; in that case it only resets the overlay, the refresh
   * gesture and the flag.
   */
  private fun collapseSheet() {
    binding.sheetBackgroundLayer.hide()
    binding.refreshLayout.isEnabled = true
    detailsBinding?.let {
      BottomSheetBehavior.from(it.root).apply {
        isHideable = true
        peekHeight = 0
        state = BottomSheetBehavior.STATE_COLLAPSED
      }
      clearSurveyDetails()
    }
    sheetOpen = false
  }

  private fun expandSheet() {
    binding.sheetBackgroundLayer.show()
    binding.refreshLayout.isEnabled = false
    detailsBinding?.let {
      BottomSheetBehavior.from(it.root).apply {
        isHideable = false
        // Uses the measured header height, which is why expansion waits for layout.
        peekHeight = it.headerLayout.height
        state = BottomSheetBehavior.STATE_EXPANDED
      }
    }
    sheetOpen = true
  }

  private fun render(it: SurveyViewModel.ViewState) {
    when (it) {
      SurveyViewModel.ViewState.LoadingList -> {
        showLoading()
        binding.refreshLayout.isRefreshing = true
        // Clears the rows so stale items are not shown while the list reloads.
        adapter.setItems(emptyList())
      }
      SurveyViewModel.ViewState.LoadingDetails -> {
        showLoading()
        collapseSheet()
      }
      is SurveyViewModel.ViewState.SurveyListLoaded -> {
        hideLoading()
        binding.refreshLayout.isRefreshing = false
        surveys.clear()
        surveys.addAll(it.surveyList)
        adapter.setItems(it.surveyList)
        // Once the list is present, any survey requested through the arguments is opened.
        loadRequestedSurvey()
      }
      is SurveyViewModel.ViewState.SurveyDetailLoaded -> {
        hideLoading()
        collapseSheet()
        showSurveySheet(it.surveyDescription, false)
      }
      is SurveyViewModel.ViewState.SurveyAlreadySubmitted -> {
        hideLoading()
        // The sheet is not collapsed first here, and passing true hides the action button.
        showSurveySheet(it.surveyDescription, true)
      }
      SurveyViewModel.ViewState.Idle -> {
        hideLoading()
        binding.refreshLayout.isRefreshing = false
        adapter.setItems(emptyList())
        // With no list available, a login prompt is shown and its action navigates to login.
        showLoginMessageView({ presenter.navigateToLogin() })
      }
      is SurveyViewModel.ViewState.Error -> {
        hideLoading()
        binding.refreshLayout.isRefreshing = false
        showSnackbar(requireContext().getAuthErrorMessage(it.throwable))
      }
    }
  }

  private fun loadRequestedSurvey() {
    arguments?.getString("argument_survey_guid")?.let {
      presenter.loadSurveyDetail(it, surveys)
      // The key is removed after first use so that later list reloads do not reopen the same
      // survey.
      arguments?.remove("argument_survey_guid")
    }
  }

  private fun showSurveySheet(surveyDescription: SurveyDescription, isSurveyCompleted: Boolean) {
    // Drops the previous sheet view, so at most one sheet is attached.
    detailsBinding?.let { binding.bodyLayout.removeView(it.root) }
    detailsBinding = DetailsBinding.inflate(
      LayoutInflater.from(requireContext()),
      binding.bodyLayout,
      false
    )
    binding.bodyLayout.addView(detailsBinding!!.root)

    (detailsBinding!!.root.layoutParams as CoordinatorLayout.LayoutParams).behavior =
      BottomSheetBehavior<View>().apply {
        isHideable = false
        peekHeight = 0
        state = BottomSheetBehavior.STATE_COLLAPSED
        isFitToContents = true
      }

    detailsBinding!!.run {
      imageView.setOnClickListener { collapseSheet() }
      footerText.setOnClickListener { collapseSheet() }
      actionButton.setOnClickListener {
        selectedSurveyId?.let { presenter.navigateToSurvey(it) }
      }
    }

    val root = detailsBinding!!.root
    // Fill in and open the sheet only once it has been measured
    layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // The listener waits for a non-zero height, then removes itself, so binding and expansion
        // run only once per sheet.
        if (root.measuredHeight > 0) {
          root.viewTreeObserver.removeOnGlobalLayoutListener(this)
          bindSurveyDetails(surveyDescription, isSurveyCompleted)
          expandSheet()
        }
      }
    }
    root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
  }

  private fun bindSurveyDetails(
    surveyDescription: SurveyDescription,
    isSurveyCompleted: Boolean
  ) {
    detailsBinding!!.run {
      priceText.text = surveyDescription.name

      val info = surveyDescription.description
      // Any type other than ANONYMOUS gets the identified texts; a description "A" becomes "A", a
      // blank line, then the info string.
      val subtitle = when (surveyDescription.anonymityType) {
        AnonymityType.ANONYMOUS -> {
          chip.text = getString(SurveyStrings.anonymousType)
          "$info\n\n${getString(SurveyStrings.anonymousInfo)}"
        }
        else -> {
          chip.text = getString(SurveyStrings.identifiedType)
          "$info\n\n${getString(SurveyStrings.identifiedInfo)}"
        }
      }

      chip.setVisible(configuration.isDebugEnabled)
      subtitleText.text = subtitle

      // A completed survey shows the title text and leaves no id for the action button to use.
      selectedSurveyId = if (isSurveyCompleted) {
        actionButton.hide()
        titleText.show()
        null
      } else {
        actionButton.show()
        titleText.hide()
        surveyDescription.id
      }
    }
  }

  private fun clearSurveyDetails() {
    // The !! is reached only from collapseSheet inside its null check, so the binding is present
    // here.
    detailsBinding!!.run {
      priceText.text = ""
      subtitleText.text = ""
    }
  }
}
