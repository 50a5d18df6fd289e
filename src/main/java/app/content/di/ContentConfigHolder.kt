/*
 * Holds a ContentServiceModule.ServerConfiguration as a private constructor property.
 */
package app.content.di

import com.obrevik.contentservice.ContentServiceModule

class ContentConfigHolder(private val configuration: ContentServiceModule.ServerConfiguration)
