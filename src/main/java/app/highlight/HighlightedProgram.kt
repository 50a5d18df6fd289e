/*
 * Pairs a program with an optional image URL and a date.
 */
package app.highlight

import program.model.Program
import java.util.Date

data class HighlightedProgram(val program: Program, val imageUrl: String?, val date: Date)
