/*
 * Flattens a possibly null options object into one ordered list.
 */
package app.model

fun SelroRaFormOptions?.flatten(): List<SelroRaFormOption> {
    val result = mutableListOf<SelroRaFormOption>()

    this?.optionGroupChoose?.let { result.add(it) }

    this?.optionGroups?.forEach { group ->
        group.optionGroupLabel?.let {
            // Each group label becomes an option with value "-", placed ahead of that group's
            // entries.
            result.add(SelroRaFormOption(it, "-"))
        }
        group.options.forEach { opt ->
            result.add(opt)
        }
    }

    return result
}
