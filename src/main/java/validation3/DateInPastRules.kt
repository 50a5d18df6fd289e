/*
 * Builder shortcut that creates a DateInPastRule using the builder's context provider.
 */
package validation3

import java.util.Date
import validation2.ValidatedFieldBuilder

fun ValidatedFieldBuilder<Date>.dateInPast() = DateInPastRule(contextProvider)
