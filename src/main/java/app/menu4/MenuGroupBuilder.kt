package app.menu4

import app.coupon.model.AppGenModuleType
import com.obrevik.budapest13.R

/**
 * The bottom navigation's groups: each group's title string id with the menu items (their text
 * ids) shown as its tabs, in order. An item is listed only when its module is in the package.
 */
class MenuGroupBuilder(private val menuDataSource: MenuItemFilter) {

    /** Group title id to the group's item ids. */
    fun buildMenuGroups(): Map<Int, List<Int>> = linkedMapOf(
        R.string.menuGroupHome to items(
            R.string.menuItemDashboard to AppGenModuleType.DASHBOARD,
            R.string.menuItemNews to AppGenModuleType.ARTICLE,
            R.string.menuItemMessaging to AppGenModuleType.MESSAGING,
            R.string.menuItemWallet to AppGenModuleType.WALLET
        ),
        R.string.menuGroupCity to items(
            R.string.menuItemEvents to AppGenModuleType.EVENTS,
            R.string.menuItemFeatured to AppGenModuleType.EVENTS_JEGYHU,
            R.string.menuItemTop10 to AppGenModuleType.EVENTS_JEGYHU,
            R.string.menuItemPlaces to AppGenModuleType.PLACES,
            R.string.menuItemWeather to AppGenModuleType.WEATHER,
            R.string.menuItemPollution to AppGenModuleType.POLLUTION,
            R.string.menuItemTraffic to AppGenModuleType.TRAFFIC,
            R.string.menuItemForum to AppGenModuleType.FORUM
        ),
        R.string.menuGroupServices to items(
            R.string.menuItemTeldeTec to AppGenModuleType.NMFR_TICKET,
            R.string.menuItemGalbeNix to AppGenModuleType.NMFR_PARKING,
            R.string.menuItemNmfrVignette to AppGenModuleType.NMFR_VIGNETTE,
            R.string.menuItemNmfrVehicle to AppGenModuleType.NMFR_VEHICLE,
            R.string.menuItemTickets to AppGenModuleType.EVENTS,
            R.string.menuItemJegyHuTickets to AppGenModuleType.EVENTS_JEGYHU,
            R.string.menuItemStemXTickets to AppGenModuleType.EVENT_TICKETS,
            R.string.menuItemNFT to AppGenModuleType.EVENT_TICKETS,
            R.string.menuItemCoupon to AppGenModuleType.COUPON,
            R.string.menuItemFavoriteCoupons to AppGenModuleType.COUPON,
            R.string.menuItemCouponValidator to AppGenModuleType.COUPON_VALIDATOR,
            R.string.menuItemGovernmentServices to AppGenModuleType.GOVERNMENT_SERVICES
        ),
        R.string.menuGroupParticipate to items(
            R.string.menuItemReport to AppGenModuleType.REPORT,
            R.string.menuItemSurvey to AppGenModuleType.SURVEY_ALL,
            R.string.menuItemSurveyOneTime to AppGenModuleType.SURVEY_ONE_TIME,
            R.string.menuItemSurveyRepeatable to AppGenModuleType.SURVEY_REPEATABLE
        ),
        R.string.menuGroupInfo to items(
            R.string.menuItemFaq to AppGenModuleType.WEB_VIEW_FAQ,
            R.string.menuItemCustomerService to AppGenModuleType.WEB_VIEW_CUSTOMER_SERVICE,
            R.string.menuItemChat to AppGenModuleType.WEB_VIEW_CHAT,
            R.string.menuItemImpressum to AppGenModuleType.IMPRESSUM
        )
    )

    fun getGroupToItems(): Map<Int, List<Int>> = buildMenuGroups()

    /** Group title id to the group's icon. */
    fun getItemToGroup(): Map<Int, Int> = mapOf(
        R.string.menuGroupHome to R.drawable.ic_menu_group_home,
        R.string.menuGroupCity to R.drawable.ic_menu_group_city,
        R.string.menuGroupServices to R.drawable.ic_menu_group_services,
        R.string.menuGroupParticipate to R.drawable.ic_menu_group_participate,
        R.string.menuGroupInfo to R.drawable.ic_menu_group_info
    )

    private fun items(vararg entries: Pair<Int, AppGenModuleType>): List<Int> =
        mutableListOf<Int>().also { list ->
            entries.forEach { (itemId, module) -> menuDataSource.addMenuItemIfVisible(list, itemId, module) }
        }
}
