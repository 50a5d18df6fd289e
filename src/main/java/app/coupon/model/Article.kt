/*
 * Holds one article's full data; as a data class, it gets value equality over all ten fields.
 */
package app.coupon.model

import java.util.Calendar

data class Article(
	val id: String,
	val title: String,
	val subTitle: String?,
	val lead: String?,
	val imageUrl: String?,
	val createdAt: Calendar?,
	val category: String?,
	val url: String,
	val isHighlighted: Boolean,
	val content: String?
)
