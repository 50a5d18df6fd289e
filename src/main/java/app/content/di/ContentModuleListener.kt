/*
 * Callback interface through which an implementer is handed a ContentServiceModule via
 * onModuleReady.
 */
package app.content.di

import com.obrevik.contentservice.ContentServiceModule

interface ContentModuleListener {
    fun onModuleReady(module: ContentServiceModule)
}
