/*
 * Profile screen: it shows the avatar or initials in a custom app bar, wires each row to a
 * presenter action, and shows the app version and current language. Presenter states are rendered
 * on the main thread: Success binds the profile into app bar views captured in createAppBar, and
 * Error shows a snackbar. Those captured views live in nullable fields, so binding skips any that
 * are missing. Logout and language changes start from click handlers, and onDestroyView releases
 * the dialog, the loader and view references.
 */
package user.profile

import account.DrawableIds
import account.LayoutIds
import account.StringRes
import account.ViewIds
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ui.getAppVersionName
import app.ui.BaseAppBarFragment
import app.ui.NameFormatter
import app.ui.bindDisposable
import app.ui.getAuthErrorMessage
import app.ui.getLanguageIndex
import app.ui.setLanguage
import app.ui.setVisible
import app.ui.showLanguageDialog
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.common.user.domain.model.Profile
import com.obrevik.user.UserModule
import app.ui.binding7.ScrollCardBinding as FragmentMyProfileBinding
import javax.inject.Inject
import media.MediaRepositoryFactory
import myprofile.ProfilePresenter
import myprofile.ProfilePresenter.ProfileState
import okhttp3.OkHttpClient

class ProfileFragment : BaseAppBarFragment() {

    @Inject
    lateinit var presenter: ProfilePresenter

    @Inject
    lateinit var okHttpClient: OkHttpClient

    @Inject
    lateinit var userModule: UserModule

    /**
     * Supplies the debug flag and the server base URL used here.
     */
    @Inject
    lateinit var configuration: UserModule.UserModuleConfiguration

    /**
     * Set from the app bar in createAppBar; avatarView is cleared again in onDestroyView.
     */
    private var avatarView: ImageView? = null
    private var titleView: TextView? = null
    private var container: ViewGroup? = null

    private val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMyProfileBinding =
        ProfileBindingInflater.instance
    private var showToolbar = true

    override fun onInitialized() {
        // The lateinit fields must be injected before onCreate and onViewCreated read them.
        UserModule.instance.component.eventFeatureInjector().inject(this)
    }

    override val isFullscreen get() = showToolbar

    override val binding: FragmentMyProfileBinding get() = viewBinding as FragmentMyProfileBinding

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMyProfileBinding get() = inflater

    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is tied to the lifecycle; states are observed on the Android main
        // thread because renderState touches views.
        lifecycle.bindDisposable {
            return@bindDisposable presenter.state.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::renderState)
        }
    }

    /**
     * Releases view state before the base teardown; after viewBinding is nulled, reading binding
     * throws.
     */
    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        hideLoading()
        avatarView = null
        viewBinding = null
        super.onDestroyView()
    }

    /**
     * Handlers are attached per binding view, e.g. countText logs out, dateText opens password
     * change and summaryText opens interests.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            // This is the fragment's app bar container field, not the binding's container view,
            // which opens the language dialog below; if the field is still null, nothing is wired.
            this@ProfileFragment.container?.setOnClickListener(::onAvatarClick)
            statusText.setOnClickListener(::onNameClick)
            priceText.setOnClickListener(::onCountryClick)
            detailText.setOnClickListener(::onCityClick)
            countText.setOnClickListener(::onLogoutClick)
            summaryText.setOnClickListener(::onInterestsClick)
            // The interests row is visible only in debug mode.
            summaryText.setVisible(configuration.isDebugMode)
            dateText.setOnClickListener(::onPasswordClick)
            subtitleText.text = getString(StringRes.versionInfo, getAppVersionName(requireContext()))
            // The value from getLanguageIndex is passed to setImageResource as a drawable resource
            // id.
            headerImage.setImageResource(getLanguageIndex(requireContext()))
            container.setOnClickListener(::onLanguageClick)
        }
    }

    /**
     * Success and Error both hide the loader before binding the profile or showing the auth error
     * text.
     */
    private fun renderState(uiState: ProfileState) {
        when (uiState) {
            ProfileState.Loading -> {
                showLoading()
            }
            is ProfileState.Success -> {
                hideLoading()
                bindProfile(uiState.data.profile)
            }
            is ProfileState.Error -> {
                hideLoading()
                showSnackbar(requireContext().getAuthErrorMessage(uiState.throwable))
            }
        }
    }

    private fun bindProfile(profile: Profile) {
        titleView?.run {
            // Initials show only without an avatar GUID, but their text is set either way.
            setVisible(profile.avatarGuid == null)
            text = NameFormatter.formatProfileInitials(this@ProfileFragment.resources, profile)
        }
        avatarView?.run {
            // A new media repository is built on every bind from the configuration, user service
            // and OkHttp client, and Glide loads the source it returns for the GUID.
            val imageLoader = if (profile.avatarGuid != null) {
                val imageRepository = MediaRepositoryFactory(
                    serverBaseUrl = configuration.serverBaseUrl,
                    userService = userModule.userServiceApi,
                    okHttpClient = okHttpClient
                ).createMediaRepository()
                Glide.with(requireContext()).load(imageRepository.fetchImageByGuid(profile.avatarGuid))
            } else {
                Glide.with(requireContext()).load(DrawableIds.defaultAvatar)
            }
            // The default avatar serves as placeholder while loading and as fallback on error;
            // circleCrop draws the image round.
            val placeholder = DrawableIds.defaultAvatar
            imageLoader.placeholder(placeholder).error(placeholder).circleCrop().into(this)
        }
    }

    /**
     * Avatar and name clicks both open profile editing.
     */
    private fun onAvatarClick(view: View) {
        presenter.editProfile()
    }

    private fun onNameClick(view: View) {
        presenter.editProfile()
    }

    private fun onCountryClick(view: View) {
        presenter.selectCountry()
    }

    private fun onCityClick(view: View) {
        presenter.selectCity()
    }

    /**
     * The loader shown here is hidden by the next Success or Error state, or by onDestroyView.
     */
    private fun onLogoutClick(view: View) {
        showLoading()
        presenter.logout()
    }

    private fun onInterestsClick(view: View) {
        presenter.editInterests()
    }

    private fun onPasswordClick(view: View) {
        presenter.changePassword()
    }

    /**
     * The returned dialog is stored so onDestroyView can close it; for the chosen code,
     * setLanguage gets a callback that replaces the activity intent with one whose
     * language_changed_from extra is "/profile".
     */
    private fun onLanguageClick(view: View) {
        dialog = showLanguageDialog(requireActivity()) { code ->
            setLanguage(code) {
                requireActivity().setIntent(
                    Intent().apply {
                        putExtra("language_changed_from", "/profile")
                    }
                )
            }
        }
    }

    /**
     * Clears the toolbar title and captures the avatar image, initials and container views for
     * bindProfile and onViewCreated.
     */
    override fun createAppBar(parent: ViewGroup): AppBarLayout? =
        inflateAppBarLayout(LayoutIds.profileAppBar, parent) {
            it.findViewById<MaterialToolbar>(ViewIds.toolbar).run {
                this.title = ""
            }
            bindAvatarView(it.findViewById(ViewIds.avatarImage))
            bindTitleView(it.findViewById(ViewIds.avatarInitials))
            bindContainer(it.findViewById(ViewIds.avatarContainer))
        }

    private fun bindAvatarView(view: ImageView) {
        avatarView = view
    }

    private fun bindTitleView(view: TextView) {
        titleView = view
    }

    private fun bindContainer(group: ViewGroup) {
        this.container = group
    }

    /**
     * Stateless wrapper over the generated binding's inflate, shared through one companion
     * instance.
     */
    private class ProfileBindingInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> FragmentMyProfileBinding {
        override fun invoke(
            p1: LayoutInflater,
            p2: ViewGroup?,
            p3: Boolean
        ): FragmentMyProfileBinding = FragmentMyProfileBinding.inflate(p1, p2, p3)

        companion object {
            val instance = ProfileBindingInflater()
        }
    }
}
