/*
 * Holds one subcategory's fields, including separate event counts and nullable modification values
 * for Stem4 and Stem5.
 */
package app.data.model

data class SubCategory(
    val id: Int,
    val parentId: Int,
    val name: String,
    val nameUrl: String,
    val eventCount: Int,
    val eventCountStem4: Int,
    val eventCountStem5: Int,
    val systemType: Int,
    val lastModified: Int?,
    val lastModifiedStem4: Int?,
    val lastModifiedStem5: Int?,
    val sortOrder: Int,
)
