/*
 * Collects web view page configurations and exposes them as menu items and as route-to-fragment
 * factories for a menu host. register stores each config with a page under a route built from its
 * title id and escaped URL, and it keeps only the first config for a given route. items and
 * actions are rebuilt from that list on every read. refresh publishes this object as the shared
 * instance.
 */
package com.obrevik.webview

import android.os.Bundle
import app.ui.BaseAppBarFragment
import app.ui.MenuItem2
import app.ui.MenuProvider
import app.ui.escapeQueryMarker
import app.events.factory.DaggerWebViewComponent
import webview.content.WebViewComponent
import app.events.factory.WebViewComponentModule
import okhttp3.OkHttpClient
import app.coupon.service.CouponValidationService
import webview.WebViewFragment

class WebViewModule(
    configuration: WebViewModule.ModuleConfig,
    userService: CouponValidationService,
    okHttpClient: OkHttpClient
): MenuProvider {

    /**
     * Interface to inject application configuration values
     */
    interface ModuleConfig {
        val serverBaseUrl : String
    }

    companion object {
        /**
         * This is set only by refresh, so reading it before any refresh call throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: WebViewModule
            private set
    }

    /**
     * Definition of one web view content page.
     */
    interface WebViewConfig {
        val page : MenuItem2?
        val url: String?
        val titleResId: Int
        val contentGroup: String?
        val isSubscreen: Boolean
        val isAjaxPage : Boolean
    }

    /**
     * The scalar values are read once at construction. Later changes to the source config
     * therefore do not reach the stored routes or bundles.
     */
    private class ConfigSnapshot(
        override val page: MenuItem2,
        config: WebViewConfig) : WebViewConfig {
        override val titleResId: Int = config.titleResId
        override val url: String? = config.url
        override val contentGroup: String? = config.contentGroup
        override val isSubscreen: Boolean = config.isSubscreen
        override val isAjaxPage: Boolean = config.isAjaxPage
    }

    /**
     * The component is initialized before the init block runs, because property initializers and
     * init blocks run in declaration order.
     */
    val component: WebViewComponent = DaggerWebViewComponent.builder()
        .module(WebViewComponentModule(userService, okHttpClient, configuration)).build()

    private val simpleName = WebViewModule::class.java.simpleName
    private val configurations = mutableListOf<ConfigSnapshot>()

    override val title: String get() {
        return simpleName
    }

    init {
        component.inject(this)
    }

    private fun toBundle(configuration: WebViewConfig) = Bundle().also {
        it.putString("webview_url", configuration.url)
        it.putInt("appbar_title_resource_id", configuration.titleResId)
        it.putBoolean("is_subscreen", configuration.isSubscreen)
        it.putBoolean("is_ajax_page", configuration.isAjaxPage)
        it.putString("content_group_label", configuration.contentGroup)
    }

    /**
     * A null url becomes an empty string before escaping, so a titleResId of 42 with no URL gives
     * a route beginning "/webview/42/".
     */
    private fun buildRoute(configuration: WebViewConfig) = "/webview/${configuration.titleResId}/${(configuration.url ?: "").escapeQueryMarker()}"

    override val items : List<MenuItem2> get() {

        return configurations.mapNotNull { it.page }
    }

    /**
     * A fresh map is built on each read, so a config registered later appears only on the next
     * access.
     */
    override val actions: Map<String, () -> BaseAppBarFragment> get() {
        val map = mutableMapOf<String, ()->BaseAppBarFragment>()
        configurations.forEach { configuration  ->
            // One arguments bundle per route, shared by every fragment the factory creates
            val bundle = toBundle(configuration)
            map[buildRoute(configuration)] = {
                WebViewFragment().also {
                    it.arguments = bundle
                }
            }
        }
        return map
    }

    override fun refresh() {
        instance = this
    }

    /**
     * A config with no page is silently ignored. A config whose route matches a stored page's
     * moduleUrl is also dropped, so the first registration wins. The stored page is a copy with
     * moduleUrl set to the route, which keeps the duplicate check and the action keys in step.
     */
    fun register(configuration: WebViewConfig) {
        val route = buildRoute(configuration)
        if (configuration.page != null) {
            if (configurations.none { it.page?.moduleUrl == route }) {
                val copy = configuration.page!!.copy(moduleUrl = route)
                configurations.add(ConfigSnapshot(copy, configuration))
            }
        }
    }

}
