/*
 * Injects its collaborators, shows a progress bar while the dynamic menu state loads, then stops
 * modules, shows the home screen and builds the bottom navigation from the menu groups. Incoming
 * intents (widget targets, deep links, restarts after a language change) become URLs that
 * navigateTo turns into actions. Each action runs at once, or waits in backStack while the
 * navigator's stack is empty, until onFrameworkCompleted replays it after the home screen. Tabs
 * work both ways: a tap calls the tab navigator, and each URL the navigator emits is matched
 * against the tabbed_frame patterns to highlight a tab, with pendingTabId holding a selection
 * until the menu has items. Each shown fragment reports through handle, which swaps in its app bar
 * and sets the status bar, fullscreen mode and bottom navigation visibility.
 */
package com.obrevik.smartcity.ui

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import app.di.ActivityModule
import app.menu4.NavigationState as LanguageHelper
import app.menu4.LocaleChangeTracker
import app.menu4.PlaceholderIds
import app.module.ModuleShutdown
import app.navigation.FragmentNavigator
import app.navigation3.TabNavigator
import app.style.UiHelper
import app.ui.ActionHandler
import app.ui.AnalyticsLogger
import app.ui.AppBarStyle
import app.ui.AppRestarter
import app.ui.BaseAppBarFragment
import app.ui.showConfirmDialog
import app.ui.Listener
import app.ui.MenuEntry
import app.ui.Navigator
import app.ui.Toggleable
import app.ui.bindDisposable
import app.ui.children
import app.ui.fadeOut
import app.ui.getColorCompat
import app.ui.hide
import app.ui.parseQueryParams
import app.ui.show
import app.ui.main.ActivityMainBinding
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.obrevik.smartcity.di.modules.DynamicMenuModule
import com.obrevik.budapest13.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import menu.DrawerMenuStateSource
import menu.MenuPresenter
import timber.log.Timber
import java.util.Stack
import javax.inject.Inject
import kotlin.system.exitProcess

/**
 * As ActionHandler it receives each fragment in handle; as Listener, onCancel and onConfirm hide
 * or show the bottom navigation.
 */
class MainActivity : AppCompatActivity(), ActionHandler, Listener {

    private lateinit var binding: ActivityMainBinding
    @Inject lateinit var moduleLoader: ModuleShutdown
    @Inject lateinit var navigator: FragmentNavigator
    @Inject lateinit var lanlaToModuleNavigator: TabNavigator
    @Inject lateinit var menuPresenter: DrawerMenuStateSource
    @Inject lateinit var dynamicMenuPresenter: MenuPresenter
    @Inject lateinit var analytics: AnalyticsLogger
    @Inject lateinit var router: Navigator
    @Inject lateinit var languageChangedLogger: LocaleChangeTracker

    private var progressVisible = false
    /**
     * Set from each menu emission; while true, onConfirm keeps the bottom navigation hidden even
     * for fragments that are not fullscreen.
     */
    private var menuMapEmpty = false
    /**
     * Navigation actions deferred while the navigator has no entries. onFrameworkCompleted pops
     * them, so as a Stack they run last-queued first.
     */
    private val backStack = Stack<() -> Unit>()
    private var updateDialog: AlertDialog? = null
    /**
     * Once true, onResume stops checking for updates. It is a plain field, so a recreated activity
     * checks again.
     */
    private var updateDialogShown: Boolean = false
    private var pendingNavigationPath: String? = null
    /**
     * Item id of the last tapped tab; carried through restarts by LanguageHelper and the intent
     * extra so the same tab can be selected again.
     */
    private var lastSelectedMenuGroup: Int? = null

    private companion object {
        /**
         * Kept in the companion, so every MainActivity instance in the process shares it.
         * uncaughtHandlerSaved ensures only the handler present before the first instance is
         * captured. Otherwise a later instance would store an earlier instance's lambda, and
         * forwarding would loop back into handleUncaughtException.
         */
        var previousUncaughtHandler: Thread.UncaughtExceptionHandler? = null
        var uncaughtHandlerSaved = false
    }

    private val inputMethodManager by lazy {
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * On a system locale change it records the change and the current tab through
     * LanguageHelper.save, so the next onCreate sees isLanguageChanged and returns to that tab;
     * the tab navigator's back stack is cleared.
     */
    private val localeChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            languageChangedLogger.trackLocaleChange()
            LanguageHelper.save(true, lastSelectedMenuGroup)
            lanlaToModuleNavigator.clearBackStack()
        }
    }

    /**
     * Kept as fields so selectTab can detach and reattach the same listener instances.
     */
    private val tabSelectedListener = NavigationBarView.OnItemSelectedListener { menuItem -> onTabSelected(menuItem) }
    private val tabReselectedListener = NavigationBarView.OnItemReselectedListener { menuItem -> onTabReselected(menuItem) }
    /**
     * Anchored over the whole URL. '/tabbed_frame/5' yields tab id 5 directly, while
     * '/tabbed_frame_by_item_id/17' yields an item id that tabIdByGroupId maps to a tab.
     */
    private val lanlaToPattern = Regex("^/tabbed_frame/([0-9]+)$")
    private val lanlaToByItemIdPattern = Regex("^/tabbed_frame_by_item_id/([0-9]+)$")
    /**
     * Keys are menu item textIds; each value is the textId of the group holding that item, which
     * observeMenuAndTabs also uses as that group's bottom navigation item id.
     */
    private val tabIdByGroupId = mutableMapOf<Int, Int>()
    private val disposables = CompositeDisposable()
    /**
     * Tab to select once the bottom navigation has items; starts at the first placeholder id. Deep
     * links and widget intents clear it, so no default tab is selected and navigated to on top of
     * their destination. It becomes null after any selection on a non-empty menu.
     */
    private var pendingTabId: Int? = PlaceholderIds.getFirstId()

    /**
     * Always enabled, so every back press goes through handleBackPressed instead of the default
     * finish behaviour.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any lateinit field is read. A read before
        // injection throws UninitializedPropertyAccessException, the case handleUncaughtException
        // restarts the app for.
        injectDependencies()

        AppRestarter.init(MainActivity::class.java, analytics)

        navigator.attach(this)
        navigator.setInputMethodManager(inputMethodManager)
        UiHelper.setDefaultColorMode(this)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lifecycle.bindDisposable {
            dynamicMenuPresenter.state.observeOn(AndroidSchedulers.mainThread()).subscribe { render(it) }
        }
        dynamicMenuPresenter.createStateRelay()
        // Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
        // registered throws.
        registerReceiver(localeChangedReceiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))

        languageChangedLogger.logStoredLanguage()

        Timber.d("<- onCreate")
        super.onCreate(savedInstanceState)

        if (!uncaughtHandlerSaved) {
            uncaughtHandlerSaved = true
            previousUncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()
        }
        // Each instance installs its own handler, replacing the one set by an earlier instance.
        Thread.setDefaultUncaughtExceptionHandler { _, throwable ->
            handleUncaughtException(throwable)
        }

        // Bound to this activity's lifecycle, so the callback is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // After a locale-driven restart, the stored group becomes a '/tabbed_frame/<id>' path for
        // applyPendingNavigation. Otherwise both values come from extras, the group one written by
        // recreate. Bundle.getInt returns 0 for a missing key, so extras without the group give 0,
        // which selectTab maps to the first tab. No extras at all give null.
        intent?.let { safeIntent ->
            if (LanguageHelper.isLanguageChanged()) {
                lastSelectedMenuGroup = LanguageHelper.getLastSelectedMenuGroup()
                LanguageHelper.reset()
                pendingNavigationPath = "/tabbed_frame/$lastSelectedMenuGroup"
            } else {
                pendingNavigationPath = safeIntent.extras?.getString("language_changed_from")
                lastSelectedMenuGroup = safeIntent.extras?.getInt("last_selected_menu_group")
            }
            // Removed before routing, so these extras are consumed once and not seen again by a
            // later recreate.
            safeIntent.removeExtra("language_changed_from")
            safeIntent.removeExtra("last_selected_menu_group")
            handleIntent(safeIntent)
        }
    }

    override fun onStop() {
        // Reports the first URL the navigator emits as the analytics user id. If the stream errors
        // or completes empty, 'no fragment found' is used instead. The subscription sits in
        // disposables, which onDestroy disposes.
        disposables.add(
            navigator.observeUrls().firstOrError().onErrorResumeWith(Single.just("no fragment found")).subscribe { analytics.setUserId(it) }
        )
        super.onStop()
    }

    override fun onDestroy() {
        // Dismissed so the dialog does not outlive the window. setActivity(null) drops the
        // navigator's reference to this instance.
        updateDialog?.dismiss()
        updateDialog = null
        disposables.dispose()
        navigator.setActivity(null)
        unregisterReceiver(localeChangedReceiver)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Same routing as onCreate, but without the language-change extras handling.
        intent?.let(::handleIntent)
    }

    override fun onResume() {
        super.onResume()
        // Checks again on every resume until the user declines, or accepts an optional update.
        if (!updateDialogShown) {
            checkForAppUpdate()
        }
    }

    private fun handleBackPressed() {
        // Only the first Toggleable fragment is considered. When it is visible and enabled, the
        // press is consumed and nothing is popped.
        val resumed =
            supportFragmentManager.fragments.firstOrNull { it is Toggleable }

        if (resumed != null && resumed.isVisible && (resumed as Toggleable).isEnabled) return

        // cleanup open keyboard
        inputMethodManager
                .hideSoftInputFromWindow(currentFocus?.windowToken, 0)

        // Popping is left entirely to the navigator; this method never calls finish itself.
        navigator.popSameEntries()
    }

    /**
     * The group id is put into the intent, so the next onCreate reads it back from
     * 'last_selected_menu_group' and reselects the tab.
     */
    override fun recreate() {
        intent?.let { safeIntent ->
            if (safeIntent.extras?.getString("language_changed_from") != null) {
                lanlaToModuleNavigator.clearBackStack()
            }
            safeIntent.putExtra("last_selected_menu_group", lastSelectedMenuGroup)
        }
        super.recreate()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow behaves exactly like the back button.
        handleBackPressed()
        return true
    }

    private fun checkForAppUpdate() {
        // A new manager is created for each check; the result arrives asynchronously in
        // handleAppUpdateInfo.
        AppUpdateManagerFactory.create(this).also { manager ->
            manager.appUpdateInfo.addOnCompleteListener { task -> handleAppUpdateInfo(task) }
        }
    }

    private fun handleAppUpdateInfo(task: Task<AppUpdateInfo>) {
        if (task.isSuccessful && task.result.updateAvailability() == 2) {
            // Integer division drops the low six digits. availableVersionCode 205012345 / 1000000
            // = 205, so the update is necessary; 206000001 gives 206 and is optional.
            val isNecessary = task.result.availableVersionCode() / 1000000 <= 205
            // Dismissing first keeps repeated resumes from stacking two dialogs.
            updateDialog?.dismiss()
            updateDialog = showConfirmDialog(this, isNecessary, {
                // For a mandatory update, accepting keeps updateDialogShown false so the next
                // onResume checks again; for an optional one it becomes true, so the prompt
                // is not shown again after returning from the store.
                updateDialogShown = !isNecessary
                openStoreListing()
            }, {
                // Declining either kind of update stops further checks in this instance.
                updateDialogShown = true
            })
        } else {
            // Reached both when the task failed and when it succeeded without the expected
            // availability.
            Timber.e(task.exception)
        }
    }

    private fun handleDeepLink(safeIntent: Intent) {
        // A 'deepLink' string extra, when present, replaces the intent data, so extras and data
        // URIs take the same path.
        val strUri = safeIntent.extras?.getString("deepLink")
        if (strUri != null) {
            safeIntent.data = Uri.parse(strUri)
        }
        val data: Uri = safeIntent.data ?: return
        analytics.logEvent("deeplink_intent", Bundle().apply { putString("data", data.toString()) })
        pendingTabId = null
        val hostName = getString(R.string.hostName)
        val hostNameIam = getString(R.string.hostNameIAM)
        // Any other host becomes an app path built from host and path. Host 'offers' with path
        // '/12' gives '/offers/12' for normalizeUrl. A null path is rendered as the text 'null',
        // which the replace strips, and doubled slashes are then collapsed.
        when {
            // For the two configured hosts, substrings are tested in this order, so a URL
            // containing both '/register' and '/reset-password' goes to registration. Other paths
            // on these hosts are ignored.
            data.host == hostName || data.host == hostNameIam -> {
                if (data.toString().contains("/register")) {
                    val params = Uri.parse(data.toString().replace("#/", "")).parseQueryParams()
                    val parameterExtras = Bundle()

                    parameterExtras.putString("argument_email_form_value", params["email"])
                    navigateTo("/registration", parameterExtras)
                } else if (data.toString().contains("/account/confirmemail")) {
                    val params = Uri.parse(data.toString().replace("#/", "")).parseQueryParams()
                    val parameterExtras = Bundle()

                    parameterExtras.putString("email", params["email"])
                    parameterExtras.putString("token", params["token"])

                    navigateTo("/activate-user/", parameterExtras)
                } else if (data.toString().contains("/reset-password")) {
                    val params = Uri.parse(data.toString().replace("#/", "")).parseQueryParams()
                    val parameterExtras = Bundle()

                    parameterExtras.putString("email", params["email"])
                    parameterExtras.putString("token", params["token"])

                    navigateTo("/reset-password/", parameterExtras)
                } else if (data.toString().contains(getString(R.string.pathPrefixPrepaidResetPinCode))) {
                    // Only the last path segment is kept: '<prefix>/abc123' navigates to
                    // '/prepaid/reset-pin-code/abc123'.
                    navigateTo("/prepaid/reset-pin-code/${data.lastPathSegment}")
                }
            }

            else ->
                navigateTo(
                    (router
                        .normalizeUrl("/${data.host}${data.path}")
                    ).replace("null", "").replace("//", "/"),
                    safeIntent.extras
                )
        }
    }

    private fun handleIntent(safeIntent: Intent) {
        AppRestarter.checkRestartIntent(safeIntent)

        // Handle widget navigation or deep links
        when {
            // A widget target takes precedence; the deep-link path is not tried for that intent.
            safeIntent.extras?.containsKey("widgetNavigationTarget") == true ->
                handleWidgetIntent(safeIntent)

            else ->
                handleDeepLink(safeIntent)
        }
    }

    private fun handleWidgetIntent(safeIntent: Intent) {
        // Unknown targets fall back to '/selrora/details'. Two targets share '/nmfr_ticket', and
        // the whole extras bundle, target included, is forwarded as parameters.
        safeIntent.extras?.getString("widgetNavigationTarget")?.let { target ->
            val destinationUrl = when (target) {
                "selrora_login" -> "/selrora/login"
                "selrora_register" -> "/selrora/enroll"
                "nmfr_ticket_list" -> "/nmfr_ticket"
                "nmfr_ticket_widget_setup" -> "/nmfr_ticket"
                "nmfr_ticket_metro_stations" -> "/ticket/metrostation"
                "nmfr_ticket_validation_scanner" -> "/ticket/scanner"

                else -> {
                    "/selrora/details"
                }
            }

            pendingTabId = null
            navigateTo(destinationUrl, safeIntent.extras)
        }
    }

    private fun navigateTo(url: String, parameterExtras: Bundle? = null) {
        // '/place/cafe/42' splits into ['', 'place', 'cafe', '42'], giving id '42' and name
        // 'cafe'. For '/messages', id is 'messages' and name is empty.
        val parts = url.split("/")
        val id = parts[parts.size - 1]
        val name = parts.getOrNull(2) ?: ""
        // Only the action is chosen here; it runs or is queued at the end. Exact URLs are checked
        // first, then prefixes in order, and any unmatched URL is dispatched unchanged with the
        // extras.
        val action: () -> Unit = when (url) {
            "/messages" -> {
                {
                    lanlaToModuleNavigator.lanlaToByMenuItemTextId(R.string.menuItemMessaging)
                }
            }

            "/wallet" -> {
                {
                    lanlaToModuleNavigator.lanlaToByMenuItemTextId(R.string.menuItemWallet)
                }
            }

            "/event_tickets" -> {
                {
                    lanlaToModuleNavigator.lanlaToByMenuItemTextId(R.string.menuItemTickets)
                }
            }

            else -> when {
                url.startsWith("/article/") -> {
                    {
                        // The second segment is always replaced: '/article/news/9' resets the
                        // stack to '/article/hir/9'.
                        router.resetStack("/article/hir/$id")
                    }
                }

                url.startsWith("/coupon/") -> {
                    {
                        router.dispatch(
                            "/coupon/details",
                            Bundle().apply { putString("coupon_id", id) }
                        )
                    }
                }

                url.startsWith("/place/") -> {
                    {
                        router.resetStack("/places/$name/$id")
                    }
                }

                // '/survey/repeatable/abc' opens the repeatable survey menu item with guid 'abc'.
                // Any other survey kind uses the generic survey item.
                url.startsWith("/survey/") -> {
                    {
                        val surveyExtras = Bundle().apply {
                            putString(
                                "argument_survey_guid",
                                id
                            )
                        }
                        val textId = when {
                            url.contains("/survey/repeatable") -> R.string.menuItemSurveyRepeatable
                            url.contains("/survey/one_time") -> R.string.menuItemSurveyOneTime
                            else -> R.string.menuItemSurvey
                        }
                        lanlaToModuleNavigator.lanlaToByMenuItemTextId(textId, surveyExtras)
                    }
                }

                url.startsWith("/nmfr_parking") -> {
                    {
                        // Looked up by name at run time; getIdentifier returns 0 when no such
                        // string resource exists.
                        val textId = applicationContext.resources.getIdentifier(
                            "menuItemGalbeNix", "string", applicationContext.packageName
                        )
                        lanlaToModuleNavigator.lanlaToByMenuItemTextId(textId)
                    }
                }

                url.startsWith("/nmfr_ticket") -> {
                    {
                        val textId = applicationContext.resources.getIdentifier(
                            "menuItemTeldeTec", "string", applicationContext.packageName
                        )
                        // This is the only menu-item branch that forwards the caller's extras.
                        lanlaToModuleNavigator.lanlaToByMenuItemTextId(textId, parameterExtras)
                    }
                }

                url.startsWith("/nmfr_vignette") -> {
                    {
                        val textId = applicationContext.resources.getIdentifier(
                            "menuItemNmfrVignette", "string", applicationContext.packageName
                        )
                        lanlaToModuleNavigator.lanlaToByMenuItemTextId(textId)
                    }
                }

                else -> {
                    {
                        router.dispatch(url, parameterExtras)
                    }
                }
            }
        }

        // When the navigator is empty, the action is queued and replayed by onFrameworkCompleted
        // after the home screen; otherwise it runs at once.
        if (navigator.isBackStackEmpty()) {
            backStack.push { action() }
        } else action()
    }

    override fun handle(fragment: BaseAppBarFragment) {
        // The fragment builds its own app bar in the coordinator layout; a null result keeps the
        // current bar.
        val appBar = binding.coordinatorLayout.let(fragment::createAppBar)
        appBar?.let(::setAppBar)

        // Styles other than the three listed leave the window as it is.
        when (fragment.appBarStyle) {
            AppBarStyle.VISIBLE -> applyVisibleStatusBar()
            AppBarStyle.TRANSPARENT -> applyTransparentStatusBar()
            AppBarStyle.FULLSCREEN -> enterFullscreen()
            else -> {
            }
        }

        // Fullscreen fragments hide the bottom navigation. Others show it unless the menu is
        // empty.
        if (fragment.isFullscreen)
            onCancel()
        else
            onConfirm()

        appBar
                ?.findViewById<MaterialToolbar>(R.id.toolbar)
                ?.let(::setSupportActionBar)

        // The up arrow appears only on fullscreen fragments that support an app bar; pressing it
        // reaches onSupportNavigateUp.
        supportActionBar?.setDisplayHomeAsUpEnabled(
            fragment.isFullscreen && fragment.isAppBarSupported()
        )
    }

    override fun onCancel() {
        binding.bottomNavigation.hide()
    }

    override fun onConfirm() {
        if (!menuMapEmpty) {
            binding.bottomNavigation.show()
        }
    }

    private fun setTabToActiveState(path: String) {
        // '/tabbed_frame_by_item_id/17' looks up item 17 in tabIdByGroupId. runCatching turns a
        // digit string too long for toInt into null.
        val groupId = lanlaToByItemIdPattern.find(path)
                ?.groups?.get(1)?.value
                ?.let { runCatching { tabIdByGroupId[it.toInt()] }.getOrNull() }

        // Without a mapped group the plain pattern is tried, so '/tabbed_frame/5' selects tab 5. A
        // by-item-id path whose item is not mapped matches neither pattern and selects nothing.
        val tabId = when (groupId) {
            null -> lanlaToPattern.find(path)?.groups?.get(1)?.value?.toIntOrNull()
            else -> groupId
        }

        tabId?.let(::selectTab)
    }

    private fun selectTab(tabId: Int) {
        val bottomNav = binding.bottomNavigation
        when {
            bottomNav.menu.size() > 0 -> {
                // Listeners stay attached only when this is the pending tab, so selecting it also
                // fires onTabSelected and navigates. Any other selection, such as one following an
                // emitted URL, only moves the highlight.
                pendingTabId?.takeIf { it == tabId } ?: run {
                    bottomNav.setOnItemSelectedListener(null)
                    bottomNav.setOnItemReselectedListener(null)
                }
                val updatedTabId = when (tabId) {
                    // 0 stands for the first tab, as produced by a restart intent whose extras
                    // lack a group id.
                    0 -> bottomNav.menu.getItem(0).itemId
                    else -> tabId
                }
                bottomNav.selectedItemId = updatedTabId
                pendingTabId?.takeIf { it == tabId } ?: run {
                    bottomNav.setOnItemSelectedListener(tabSelectedListener)
                    bottomNav.setOnItemReselectedListener(tabReselectedListener)
                }
                pendingTabId = null
            }

            else -> {
                // With no items yet, the id is remembered until applyPendingNavigation runs after
                // the menu is built.
                pendingTabId = tabId
            }
        }
    }

    private fun observeMenuAndTabs(lifecycle: Lifecycle) {
        lifecycle.bindDisposable {
            menuPresenter.state
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { menu ->
                        menuMapEmpty = menu.isEmpty()
                        if (menuMapEmpty) binding.bottomNavigation.hide()

                        val bottomNavMenu = binding.bottomNavigation.menu
                        // Items are added only to an empty menu, so later emissions neither
                        // duplicate nor reorder tabs. Each group's textId serves as item id and
                        // title, and its index as order.
                        if (bottomNavMenu.size() == 0) {
                            menu.keys.mapIndexed { index, group ->
                                bottomNavMenu.add(
                                    Menu.NONE,
                                    group.textId,
                                    index,
                                    group.textId
                                ).apply { setIcon(group.iconId) }
                            }
                            // Pending navigation must wait for items, because selectTab on an
                            // empty menu only stores the id.
                            applyPendingNavigation()
                        }
                        updateTabMap(menu)
                    }
        }

        lifecycle.bindDisposable {
            // Each URL the navigator emits moves the tab highlight through setTabToActiveState.
            navigator
                    .observeUrls()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { setTabToActiveState(it) }
        }


        // Attached after the observers are set up; selectTab may temporarily detach and restore
        // these same instances.
        with(binding.bottomNavigation) {
            setOnItemSelectedListener(tabSelectedListener)
            setOnItemReselectedListener(tabReselectedListener)
        }
    }

    private fun applyPendingNavigation() {
        // A pending path takes precedence. lastSelectedMenuGroup, if set, becomes the pending tab
        // and is selected. The navigator is then reset to the path, which is cleared so it runs
        // once. Without a path, only a pending tab is selected.
        pendingNavigationPath?.let {
            lastSelectedMenuGroup?.let { pendingTabId = it }
            pendingTabId?.let(::selectTab)
            router.resetStack(it)
            pendingNavigationPath = null
        } ?: pendingTabId?.let(::selectTab)

    }

    private fun onTabSelected(menuItem: MenuItem): Boolean {
        lastSelectedMenuGroup = menuItem.itemId
        // Tab item ids are group textIds, so the same value drives navigation.
        lanlaToModuleNavigator.lanlaToByGroupTextId(menuItem.itemId)
        // Returning true lets the bar show the item as selected.
        return true
    }

    private fun onTabReselected(menuItem: MenuItem) {
        lastSelectedMenuGroup = menuItem.itemId
        lanlaToModuleNavigator.lanlaToByGroupTextId(menuItem.itemId)
    }

    private fun loadModulesThenShowHome() {
        lifecycle.bindDisposable {
            // The home screen waits for stopModules to complete, while the menu and tab observers
            // start right away.
            moduleLoader
                    .stopModules()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { onFrameworkCompleted() }
        }

        observeMenuAndTabs(lifecycle)
    }

    private fun onFrameworkCompleted() {
        Timber.d("Framework completed")
        binding.mainProgressBar.hide()

        // Skipped when the navigator already has entries or the activity is finishing; queued
        // actions then stay in backStack.
        if (!navigator.isBackStackEmpty() || isFinishing)
            return

        Timber.d("Showing homepage")
        lanlaToModuleNavigator.homeScreen()

        // Runs after homeScreen, so deferred links open on top of it; popping empties the stack,
        // so each action runs once.
        while (backStack.isNotEmpty())
            backStack.pop().invoke()
    }

    private fun enterFullscreen() {
        when {
            // API 30 and above use the insets controller; older versions set the FLAG_FULLSCREEN
            // window flag.
            Build.VERSION.SDK_INT >= 30 ->
                window.insetsController?.hide(WindowInsets.Type.statusBars())

            else ->
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
        }

        window.decorView.apply {
            // The navigation bar is hidden too. The light navigation bar flag is added from
            // Android O only; the light status bar flag follows the lightStatusBar resource.
            systemUiVisibility = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    val flags = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                    if (resources.getBoolean(R.bool.lightStatusBar))
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or flags
                    else flags
                }

                else -> {
                    val flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                    if (resources.getBoolean(R.bool.lightStatusBar))
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or flags
                    else flags
                }
            }
        }
    }

    private fun hideProgress() {
        progressVisible = false
        // Fades out here, while onFrameworkCompleted hides the bar directly.
        binding.mainProgressBar.fadeOut()
    }

    private fun showProgress() {
        progressVisible = true
        binding.mainProgressBar.show()
    }

    private fun setAppBar(appBar: AppBarLayout) {
        // The first existing AppBarLayout is removed, then the new bar is inserted at index 0.
        binding.appBarHolder.children()
                .firstOrNull { it is AppBarLayout }
                .let(binding.appBarHolder::removeView)
        binding.appBarHolder.addView(appBar, 0)
    }

    private fun showStatusBar() {
        // Reverses enterFullscreen's status bar hiding, using the same API 30 split.
        when {
            Build.VERSION.SDK_INT >= 30 ->
                window.insetsController?.show(WindowInsets.Type.statusBars())

            else ->
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    private fun applyVisibleStatusBar() {
        showStatusBar()

        window.apply {
            // Clears flags left by fullscreen or transparent mode, such as HIDE_NAVIGATION or
            // LAYOUT_FULLSCREEN, before the new set is applied.
            decorView.systemUiVisibility = 0

            // Both branches use headerBackground for the status bar. They differ only in flags,
            // because the light navigation bar flag needs Android O.
            val (systemUiVisibility, statusBarColor) = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    val statusBarFlags = when {
                        resources.getBoolean(R.bool.lightStatusBar) ->
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        else -> View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    }

                    statusBarFlags to context.getColorCompat(R.color.headerBackground)
                }

                else -> {
                    val statusBarFlags = when {
                        resources.getBoolean(R.bool.lightStatusBar) -> View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        else -> 0
                    }

                    statusBarFlags to context.getColorCompat(R.color.headerBackground)
                }
            }

            decorView.systemUiVisibility = systemUiVisibility
            this.statusBarColor = statusBarColor
        }



        // Content starts below the app bar holder, so it is not drawn under the bar.
        ConstraintSet()
                .apply {
                    clone(binding.contentLayout)
                    connect(
                        binding.coordinatorLayout.id, ConstraintSet.TOP,
                        binding.appBarHolder.id, ConstraintSet.BOTTOM
                    )
                }
                .applyTo(binding.contentLayout)
    }

    private fun applyTransparentStatusBar() {
        showStatusBar()

        val statusBarColor = Color.TRANSPARENT
        val statusBarFlags = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> (
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    )

            else ->
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        window.apply {
            // statusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = statusBarFlags
            this.statusBarColor = statusBarColor
        }

        // Content is pinned to the parent's top, so it extends under the transparent status bar.
        ConstraintSet()
                .apply {
                    clone(binding.contentLayout)
                    connect(
                        binding.coordinatorLayout.id, ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID, ConstraintSet.TOP
                    )
                }
                .applyTo(binding.contentLayout)
    }

    private fun openStoreListing() {
        // The market scheme targets a store app. If no activity handles it, the web listing for
        // the same package is opened instead.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    /**
     * Only UninitializedPropertyAccessException is acted on: the app restarts once, and exits if
     * it already restarted, to avoid a restart loop. All other exceptions are passed to the
     * earlier default handler.
     */
    private fun handleUncaughtException(throwable: Throwable) {
        when (throwable) {
            is UninitializedPropertyAccessException -> when {
                AppRestarter.isRestartedFlag() -> exitProcess(1)

                else -> AppRestarter.restart(applicationContext)
            }

            else -> previousUncaughtHandler?.uncaughtException(Thread.currentThread(), throwable)
        }
    }

    private fun updateTabMap(menu: Map<MenuEntry.MenuGroup, List<MenuEntry.MenuItem2>>) {
        // Filled only from the first menu that has items; later emissions are ignored. If an item
        // textId appears in two groups, the group visited later wins.
        if (tabIdByGroupId.isNotEmpty()) return
        menu.forEach { (group, children) -> children.forEach { tabIdByGroupId[it.textId] = group.textId } }
    }

    private fun render(state: MenuPresenter.MenuState) {
        // Error still continues startup with modules and the home screen. A Success whose menu was
        // already built starts nothing new.
        when (state) {
            is MenuPresenter.MenuState.Loading -> {
                showProgress()
            }

            is MenuPresenter.MenuState.Error -> {
                hideProgress()
                loadModulesThenShowHome()
            }

            is MenuPresenter.MenuState.Success -> {
                hideProgress()
                when {
                    state.menuAlreadyBuilt -> return
                    else -> loadModulesThenShowHome()
                }
            }
        }
    }

    private fun injectDependencies() =
        DynamicMenuModule.instance.component
                .createActivityInjector(ActivityModule())
                .inject(this)
}
