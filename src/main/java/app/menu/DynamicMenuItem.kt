/*
 * Menu entry value whose equals and hashCode both use all three fields, including the private
 * nullable label.
 */
package app.menu

class DynamicMenuItem(val typeId: String, val menuName: String, private val menuLabel: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicMenuItem) return false

        if (typeId != other.typeId) return false
        if (menuName != other.menuName) return false
        if (menuLabel != other.menuLabel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typeId.hashCode()
        result = 31 * result + menuName.hashCode()
        // A null label contributes 0; equals still tells it apart from a non-null label whose hash
        // is also 0.
        result = 31 * result + (menuLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DynamicMenuItem(typeId=$typeId, menuName=$menuName, menuLabel=$menuLabel)"
    }

}
