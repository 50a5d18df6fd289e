package app.resources

import com.obrevik.budapest13.R

/** Dimensions of the report details sheet. */
object DimensionResources {
    val PEEK_HEIGHT = R.dimen.bottom_sheet_peek
    val SHEET_OFFSET = R.dimen.bottom_sheet_peek_offset
}

/** Layouts of the report details screen. */
object LayoutIds {
    val DEFAULT_BAR = R.layout.app_bar
}

/** View ids of the report details screen. */
object ViewIds {
    val TOOLBAR = R.id.toolbar
    val FIRST_RATING = R.id.eventSecondChip
}
