/*
 * Shows the imprint screen with the app version, contact text rendered from an HTML string
 * resource, and two buttons that hand off to the navigator for the data-processing terms and for
 * the terms and conditions. The presenter and configuration are injected through ImpressumModule's
 * component, and the configuration flags decide whether the news-partner info and the contact text
 * are visible.
 */
package app.impressum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import an.ImpressumNavigator
import app.ui.getAppVersionName
import app.ui.BaseAppBarFragment
import app.ui.HtmlFormatter
import app.ui.setVisible
import com.obrevik.impressum.ImpressumModule
import com.obrevik.impressum.R
import com.obrevik.impressum.databinding.FragmentImpressumBinding

class ImpressumFragment : BaseAppBarFragment() {

    override val binding: FragmentImpressumBinding get() = viewBinding as FragmentImpressumBinding
    lateinit var presenter : ImpressumNavigator
    lateinit var configuration: ImpressumModule.Configuration2

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentImpressumBinding
        get() = FragmentImpressumBinding::inflate

    override fun onInitialized() {
        // This call fills both lateinit fields, and onViewCreated reads them, so injection must
        // happen before the view is created or the access throws.
        ImpressumModule.instance.component.impressumComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstButton.setOnClickListener {firstButton ->
            onFirstButtonClicked(firstButton)
        }
        binding.secondButton.setOnClickListener {secondButton ->
            onSecondButtonClicked(secondButton)
        }
        binding.appVersionText.text = getAppVersionName(requireContext())

        binding.newsPartnerInfo.setVisible(configuration.isEnabled)
        // The contact text's visibility follows the tracking flag rather than isEnabled.
        binding.appContactTextView.setVisible(configuration.isTrackingEnabled)

        binding.appContactTextView.text = HtmlFormatter.formatHtml(getString(R.string.impressumContactInfo))
    }

    private fun onFirstButtonClicked(view: View) {
        presenter.openDataProcessingTerms()
    }

    private fun onSecondButtonClicked(view: View) {
        presenter.openTermsAndConditions()
    }
}
