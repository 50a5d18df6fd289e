/*
 * Holds one category's fields, all nullable and defaulting to null so a partial record can be
 * built; sub-categories form a map with nullable keys and values.
 */
package app.data.model

data class Category(
    val categoryId: Int? = null, val name: String? = null, val nameUrl: String? = null,
    val eventCount: Int? = null, val eventCountStem4: Int? = null, val eventCountStem5: Int? = null,
    val systemType: Int? = null, val lastModified: Int? = null, val lastModifiedStem4: Int? = null,
    val lastModifiedStem5: Int? = null,
    val subCategories: Map<String?, SubCategory?>? = null,
    val sortOrder: Int? = null,
)
