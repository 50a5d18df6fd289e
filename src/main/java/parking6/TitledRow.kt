package parking6

/**
 * Row with a title.
 */
class TitledRow(rowType: RowType, val title: String) : BaseRow(rowType)
