/*
 * Converts a fixed set of bracket tags to HTML tags, keeps the attributes of [a ...] unchanged,
 * and turns each literal backslash-n pair into a line break.
 */
package app.form2

fun formatBbCode(text: String): String = text
    .replace("[b]", "<strong>")
    .replace("[/b]", "</strong>")
    .replace("[i]", "<i>")
    .replace("[/i]", "</i>")
    .replace("[small]", "<small>")
    .replace("[/small]", "</small>")
    .replace("[sub]", "<sub>")
    .replace("[/sub]", "</sub>")
    .replace("[sup]", "<sup>")
    .replace("[/sup]", "</sup>")
    .replace("[li]", "<li>")
    .replace("[/li]", "</li>")
    .replace("\\[a ([^]]*)]".toRegex(), "<a $1>")
    .replace("[/a]", "</a>")
    .replace("\\n", "<br/>")
