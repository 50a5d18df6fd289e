/*
 * Builds a module that wires its collaborators through a Dagger component and acts as a
 * MenuProvider. Construction builds the component first and then calls onModuleReady with the new
 * module. contentService returns injectedContentService, which must be assigned before its first
 * read or the lateinit access throws. A shared instance is recorded only when refresh runs;
 * getOrCreate returns that instance once it is set and builds a new module otherwise.
 */
package com.obrevik.contentservice

import app.article.group.ArticleRepository
import app.coupon.service.CouponValidationService
import app.content.di.ContentConfigHolder
import app.content.di.ContentModuleListener
import app.content.di.ContentNetworkModule
import app.content.di.ContentServiceHolder
import app.content.di.DaggerContentComponent
import okhttp3.OkHttpClient
import app.ui.BaseAppBarFragment
import app.ui.MenuProvider

class ContentServiceModule(
    userService: CouponValidationService,
    okHttpClient: OkHttpClient,
    configuration: ServerConfiguration
) : MenuProvider {
    companion object {

        lateinit var instance: ContentServiceModule

        fun getOrCreate(
            userService: CouponValidationService,
            okHttpClient: OkHttpClient,
            serverBaseUrl: String
        ): ContentServiceModule {
            // Until refresh has stored an instance, every call builds a fresh module without
            // storing it, so two calls made before refresh return different modules.
            return if(!::instance.isInitialized)
                ContentServiceModule(userService, okHttpClient, object : ServerConfiguration {
                    override val serverBaseUrl: String
                        get() = serverBaseUrl
                })
            else
                instance
        }

        /** Builds a new module on every call, whatever instance holds. */
        fun create(
            userServiceApi: CouponValidationService,
            okHttpClient: OkHttpClient,
            apiBaseUrl: String
        ): ContentServiceModule = ContentServiceModule(userServiceApi, okHttpClient, object : ServerConfiguration {
            override val serverBaseUrl: String
                get() = apiBaseUrl
        })
    }

    private val moduleName = this::class.java.simpleName

    /**
     * Property initializers run in source order, so moduleName is already set but the init block
     * has not yet run when the holders receive this.
     */
    private val component: ContentModuleListener = DaggerContentComponent.builder()
        .contentServiceHolder(ContentServiceHolder(this, userService))
        .contentConfigHolder(ContentConfigHolder(configuration))
        .contentNetworkModule(ContentNetworkModule(configuration, okHttpClient, userService))
        .build()


    lateinit var injectedContentService: ArticleRepository

    val contentService: ArticleRepository
        get() = injectedContentService

    init {
        // This has to come after the component initializer above, because init blocks and
        // initializers execute in the order they appear.
        component.onModuleReady(this)
    }

    override fun refresh() {
        // This is the only place instance is assigned; getOrCreate reads it.
        instance = this
    }

    override val title: String get() {
        return moduleName
    }

    override val actions: Map<String, () -> BaseAppBarFragment> get() {
        return mapOf()
    }

    interface ServerConfiguration {
        val serverBaseUrl: String
    }
}
