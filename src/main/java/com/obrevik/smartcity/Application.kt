/*
 * Boots the app at process start: it builds a dependency graph from the application context,
 * injects the three fields below into this instance, then registers every module the assembler
 * returns under its own title. Finally it subscribes to the result of stopModules() and logs a
 * line when that emits. The injected fields are usable only after inject(this) in onCreate.
 */
package com.obrevik.smartcity

import androidx.appcompat.app.AppCompatDelegate
import app.di.ApplicationContextHolder
import app.inject2.AppComponent
import app.inject2.ApplicationInjector
import app.menu4.ModuleAssembler
import app.module.ModuleRegistrar
import app.module.ModuleShutdown
import base.BaseApplication
import javax.inject.Inject
import timber.log.Timber

/**
 * Application class. All modules are registered here.
 */
class Application : BaseApplication() {

    @Inject
    lateinit var moduleContainer: ModuleRegistrar

    @Inject
    lateinit var moduleLoader: ModuleShutdown

    @Inject
    lateinit var appGenConfig: ModuleAssembler

    /**
     * Built lazily on first access, which in practice is the inject call in onCreate, so the graph
     * is created once and reused.
     */
    val applicationComponent: ApplicationInjector by lazy {
        AppComponent
            .builder()
            .appModule(ApplicationContextHolder(applicationContext))
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        Timber.plant(Timber.DebugTree())
        // Must run before the next two steps, since they read lateinit fields that would otherwise
        // throw UninitializedPropertyAccessException.
        applicationComponent.inject(this)
        appGenConfig.getModules().forEach {
            moduleContainer.registerModule(it, it.title)
        }
        // The log callback runs only when the returned stream emits, not when this line executes.
        moduleLoader.stopModules().subscribe { logFrameworkCompleted() }
    }

    private fun logFrameworkCompleted() {
        Timber.i("Framework completed")
    }
}
