/*
 * Maps urls to screens and turns each navigation request into a FragmentNavigator call.
 * registerRoute stores a pattern-to-factory pair. For each request, the router scans the patterns
 * and wraps the first match's parameters and factory in a new FragmentHolder. It optionally merges
 * an extra bundle into the fragment's arguments, then passes the holder to the navigator method
 * for that request. Urls that match no pattern are silently ignored, except in resolveScreen.
 * normalizeUrl rewrites survey urls according to which survey menu items the menu groups contain.
 */
package app.navigation

import android.os.Bundle
import app.menu4.MenuGroupBuilder
import app.ui.BaseAppBarFragment
import app.ui.Navigator
import com.obrevik.budapest13.R

class UrlRouter(
    private val navigator: FragmentNavigator,
    private val menuItemOrderValues: MenuGroupBuilder
) : Navigator {

    /**
     * Keys are RoutePattern instances compared by identity, so registering the same pattern string
     * twice adds a second entry rather than replacing the first.
     */
    private val screenFactories = mutableMapOf<RoutePattern, () -> BaseAppBarFragment>()

    private fun hasMenuItem(menuItemResId: Int): Boolean {
        val menuGroups = menuItemOrderValues.buildMenuGroups()
        return menuGroups.values.any {
            menuItemResId in it
        }
    }

    private fun findHolder(url: String): FragmentHolder<BaseAppBarFragment>? {
        // mutableMapOf keeps insertion order, so patterns are tried in registration order. Because
        // the sequence is lazy, scanning stops at the first match.
        return screenFactories.entries
            .asSequence()
            .mapNotNull { (pattern, factory) ->
                when (val match = pattern.match(url)) {
                    is RoutePattern.MatchResult.Matched -> {
                        // A new holder is built on every call, so each request gets a fresh
                        // fragment.
                        FragmentHolder(url, match.parameters, factory)
                    }
                    is RoutePattern.MatchResult.Unmatched -> null
                }
            }
            .firstOrNull()
    }

    private fun withHolder(url: String, bundle: Bundle?, action: (FragmentHolder<*>) -> Unit) {
        val holder = findHolder(url)
        if (holder != null) {
            if (bundle != null) {
                // getFragment builds the fragment here, and action receives the same holder, so
                // the merged bundle lands on the instance that is shown. Bundle keys overwrite
                // route parameters that have the same key.
                holder.getFragment().arguments?.putAll(bundle)
            }
            action(holder)
        }
    }

    /**
     * Throws when no route matches the url.
     */
    override fun resolveScreen(url: String): BaseAppBarFragment = findHolder(url)!!.getFragment()

    override fun normalizeUrl(url: String): String {
        val lowercase = url.lowercase()
        // For example, "Survey/Single" becomes "/survey/one_time" when the one-time survey item is
        // in some menu group, and "/survey/all" otherwise.
        return when {
            "survey/multiple" in lowercase -> {
                if (hasMenuItem(
                        R.string.menuItemSurveyRepeatable
                    )
                ) {
                    lowercase.replace(
                        "survey/multiple",
                        "/survey/repeatable",
                    )
                } else {
                    lowercase.replace(
                        "survey/multiple",
                        "/survey/all",
                    )
                }
            }
            "survey/single" in lowercase -> {
                if (hasMenuItem(
                        R.string.menuItemSurveyOneTime
                    )
                ) {
                    lowercase.replace(
                        "survey/single",
                        "/survey/one_time",
                    )
                } else {
                    lowercase.replace(
                        "survey/single",
                        "/survey/all",
                    )
                }
            }
            else -> {
                // Urls without a survey marker come back unchanged, original case included.
                url
            }
        }
    }

    override fun resetStack(url: String, bundle: Bundle?) {
        withHolder(url, bundle) { navigator.navigateAndClear(it) }
    }

    override fun replace(url: String, bundle: Bundle?) {
        withHolder(url, bundle) { navigator.navigateAndPopOne(it) }
    }

    override fun backUntil(url: String, bundle: Bundle?) {
        withHolder(url, bundle) { navigator.navigateAndPopUntil(it, url) }
    }

    override fun clearBackStack() = navigator.clearBackStack()

    override fun dispatch(url: String, bundle: Bundle?) {
        withHolder(url, bundle) { navigator.pushFragment(it) }
    }

    override fun resetTabStack(url: String, bundle: Bundle?) {
        withHolder(url, bundle) { navigator.navigateAndPopTabGroup(it, url) }
    }

    /**
     * Pops every top entry that shares the current url.
     */
    override fun navigateUp() = navigator.popSameEntries()

    override fun dispatchForResult(
        url: String,
        bundle: Bundle?,
        count: Int
    ) {
        // popBackStackBy raises a count below 1 to 1.
        withHolder(url, bundle) { navigator.popBackStackBy(it, count) }
    }

    fun registerRoute(pattern: String, screenFactory: () -> BaseAppBarFragment) {
        // Wraps the pattern string in a new RoutePattern keyed to the factory.
        screenFactories[RoutePattern(pattern)] = screenFactory
    }
}
