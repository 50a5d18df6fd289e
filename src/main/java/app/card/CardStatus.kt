/*
 * Lists the three states a card can be in.
 */
package app.card

enum class CardStatus {
    NOT_CONNECTED,
    FAILED,
    CREATED;
}
