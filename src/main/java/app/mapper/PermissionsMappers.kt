/*
 * Reduces a permissions DTO to its feature list, returned unchanged.
 */
package app.mapper

import com.obrevik.user.network.dto.PermissionsDto

fun PermissionsDto.toPermissions(): List<String> {
    return features
}
