/*
 * Shows the screen that ends a report flow. On initialization it passes itself to the report
 * module's reporting callback. It builds an app bar whose toolbar has a title and a navigation
 * icon. Both the action button and any read of isEnabled send the user back to reporting through
 * the injected navigator.
 */
package report.finish

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.ui.BaseAppBarFragment
import app.ui.Toggleable
import app.resources.DrawableResources
import app.res.LayoutIds
import app.resources.StringResources
import app.res.ViewIds
import app.ui.getDrawableCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.report.ReportModule
import com.obrevik.report.databinding.FragmentReportingFinishBinding
import javax.inject.Inject
import reporting.ReportFinishNavigator as ReportNavigator

class ReportingFinishFragment : BaseAppBarFragment(), Toggleable {

    override val bindingInflater = FragmentReportingFinishBinding::inflate
    /**
     * Casts the base class's viewBinding, so a binding of any other type throws ClassCastException
     * here.
     */
    override val binding: FragmentReportingFinishBinding get() = viewBinding as FragmentReportingFinishBinding

    /**
     * Must be injected before a click or an isEnabled read, or lateinit access throws.
     */
    @Inject
    lateinit var presenter: ReportNavigator

    override fun onInitialized() {
        ReportModule.instance.component.reportingCallback().onReportSent(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener(::onFinishClicked)
    }

    private fun onFinishClicked(view: View) {
        presenter.navigateToReporting()
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(LayoutIds.appBar, parent) {
            it.findViewById<MaterialToolbar>(ViewIds.toolbar).apply {
                // Here context is the toolbar's own, because the local below is not yet declared.
                setTitle(context.getString(StringResources.reportingFinishTitle))
                val context = parent.context
                navigationIcon = context.getDrawableCompat(DrawableResources.navigationIcon)
            }
        }

    private var backEnabled = true
    /**
     * backEnabled is never reassigned in this class, so this stays true.
     */
    override val isFullscreen get() = backEnabled

    // Returns to reporting and consumes the event.
    override val isEnabled: Boolean get() {
        presenter.navigateToReporting()
        return true
    }
}
