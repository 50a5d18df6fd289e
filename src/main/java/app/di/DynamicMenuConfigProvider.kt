/*
 * Holds a DynamicMenuModule.Configuration2 in a private field given at construction.
 */
package app.di

import com.obrevik.smartcity.di.modules.DynamicMenuModule

class DynamicMenuConfigProvider(
    private val configuration: DynamicMenuModule.Configuration2,
)
