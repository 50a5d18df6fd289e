/*
 * Ties each featured category to the function name string it carries.
 */
package app.data.model

enum class FeaturedType(val functionName: String) {
    SLIDER_FEATURED("get_slider_news"),
    CAPITAL_FEATURED("get_capital_news"),
    NORMAL_FEATURED("get_normal_news");
}
