package home

/**
 * The home screen's place in the tabbed frame: "0" stands for the first tab.
 */
object HomeRoute {
    const val path = "0"
}
