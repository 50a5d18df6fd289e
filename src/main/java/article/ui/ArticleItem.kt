package article.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.article.presenter.ArticlePresenter
import app.ui.DashboardItem
import app.ui.DashboardItemType
import app.ui.LaunchMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * The news card on the dashboard: its title opens the news tab, below it the latest articles (as
 * many as the configuration allows), each opening its detail screen.
 */
class ArticleItem(
    private val presenter: ArticlePresenter,
    override val titleRes: Int,
) : DashboardItem {
    override val type = DashboardItemType.ARTICLE
    override val category = LaunchMode.DEFAULT

    override fun createView(context: Context): View {
        val card = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val title = TextView(context).apply {
            setText(titleRes)
            setOnClickListener { presenter.openLanlaTo() }
        }
        presenter.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { model ->
                card.removeAllViews()
                card.addView(title)
                if (model is ArticlePresenter.UiModel.Success) {
                    model.articles.forEach { item ->
                        card.addView(TextView(context).apply {
                            text = item.title
                            setOnClickListener { presenter.openArticleDetail(item.id) }
                        })
                    }
                }
            }
        presenter.getStore()
        return card
    }
}
