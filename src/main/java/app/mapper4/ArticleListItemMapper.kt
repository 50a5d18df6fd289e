/*
 * Maps an article list DTO to its domain item, turning a null or blank date into null and a
 * missing highlight flag into false.
 */
package app.mapper4

import app.coupon.model.ArticleListItem
import app.ui.parseCalendar
import com.obrevik.common.network.dto.ArticleListItemDto

fun ArticleListItemDto.toArticleListItem() = ArticleListItem(
    id = id,
    title = title,
    imageUrl = imageUrl,
    createdAt = if (createdAt.isNullOrBlank()) null else parseCalendar(createdAt),
    category = category,
    isHighlighted = isHighlighted ?: false
)
