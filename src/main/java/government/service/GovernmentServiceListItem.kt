/*
 * Data record for one service entry in a list, as a GovernmentServiceItem subtype.
 */
package government.service

data class GovernmentServiceListItem(
    val guid: String,
    val name: String?,
    val description: String?,
    private val label: String?
) : GovernmentServiceItem()
