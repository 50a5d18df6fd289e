package app.event

// Тип поиска мероприятий
enum class SearchType {
    /**
     * Searches individual events.
     */
    EVENT,
    /**
     * Searches programs.
     */
    PROGRAM,
}
