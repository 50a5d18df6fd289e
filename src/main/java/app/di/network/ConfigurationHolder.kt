/*
 * Holds one library configuration so it can be passed as a dependency.
 */
package app.di.network

import com.obrevik.brineren.BrineRenModule

class ConfigurationHolder(val configuration: BrineRenModule.Configuration)
