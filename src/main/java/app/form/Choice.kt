/*
 * Base choice with a guid and a display label, compared by identity.
 */
package app.form

open class Choice(open val choiceGuid: String, open val label: String)
