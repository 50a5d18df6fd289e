/*
 * Shows a survey's closing screen, with an optional success message and an action button. For
 * coupon surveys the button gets a different label. onCreate reads the coupon flag from the
 * arguments before onViewCreated uses it for the label. Pressing the button, or any read of
 * isEnabled, passes that flag to the presenter's showResult, so the presenter must be assigned
 * before either happens.
 */
package survey.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.survey.ui.SurveyResultDialogPresenter
import app.ui.BaseAppBarFragment
import app.ui.Toggleable
import app.ui.applyLocaleAndHyphenation
import app.ui.getDrawableCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.survey.SurveyModule
import com.obrevik.survey.databinding.FragmentSurveyFinishBinding
import survey.SurveyConstants
import survey.SurveyDrawables
import survey.SurveyIds
import survey.SurveyStrings

class SurveyFinishFragment : BaseAppBarFragment(), Toggleable {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSurveyFinishBinding =
        FragmentSurveyFinishBinding::inflate

    override val binding: FragmentSurveyFinishBinding
        get() = viewBinding as FragmentSurveyFinishBinding

    /**
     * Defaults to false and is replaced from the arguments in onCreate; it decides both the button
     * label and what showResult receives.
     */
    private var isCouponSurvey = false

    /**
     * Must be injected before the first click or isEnabled read; otherwise accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: SurveyResultDialogPresenter

    companion object {
        fun newInstance(key: String): SurveyFinishFragment = SurveyFinishFragment().apply {
            arguments = Bundle().apply { putString("instance_key", key) }
        }
    }

    /**
     * Throws if the fragment was built without "instance_key" or no module matches it; on success
     * the fragment registers itself through the routing's onError.
     */
    override fun onInitialized() {
        val key = arguments?.getString("instance_key")
        SurveyModule.findByKey(key!!)!!
            .component
            .getSurveyRouting()
            .onError(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if there are no arguments at all; newInstance only stores "instance_key", so
        // unless a caller adds "is_coupon_survey" the Bundle default of false applies.
        isCouponSurvey = requireArguments().getBoolean("is_coupon_survey")
        primaryAction?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // The message and its locale and hyphenation are applied only when "success_message"
            // is present; otherwise the layout's own text stays.
            arguments?.getString("success_message")?.let { message ->
                successMessage.text = message
                successMessage.applyLocaleAndHyphenation()
            }
            if (isCouponSurvey) {
                actionButton.text = getString(SurveyStrings.finishButton)
            }
            actionButton.setOnClickListener(::onFinishClicked)
        }
    }

    private fun sendFinish() {
        presenter.showResult(isCouponSurvey)
    }

    private fun onFinishClicked(view: View) {
        sendFinish()
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(SurveyConstants.appBarLayout, parent) {
            it.findViewById<MaterialToolbar>(SurveyIds.toolbar).apply {
                title = context.getString(SurveyStrings.finishTitle)
                setNavigationIcon(parent.context.getDrawableCompat(SurveyDrawables.backIcon))
            }
        }

    override val isFullscreen = true

    /**
     * Every read of this property calls sendFinish before returning true, so each check triggers
     * presenter.showResult again.
     */
    override val isEnabled: Boolean get() {
        sendFinish()

        return true
    }
}
