package app.basket

import app.ui.DashboardItem
import app.ui.LaunchMode
import dashboard.edit.adapter.DashboardItemHolder

/**
 * Функция добавляет [itemToAdd] кроме тех случаев когда [itemToAdd] является дашбордом шортката,
 * то тогда добавляем по 1 итему
 */
fun addItem(itemToAdd: DashboardItemHolder, list: List<DashboardItemHolder>) =
    if (itemToAdd.dashboardItemType == LaunchMode.DEFAULT) addDefaultItem(itemToAdd, list)
    else addShortcutItems(itemToAdd.itemList, list)

/**
 * Добавляет [itemToAdd] к списку [list], если в [list] ещё нет дашборда, у которого первый итем
 * того же типа. В результате получим список итемов дашборда, дополненный новым итемом без повторяющихся.
 */
fun addDefaultItem(
    itemToAdd: DashboardItemHolder, list: List<DashboardItemHolder>
): Pair<Boolean, List<DashboardItemHolder>> {
    // Сравниваем только по первому итему дашборда
    val first = itemToAdd.itemList[0]

    // Only the first item of each holder is compared, so an empty itemList in itemToAdd throws
    // IndexOutOfBoundsException; empty holders in list are skipped.
    val any = list.any { holder ->
        holder.itemList.isNotEmpty() && holder.itemList[0].type == first.type
    }

    // On a duplicate the same list instance comes back with false, so callers can skip updating.
    return if (any) false to list
    else {
        // A copy is made so the input list is never mutated; the new holder goes last.
        val newlist = list.toMutableList()
        newlist.add(itemToAdd)
        true to newlist
    }
}

/**
 * Добавляет шорткат-итемы из [itemsToAdd] к первому шорткат-дашборду в [list]. Если шорткат-дашборд
 * не обнаружен, то добавляет новый дашборд шорткат, используя все шорткат-итемы из [itemsToAdd].
 * Уже содержащиеся в дашборде шорткат-итемы повторно не добавляются.
 *
 * @return true если список изменился, false если все итемы уже были в шорткат-дашборде
 */
fun addShortcutItems(
    itemsToAdd: List<DashboardItem>, list: List<DashboardItemHolder>
): Pair<Boolean, List<DashboardItemHolder>> {

    val newList = list.toMutableList()

    // Only the first SHORTCUT holder is merged into; any later ones are left as they are.
    val indexOfFirst = list.indexOfFirst {
        it.dashboardItemType == LaunchMode.SHORTCUT
    }

    var isChanged = false
    when (indexOfFirst) {
        -1 -> {
            // With no SHORTCUT holder, itemsToAdd goes in as is, duplicates within it included,
            // and an empty itemsToAdd still reports a change.
            newList.add(
                DashboardItemHolder(LaunchMode.SHORTCUT, itemsToAdd)
            )
            isChanged = true
        }

        else -> {
            // This local list shadows the parameter; from here on it holds the items of the found
            // holder.
            val list = newList[indexOfFirst].itemList.toMutableList()
            itemsToAdd.forEach { item1 ->
                if (!list.contains(item1)) {
                    list.add(item1)
                    isChanged = true
                }
            }

            // The holder is replaced even when nothing was added, so the result is a new list but
            // isChanged stays false.
            newList[indexOfFirst] = DashboardItemHolder(LaunchMode.SHORTCUT, list)
        }
    }

    return isChanged to newList
}

/**
 * Wraps a single item so it always lands in the shortcut dashboard, never as a default one.
 */
fun addSingleItem(
    itemToAdd: DashboardItem, list: List<DashboardItemHolder>
): Pair<Boolean, List<DashboardItemHolder>> {
    return addShortcutItems(listOf(itemToAdd), list)
}

/**
 * Удаляет итемы с типом [itemToRemove] из шорткат-дашбордов списка [list].
 * Ничего не сломается если такого итема не окажется.
 *
 * @return новый список дашбордов после выполнения операции.
 */
fun removeItem(itemToRemove: DashboardItem, list: List<DashboardItemHolder>): List<DashboardItemHolder> {
    return list.map {
        when (it.dashboardItemType) {
            LaunchMode.SHORTCUT -> {
                // Every item of that type is dropped, not just the first; a holder may end up
                // empty but stays in the list.
                val newList = it.itemList.filter { it.type != itemToRemove.type }
                DashboardItemHolder(LaunchMode.SHORTCUT, newList)
            }
            // Не шорткат-дашборд, удалять ничего не надо
            else -> it // Ничего не трогаем, возвращаем в списке целиком
        }
    }
}
