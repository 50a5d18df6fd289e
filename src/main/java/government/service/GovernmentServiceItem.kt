package government.service

/**
 * A row of the grouped government service list: a group header or a service.
 */
abstract class GovernmentServiceItem

/**
 * The header row that opens a group; description is the group's title.
 */
class ServiceGroupHeader(val description: String) : GovernmentServiceItem()
