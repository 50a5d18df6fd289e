/*
 * Renders a tabbed menu screen from the states that the injected MainMenuViewModel emits: it shows
 * a loading state, builds tabs for one menu group, sets badges, binds the user's avatar or a guest
 * placeholder, and shows auth errors. onCreate resolves the requested group and menu item from the
 * arguments or the configuration, then subscribes and refreshes. Each MenuLoaded state refills the
 * tabs map, whose insertion order matches the tab and pager positions. The pager is built only
 * once per view, and onDestroyView detaches the listeners, mediator and adapter so that the next
 * view builds it again.
 */
package lanlato

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageRepository
import app.ui.getAuthErrorMessage
import app.ui.BaseAppBarFragment
import app.ui.MenuEntry
import app.ui.NameFormatter
import app.ui.bindDisposable
import app.ui.hide
import app.ui.setVisible
import app.ui.show
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obrevik.common.user.domain.model.Profile
import com.obrevik.lanlato.R
import com.obrevik.lanlato.LanlaToModule
import com.obrevik.lanlato.databinding.FragmentLanlaToBinding
import javax.inject.Inject
import mainmenu.MainMenuViewModel
import mainmenu.MainMenuViewModel.MainMenuState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import selrora.pager.SelroRaPagerAdapter

class LanlaToFragment : BaseAppBarFragment() {

  private var titleView: TextView? = null
  private var avatarView: ImageView? = null
  private var nameView: TextView? = null

  /**
   * -1 means the group is not resolved yet, and 0 means no group was found, so the first group is
   * used.
   */
  private var groupId: Int? = null
  /**
   * Cleared once the matching item has been found, so later menu reloads keep the user's tab.
   */
  private var menuItemId: Int? = null
  /**
   * Kept in a fragment field, so the chosen tab survives when the view is recreated.
   */
  private var selectedIndex = 0

  /**
   * Run by avatar clicks; the profile states replace it, so the same click opens the profile or
   * the login.
   */
  private var retryAction: (() -> Unit)? = null
  private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
  private var tabLayoutMediator: TabLayoutMediator? = null

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLanlaToBinding =
      FragmentLanlaToBinding::inflate

  @Inject lateinit var presenter: MainMenuViewModel
  @Inject lateinit var mediaService: ImageRepository
  @Inject lateinit var configuration: LanlaToModule.LanlaToModuleConfiguration

  /**
   * The map keeps insertion order, so a key's index equals its tab position, which
   * setMenuItemBadge relies on.
   */
  private val tabs = mutableMapOf<Int, Pair<String?, String?>>() // Pair(module url, menu item name)
  private val tabSelectedListener =
      object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {}
        override fun onTabUnselected(tab: TabLayout.Tab) {}
        override fun onTabSelected(tab: TabLayout.Tab) {
          dismissSnackbar()
          selectedIndex = tab.position
        }
      }

  override val binding: FragmentLanlaToBinding
    get() = getBindingOrNull() as FragmentLanlaToBinding

  /**
   * An empty map shows the empty container and then returns at the items lookup, because no group
   * is found.
   */
  private fun showTabs(map: Map<MenuEntry.MenuGroup, List<MenuEntry.MenuItem2>>) {
    if (map.isEmpty()) {
      titleView?.setText(getString(R.string.empty_menu_title))
      binding.emptyContainer.show()
      binding.tabBarDivider.hide()
    }
    resolveSelectedGroup(map)
    // Falls back to the first group when nothing matched or when there is only one group; for
    // example, args group 7 with a single group 5 gives groupId 5.
    if (groupId == 0 || map.size == 1) {
      map.keys.firstOrNull()?.let { groupId = it.textId }
    }
    val groupedItems = map.filterKeys { it.textId == groupId }
    val group = groupedItems.keys.firstOrNull()
    // The group title is set only on the first fill, so it does not overwrite a single tab's
    // title.
    if (tabs.isEmpty() && group != null) {
      titleView?.setText(group.textId)
    }
    val items = groupedItems.values.firstOrNull() ?: return

    tabs.clear()
    items.forEachIndexed { index, item ->
      tabs[item.textId] =
          Pair(item.moduleUrl, item.menuItemName ?: item.menuItemBaseName?.let { getString(it.toInt()) })
      if (menuItemId == item.textId) {
        selectedIndex = index
        menuItemId = null
      }
    }
    setupPager()
    updateTabBadges(items)
  }

  private fun loadAvatarPlaceholder() {
    val view = avatarView ?: return
    Glide.with(requireContext())
        .load(R.drawable.ic_guest_user)
        .placeholder(R.drawable.ic_guest_user)
        .error(R.drawable.ic_guest_user)
        .circleCrop()
        .into(view)
  }

  private fun setupPager() {
    // Tabs already exist for this view, so the pager is not rebuilt on later menu reloads.
    if (binding.tabBar.tabCount > 0) return

    val fragmentMap = tabs.keys.toList()
    val fragmentUrls = tabs.values.map { it.first }.toList()
    val fragmentTabTitles = tabs.values.map { it.second }.toList()

    // With a single tab, the bar is hidden and the tab's title moves to the toolbar.
    if (tabs.size == 1) {
      binding.tabBar.hide()
      titleView?.setText(fragmentTabTitles[0] ?: getString(fragmentMap[0]))
    }
    // The pages only get a copy of the arguments when a menu item was requested
    val arguments =
        arguments
            ?.takeIf { it.getString("menuItemTextId") != null }
            ?.let { Bundle().apply { putAll(it) } }

    val fragmentFinder = presenter::findFragmentByUrl
    val pagerAdapter =
        SelroRaPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            fragmentFinder,
            fragmentUrls,
            selectedIndex,
            extraArguments = arguments)

    binding.viewPager.adapter = pagerAdapter
    // Pages change only through the tabs, and up to three neighbours stay alive.
    binding.viewPager.isUserInputEnabled = false
    binding.viewPager.offscreenPageLimit = 3

    // The pager's first child is its inner RecyclerView; its view cache is turned off
    val recyclerView = binding.viewPager.getChildAt(0) as RecyclerView
    recyclerView.setItemViewCacheSize(0)

    val tabLayout = binding.tabBar
    val viewPager = binding.viewPager
    tabLayoutMediator =
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
              tab.setText(fragmentTabTitles[position] ?: getString(fragmentMap[position]))
            }
            .apply { attach() }
    binding.tabBar.addOnTabSelectedListener(tabSelectedListener)

    when {
      // Selecting a later tab before layout may not take effect, so the selection waits until the
      // first tab has been measured.
      selectedIndex > 0 -> {
        binding.tabBar.getTabAt(0)?.view?.apply {
          globalLayoutListener = TabScrollListener(this, binding, this@LanlaToFragment)
          viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
      }
      else -> {
        binding.tabBar.getTabAt(selectedIndex)?.select()
      }
    }
  }

  private fun bindProfile(profile: Profile) {
    // The name initials are shown only when there is no avatar; otherwise the image replaces them.
    retryAction = { presenter.openProfile() }
    // Show the name if the avatar is not specified
    nameView?.let { view ->
      view.setVisible(profile.avatarGuid == null)
      view.setText(NameFormatter.formatProfileInitials(resources, profile))
    }

    avatarView?.let { view ->
      val avatarGuid = profile.avatarGuid
      val requestBuilder =
          when (avatarGuid) {
            null -> Glide.with(requireContext()).load(R.drawable.ic_logged_in_user)
            else -> Glide.with(requireContext()).load(mediaService.fetchImageByGuid(avatarGuid))
          }
      requestBuilder
          .placeholder(R.drawable.ic_logged_in_user)
          .error(R.drawable.ic_logged_in_user)
          .circleCrop()
          .into(view)
    }
  }

  private fun showProfileFallback() {
    retryAction = { presenter.openLogin() }
    loadAvatarPlaceholder()
  }

  private fun setTabBadge(index: Int, count: Int) {
    binding.tabBar.getTabAt(index)?.apply {
      // Reading the property creates the badge, so badge is non-null below; a count of 0 hides it.
      orCreateBadge
      badge?.number = count
      badge?.isVisible = count > 0
    }
  }

  private fun setMenuItemBadge(itemId: Int, count: Int) {
    // Unknown item ids give -1 and are ignored.
    tabs.keys.toList().indexOf(itemId).takeIf { it != -1 }?.let { setTabBadge(it, count) }
  }

  private fun updateTabBadges(items: List<MenuEntry.MenuItem2>) {
    // Only positive counts are applied; null or zero leaves any existing badge as it is.
    items.forEachIndexed { index, item ->
      item.badgeNumber?.takeIf { it > 0 }?.let { count -> setTabBadge(index, count) }
    }
  }

  private fun resolveSelectedGroup(map: Map<MenuEntry.MenuGroup, List<MenuEntry.MenuItem2>>) {
    // Runs only while the group is unresolved; for example, menuItemId 12 inside group 3 gives
    // groupId 3, and no match leaves it at 0.
    if (groupId != -1) return
    groupId = 0
    map
        .filterValues { menuItems -> menuItems.any { it.textId == menuItemId } }
        .keys
        .firstOrNull()
        ?.let { groupId = it.textId }
  }

  private fun resolveMenuItemId(): Int {
    // onInitialized is called before configuration is read, because reading the lateinit property
    // uninitialized would throw.
    if (!::configuration.isInitialized) {
      onInitialized()
      return configuration.firstMenuItemId ?: 0
    }
    return when {
      // The configured first item is used only for the default group; -1 otherwise leaves the item
      // unspecified.
      configuration.defaultGroupId == groupId && configuration.firstMenuItemId != null ->
          configuration.firstMenuItemId!!
      else -> -1
    }
  }

  private fun renderState(state: MainMenuState) {
    when (state) {
      MainMenuState.Loading -> showLoading()
      is MainMenuState.MenuLoaded -> {
        hideLoading()
        showTabs(state.menuMap)
      }
      is MainMenuState.BadgeLoaded -> {
        setMenuItemBadge(state.menuItemId, state.badgeNumber)
      }
      is MainMenuState.UserLoggedIn -> {
        bindProfile(state.user.profile)
      }
      MainMenuState.UserNotLoggedIn -> {
        showProfileFallback()
      }
      is MainMenuState.Error -> {
        hideLoading()
        // Errors only hide the loading state; the tabs already shown are kept.
        val errorMessage = requireContext().getAuthErrorMessage(state.throwable)
        showSnackbar(errorMessage)
      }
    }
  }

  override fun onInitialized() {
    LanlaToModule.instance.component.navigator.onResult(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing or non-numeric id gives -1, so the group is resolved from the menu item.
    groupId =
        try {
          arguments?.getString("groupTextId")?.toInt() ?: -1
        } catch (e: NumberFormatException) {
          -1
        }
    // Must run after groupId is set, because resolveMenuItemId compares against it; a non-numeric
    // id gives -1.
    menuItemId =
        try {
          arguments?.getString("menuItemTextId")?.toInt() ?: resolveMenuItemId()
        } catch (e: NumberFormatException) {
          -1
        }

    // The subscription follows the fragment's lifecycle, not the view's, and it is made before
    // refresh so that the first state is seen.
    lifecycle.bindDisposable {
      presenter.state.observeOn(AndroidSchedulers.mainThread()).subscribe(::renderState)
    }
    presenter.refresh()
  }

  override fun onDestroyView() {
    // Listeners are removed through the binding before it is cleared, and super runs last.
    hideLoading()
    globalLayoutListener?.let {
      binding.tabBar.getTabAt(0)?.view?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
      globalLayoutListener = null
    }
    binding.tabBar.removeOnTabSelectedListener(tabSelectedListener)
    tabLayoutMediator?.detach()
    tabLayoutMediator = null
    binding.viewPager.adapter = null
    binding.viewPager.removeAllViews()
    avatarView = null
    titleView = null
    tabs.clear()
    setViewBinding(null)
    super.onDestroyView()
  }

  override fun createAppBar(parent: ViewGroup): AppBarLayout =
    inflateAppBarLayout(R.layout.app_bar_tabbed_frame, parent) { it.run {
      findViewById<MaterialToolbar>(R.id.toolbar).apply {
        // The title is blanked because the toolbar_title view shows the title instead.
        setTitle("")
      }
      titleView = findViewById(R.id.toolbar_title)
      avatarView = findViewById(R.id.avatar)
      nameView = findViewById(R.id.user_name)
    } }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The avatar exists only if createAppBar has already run.
    avatarView?.setOnClickListener(::onRetryClick)
  }

  private fun onRetryClick(view: View) {
    retryAction?.invoke()
  }

  /**
   * One-shot layout listener: it removes itself at the first layout where the first tab has a
   * height, then selects the fragment's current selectedIndex.
   */
  private class TabScrollListener(
    private val tabView: TabLayout.TabView,
    private val binding: FragmentLanlaToBinding,
    private val fragment: LanlaToFragment
  ) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
      if (tabView.measuredHeight > 0) {
        tabView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        binding.tabBar.getTabAt(fragment.selectedIndex)?.select()
      }
    }
  }
}
