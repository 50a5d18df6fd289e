/*
 * Lists the app's modules. Each entry declares the modules it requires and the modules it can
 * optionally use, and both lists default to empty.
 */
package app.coupon.model

enum class AppGenModuleType(
	val moduleDependencies: List<AppGenModuleType> = emptyList(),
	val optionalModuleDependencies: List<AppGenModuleType> = emptyList()
) {
	ARTICLE,
	COUPON_VALIDATOR,
	DASHBOARD,
	FORUM,
	GOVERNMENT_SERVICES,
	IMPRESSUM,
	MESSAGING,
	NMFR_TICKET,
	NMFR_VEHICLE,
	PLACES,
	POLLUTION,
	REPORT,
	SELRORA,
	SURVEY_ALL,
	SURVEY_ONE_TIME,
	SURVEY_REPEATABLE,
	STEP2STOP,
	TRAFFIC,
	WALLET,
	WEATHER,
	WEB_VIEW_CHAT,
	WEB_VIEW_CUSTOMER_SERVICE,
	WEB_VIEW_FAQ,
	/**
	 * Entries with dependencies are declared after every entry they list, because enum constants
	 * are created in declaration order.
	 */
	CITY_CARD(
		moduleDependencies = listOf(GOVERNMENT_SERVICES)
	),
	/**
	 * Each list holds direct dependencies only. GOVERNMENT_SERVICES is linked to COUPON only
	 * through CITY_CARD's list.
	 */
	COUPON(
		moduleDependencies = listOf(
			CITY_CARD
		),
		optionalModuleDependencies = listOf(
			SURVEY_ALL,
			SURVEY_ONE_TIME,
			SURVEY_REPEATABLE
		)
	),
	BANNER(
		moduleDependencies = listOf(
			ARTICLE,
			COUPON
		)
	),
	EVENTS(
		moduleDependencies = listOf(
			WALLET
		)
	),
	EVENT_TICKETS(
		moduleDependencies = listOf(
			WALLET
		)
	),
	EVENTS_JEGYHU(
		moduleDependencies = listOf(
			WALLET
		)
	),
	NMFR_PARKING(
		moduleDependencies = listOf(
			NMFR_VEHICLE
		)
	),
	NMFR_VIGNETTE(
		moduleDependencies = listOf(
			NMFR_VEHICLE
		)
	)
}
