/*
 * Declares what the article dependency graph exposes: three feature objects and a factory for the
 * fragment-level component.
 */
package app.article.di

import app.flow.di.InteractorProvider
import app.interactor5.InteractorListener
import mapping.KnowledgeFeature

interface ArticleComponent {

    val articleFeature: InteractorProvider

    val knowledgeFeature: KnowledgeFeature

    val postFeature: InteractorListener

    fun fragmentComponent(): ArticleFragmentComponent
}
