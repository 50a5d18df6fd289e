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
    @JvmField val chip_pager_layout = R.layout.chip_pager_layout
    @JvmField val form_layout = R.layout.form_layout
    @JvmField val list_layout = R.layout.binding2_list_layout
    @JvmField val map_header_layout = R.layout.map_header_layout
    @JvmField val map_screen_layout = R.layout.map_screen_layout
}

/** View ids of the report details screen. */
object ViewIds {
    val TOOLBAR = R.id.toolbar
    val FIRST_RATING = R.id.eventSecondChip
}
