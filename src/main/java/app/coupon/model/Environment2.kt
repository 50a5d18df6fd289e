/*
 * Build environments, each carrying a package-name suffix such as ".dev".
 */
package app.coupon.model

enum class Environment2(
	val packageNamePart: String
) {
	DEV(".dev"),
	UAT(".uat");
}
