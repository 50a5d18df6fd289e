/*
 * Maps a report category DTO, turning dashes in the icon name into underscores, e.g. "a-b" becomes
 * "a_b".
 */
package report3

import app.report2.ReportCategory
import com.obrevik.report.network.dtos.ReportCategoryDto

fun ReportCategoryDto.toCategory() = ReportCategory(
    id = id,
    iconName = iconName.replace(oldValue = "-", newValue = "_"),
    titles = titles.toTitles(),
)
