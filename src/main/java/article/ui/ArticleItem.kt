package article.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.article.ArticleListSource
import app.navigation3.ArticleNavigator
import app.ui.DashboardItem
import app.ui.DashboardItemType
import app.ui.LaunchMode
import com.obrevik.article.ArticleModule
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * The news card on the dashboard: the latest articles (as many as the configuration allows),
 * each opening its detail screen.
 */
class ArticleItem(
    private val articles: ArticleListSource,
    private val navigator: ArticleNavigator,
    private val configuration: ArticleModule.Configuration,
) : DashboardItem {
    override val type = DashboardItemType.ARTICLE
    override val category = LaunchMode.DEFAULT
    override val titleRes = configuration.pageType.label

    override fun createView(context: Context): View {
        val card = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        card.addView(TextView(context).apply { setText(titleRes) })
        articles.loadArticles()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                items.forEach { item ->
                    card.addView(TextView(context).apply {
                        text = item.title
                        setOnClickListener { navigator.articleItemDetail(configuration.pageType.text, item.id) }
                    })
                }
            }, {})
        return card
    }
}
