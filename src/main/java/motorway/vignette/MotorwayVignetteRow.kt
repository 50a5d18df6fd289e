package motorway.vignette

import parking6.BaseRow
import parking6.RowType

/**
 * One vignette type in the type list; vignetteType is the server's type name (also the name of the
 * string resource with its label).
 */
class MotorwayVignetteRow(
    val vignetteType: String,
    val discount: Double? = null,
    val comfortFee: Double = 0.0,
    type: RowType = RowType.LIST_ITEM,
) : BaseRow(type)
