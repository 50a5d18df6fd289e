/*
 * Holds the reduced article data used for list items, with hand-written equality, hashing and
 * string form over all six fields.
 */
package app.coupon.model

import java.util.Calendar

class ArticleListItem(
	val id: String,
	val title: String,
	val imageUrl: String?,
	val createdAt: Calendar?,
	val category: String?,
	val isHighlighted: Boolean
) {


	/**
	 * createdAt is compared with Calendar.equals, which also checks calendar parameters such as
	 * the time zone, not only the instant.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ArticleListItem) return false

		if (id != other.id) return false
		if (title != other.title) return false
		if (imageUrl != other.imageUrl) return false
		if (createdAt != other.createdAt) return false
		if (category != other.category) return false
		if (isHighlighted != other.isHighlighted) return false

		return true
	}

	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + title.hashCode()
		result = 31 * result + (imageUrl?.hashCode() ?: 0)
		result = 31 * result + (createdAt?.hashCode() ?: 0)
		result = 31 * result + (category?.hashCode() ?: 0)
		// The Boolean contributes 1 or 0, so two items that differ only in isHighlighted get hash
		// codes that differ by exactly 1.
		result = 31 * result + (if (isHighlighted) 1 else 0)
		return result
	}

	override fun toString(): String {
		return "ArticleListItem(id=$id, title=$title, imageUrl=$imageUrl, createdAt=$createdAt, category=$category, isHighlighted=$isHighlighted)"
	}

}
