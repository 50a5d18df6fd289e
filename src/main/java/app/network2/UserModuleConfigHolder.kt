/*
 * Wraps a UserModule configuration in a single read-only property.
 */
package app.network2

import com.obrevik.user.UserModule

public class UserModuleConfigHolder(public val configuration: UserModule.UserModuleConfiguration) {}
