/*
 * Builds a full domain article from the DTO's nested list item plus its content.
 */
package app.mapper4

import app.coupon.model.Article
import app.ui.parseCalendar
import com.obrevik.common.network.dto.ArticleDto

fun ArticleDto.toArticle() = Article(
    id = articleListItem.id,
    title = articleListItem.title,
    subTitle = articleListItem.subTitle,
    lead = articleListItem.lead,
    imageUrl = articleListItem.imageUrl,
    createdAt = if (articleListItem.createdAt.isNullOrBlank()) null else parseCalendar(articleListItem.createdAt),
    category = articleListItem.category,
    url = articleListItem.url,
    isHighlighted = articleListItem.isHighlighted ?: false,
    content = content
)
