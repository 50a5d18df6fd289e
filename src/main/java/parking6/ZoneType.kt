package parking6

/**
 * Enumeration represents the parking zone usage constant.
 *
 */
enum class ZoneType constructor() {
  /**
   * How the zone is used for parking.
   */
  ONSITE,
  OFFSITE
}
