/*
 * Holds one article module configuration as a single injectable value.
 */
package app.article.di

import com.obrevik.article.ArticleModule

class ArticleConfigurationHolder(val configuration: ArticleModule.Configuration)
