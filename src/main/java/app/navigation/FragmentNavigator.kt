/*
 * Runs fragment transactions in the attached activity's container and publishes each screen it
 * shows. Callers must call attach or setActivity first, because the navigation methods do nothing
 * while no activity is set. Each navigation variant first pops some back-stack entries. It then
 * calls showFragment, which replaces the container with the holder's fragment, stacks it under the
 * holder's url, emits that url to subscribers and reports the screen to analytics. Back-stack
 * entries and fragment tags are named with urls, so the pop methods can match urls and parse
 * trailing numeric ids against menu groups.
 */
package app.navigation

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.menu4.MenuGroupBuilder
import app.ui.AnalyticsLogger
import com.obrevik.budapest13.R
import io.reactivex.rxjava3.core.Observable

class FragmentNavigator(
    private val analytics: AnalyticsLogger?,
    private val menuItemOrderValues: MenuGroupBuilder
) {
    /**
     * Set by attach or setActivity. While it is null, navigation calls return early.
     */
    private var activity: AppCompatActivity? = null
    private var inputMethodManager: InputMethodManager? = null

    /**
     * BehaviorSubject keeps the latest emitted url for subscribers that join after it was sent.
     */
    private val navigationUrls: io.reactivex.rxjava3.subjects.Subject<String> = io.reactivex.rxjava3.subjects.BehaviorSubject.create()
    /**
     * Only attach registers this listener; setActivity alone does not install it.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        handleBackStackChange(this)
    }

    /**
     * Looks for the first visible fragment after a pop. If none is visible, the activity finishes.
     * Otherwise the fragment's tag, which is the url it was shown with, is emitted and logged.
     */
    private fun notifyCurrentFragment() {
        val currentFragment = activity?.supportFragmentManager?.fragments?.firstOrNull { it.isVisible }
        if (currentFragment == null) {
            activity?.finish()
            return
        }
        // Requires a tag, which showFragment always sets to the holder url.
        val tag = currentFragment.tag!!
        navigationUrls.onNext(tag)
        analytics?.setScreen(screenName = tag, screenClass = currentFragment::class.java.name)
    }

    /**
     * Pops synchronously so the visible fragment is already updated when notifyCurrentFragment
     * reads it. A pop that returns false, or one that throws, finishes the activity instead.
     */
    private fun popOrFinish() {
        val c = activity ?: return
        val popped = try {
            c.supportFragmentManager.popBackStackImmediate()
        } catch (error: Exception) {
            timber.log.Timber.e(error)
            false
        }
        if (popped) {
            notifyCurrentFragment()
        } else {
            finishActivity()
        }
    }

    /**
     * Uses the url as both the fragment tag and the back-stack name, which the pop methods and
     * notifyCurrentFragment later read back.
     */
    private fun showFragment(
        fragmentHolder: FragmentHolder<*>,
        addToBackStack: Boolean
    ) {
        val c = activity ?: return
        val transaction = c.supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragmentHolder.getFragment(), fragmentHolder.url)

        if (addToBackStack) {
            transaction.addToBackStack(fragmentHolder.url)
        }
        // Commits even after the activity's state has been saved instead of throwing, so the
        // transaction may be lost on restore.
        transaction.commitAllowingStateLoss()
        navigationUrls.onNext(fragmentHolder.url)
        // getFragment returns the same cached instance here as long as the weak reference still
        // holds it.
        analytics?.setScreen(
            screenName = fragmentHolder.url,
            screenClass = fragmentHolder.getFragment()::class.java.name
        )
    }

    private fun finishActivity() {
        activity?.finish()
    }

    private fun handleBackStackChange(
        navigator: FragmentNavigator,
    ) {
        navigator.refreshState()
    }

    private fun refreshState() {
    }

    // Returns 1 (inclusive pop) when both ids fall into the same menu group, otherwise 0.
    private fun computePopCount(entry: String, untilFragmentUrl: String): Int {
        // Ids are the digits after the last slash, so "x/tabbed_frame/12" gives 12. A non-numeric
        // tail throws, is caught, and makes the method return 1.
        try {
            val untilFragmentId = untilFragmentUrl.substring(untilFragmentUrl.lastIndexOf("/") + 1, untilFragmentUrl.length).toInt()
            val currentFragmentId = entry.substring(entry.lastIndexOf("/") + 1, entry.length).toInt()

            val navigateUntilBottomFragmentId = menuItemOrderValues.buildMenuGroups().entries.find { (_, tabGroup) ->
                untilFragmentId in tabGroup
            }
            // Also matches on the group key. If neither lookup finds a group, both results are
            // null, compare equal, and give 1.
            val currentFragmentTopId = menuItemOrderValues.buildMenuGroups().entries.find { (topId, tabGroup) ->
                currentFragmentId in tabGroup || topId == currentFragmentId
            }
            // With groups {3: [5, 7]}, target 7 and current 5 both find entry 3, giving 1. A
            // current id of 9 finds null and gives 0.
            return if (currentFragmentTopId == navigateUntilBottomFragmentId) 1 else 0
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
        return 1
    }

    private fun prepareTransition(context: Context, url: String) {
    }

    /**
     * A null name with the inclusive flag queues a pop of every entry. It runs when the manager
     * next executes pending transactions.
     */
    fun clearBackStack() {
        val c = activity ?: return
        try {
            c.supportFragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }

    /**
     * If untilFragmentUrl is on the stack, pops back to it, inclusive. Otherwise it pops to the
     * topmost tabbed-frame entry, inclusive or not according to computePopCount. In both cases it
     * then hides the keyboard and pushes the holder, even after a caught failure.
     */
    fun navigateAndPopUntil(
        fragmentHolder: FragmentHolder<*>,
        untilFragmentUrl: String
    ) {
        val c = activity ?: return
        try {
            prepareTransition(c.applicationContext, untilFragmentUrl)
            val backStackEntryCount = c.supportFragmentManager.backStackEntryCount
            val backStackItems = mutableListOf<String>()
            // Names are collected from top to bottom, so firstOrNull below finds the most recent
            // tabbed entry.
            for (i in backStackEntryCount - 1 downTo 0) {
                val backStackId = c.supportFragmentManager.getBackStackEntryAt(i)
                // Requires every entry to be named; showFragment always names entries.
                backStackItems.add(backStackId.name!!)
            }
            if (untilFragmentUrl !in backStackItems) {
                val tabItemId = backStackItems.firstOrNull { it.contains("/tabbed_frame") }
                if (tabItemId != null) {
                    // computePopCount's result is passed as the flags argument.
                    c.supportFragmentManager.popBackStack(tabItemId, computePopCount(tabItemId, untilFragmentUrl))
                }
            } else {
                c.supportFragmentManager.popBackStack(untilFragmentUrl, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
        inputMethodManager?.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
        // The pops above are queued before this transaction, so they run first.
        showFragment(fragmentHolder, addToBackStack = true)
    }

    /**
     * Queues one pop and then pushes the holder. On a non-empty stack this swaps the top entry and
     * keeps the depth.
     */
    fun navigateAndPopOne(fragmentHolder: FragmentHolder<*>) {
        val c = activity ?: return
        try {
            c.supportFragmentManager.popBackStack()
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
        showFragment(fragmentHolder, addToBackStack = true)
    }

    fun popBackStackBy(fragmentHolder: FragmentHolder<*>, count: Int) {
        val c = activity ?: return
        // A count of 0 or less still pops once.
        val amount = if (count < 1) 1 else count
        val ok = try {
            repeat(amount) {
                // A false return on an empty stack neither stops the loop nor counts as failure.
                // Only an exception leads to finishActivity.
                c.supportFragmentManager.popBackStackImmediate()
            }
            true
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            false
        }
        if (ok) {
            showFragment(fragmentHolder, addToBackStack = true)
        } else {
            finishActivity()
        }
    }

    /**
     * Queues a pop of the whole stack and then pushes the holder, leaving it as the only entry.
     */
    fun navigateAndClear(fragmentHolder: FragmentHolder<*>) {
        val c = activity ?: return
        try {
            c.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
        showFragment(fragmentHolder, addToBackStack = true)
    }

    fun navigateAndPopTabGroup(
        fragmentHolder: FragmentHolder<*>,
        tabGroupUrl: String
    ) {
        val c = activity ?: return
        try {
            prepareTransition(c.applicationContext, tabGroupUrl)
            val backStackEntryCount = c.supportFragmentManager.backStackEntryCount
            // For example, "/tabbed_frame/4" gives group id 4. An id with no group gets an empty
            // list, so only the group's own entry can match.
            val tabGroupId = tabGroupUrl.substring(tabGroupUrl.lastIndexOf("/") + 1, tabGroupUrl.length).toInt()
            val allGroups = menuItemOrderValues.buildMenuGroups()
            val tabGroup = allGroups.getOrElse(tabGroupId) { emptyList() }
            for (i in backStackEntryCount - 1 downTo 0) {
                val backStackId = c.supportFragmentManager.getBackStackEntryAt(i)
                val tabItemUrl = backStackId.name ?: ""
                // The longer prefix is removed first, because removing "/tabbed_frame" first would
                // leave "_by_item_id" behind. "/tabbed_frame_by_item_id/7" therefore becomes 7. A
                // name that still isn't numeric throws, which ends the loop through the catch.
                val currentFragmentItemId = tabItemUrl
                    .replace("/tabbed_frame_by_item_id", "")
                    .replace("/tabbed_frame", "")
                    .replace("/", "").toInt()
                // Walks from the top and pops every member entry inclusively. It stops at the
                // group's own entry, so entries below it are not examined.
                if (tabGroupId == currentFragmentItemId || currentFragmentItemId in tabGroup) {
                    c.supportFragmentManager.popBackStack(tabItemUrl, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                if (tabGroupId == currentFragmentItemId) break
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
        inputMethodManager?.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
        showFragment(fragmentHolder, addToBackStack = true)
    }

    fun popSameEntries() {
        val c = activity ?: return
        val backStackEntryCount = c.supportFragmentManager.backStackEntryCount
        if (backStackEntryCount == 0) return
        val entry = c.supportFragmentManager.getBackStackEntryAt(backStackEntryCount - 1)
        var count = 0
        var i = c.supportFragmentManager.backStackEntryCount - 1
        // Counts the run of top entries that share the top entry's name. With names [a, b, b] from
        // bottom to top, the count is 2.
        while (i > -1 && c.supportFragmentManager.getBackStackEntryAt(i).name == entry.name) {
            count++
            i--
        }
        repeat(count) {
            // Each pop either emits the newly visible screen or finishes the activity.
            popOrFinish()
        }
    }

    fun pushFragment(fragmentHolder: FragmentHolder<*>) {
        showFragment(fragmentHolder, addToBackStack = true)
    }

    /**
     * share() hands callers a plain Observable, so they cannot call onNext on the subject.
     */
    fun observeUrls(): Observable<String> = navigationUrls.share()

    /**
     * Counts the fragments currently added to the manager, not back-stack entries. Having no
     * activity counts as empty.
     */
    fun isBackStackEmpty(): Boolean {
        val count = activity?.supportFragmentManager?.fragments?.size ?: 0
        return count == 0
    }

    fun setActivity(c: AppCompatActivity?) {
        activity = c
    }

    fun setInputMethodManager(d: InputMethodManager?) {
        this.inputMethodManager = d
    }

    fun attach(appCompatActivity: AppCompatActivity) {
        this.activity = appCompatActivity
        // Unlike setActivity, also registers the back-stack listener.
        appCompatActivity.supportFragmentManager.addOnBackStackChangedListener(backStackListener)
    }
}
