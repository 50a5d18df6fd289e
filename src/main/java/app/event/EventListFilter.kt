/*
 * Describes which events a list should load: a search with query, paging and filter values, or no
 * filter at all through the single Empty object. Since the class is sealed, a when over it is
 * exhaustive with these two cases.
 */
package app.event

sealed class EventListFilter {

    /**
     * Only query is required; a search built from a query alone asks for page 0 of 100 items of
     * type EVENT with no cities.
     */
    class SearchParams(
        val query: String,
        val type: SearchType = SearchType.EVENT,
        val page: Int = 0,
        val perPage: Int = 100,
        val ticketIssuerId: Int = 0,
        val token: String = "",
        val cities: List<String> = emptyList(),
    ) : EventListFilter() {
        /**
         * cities lists are compared element by element in order, so ["A", "B"] and ["B", "A"] make
         * different parameters.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchParams) return false

            return query == other.query &&
                    type == other.type &&
                    page == other.page &&
                    perPage == other.perPage &&
                    ticketIssuerId == other.ticketIssuerId &&
                    token == other.token &&
                    cities == other.cities
        }

        override fun hashCode(): Int {
            var result = query.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + page
            result = 31 * result + perPage
            result = 31 * result + ticketIssuerId
            result = 31 * result + token.hashCode()
            result = 31 * result + cities.hashCode()
            return result
        }

        override fun toString(): String {
            return "SearchEventListFilterParams(" +
                "query=$query, type=$type, page=$page, perPage=$perPage, " +
                "ticketIssuerId=$ticketIssuerId, token=$token, cities=$cities)"
        }
    }


    object Empty : EventListFilter()
}
