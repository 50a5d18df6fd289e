/*
 * Pairs a module type with the environments it is allowed in.
 */
package app.coupon.model

class AppGenModule(
	val appGenModuleType: AppGenModuleType,
	val allowedEnvironments: List<Environment2> = emptyList()
) {

	/**
	 * Equality and hashCode both use the type and the list, so equal instances hash alike. List
	 * equality also depends on the order of the elements.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AppGenModule) return false

		if (appGenModuleType != other.appGenModuleType) return false
		if (allowedEnvironments != other.allowedEnvironments) return false

		return true
	}

	override fun hashCode(): Int {
		var result = appGenModuleType.hashCode()
		result = 31 * result + allowedEnvironments.hashCode()
		return result
	}

	override fun toString(): String {
		return "AppGenModule(appGenModuleType=$appGenModuleType, allowedEnvironments=$allowedEnvironments)"
	}
}
