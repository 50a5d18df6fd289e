/*
 * Pairs an optional choice guid with a choice, and prints only the choice's label.
 */
package app.form

data class ChoiceSelection(val choiceGuid: String?, val choice: Choice) {
    override fun toString(): String {
        return choice.label
    }
}
