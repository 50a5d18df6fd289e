package parking6

/**
 * Option to decide the data item is a normal list item or header item
 *
 */
enum class RowType {
  /**
   * Plain data row of the list.
   */
  LIST_ITEM,
  /**
   * Section header row of the list.
   */
  HEADER_ITEM
}
