package parking6

/**
 * Base of list rows, holding the row's type.
 *
 */
open class BaseRow(val rowType: RowType)
