/*
 * Builds a language-to-text map from the title list; if a language repeats, the last text wins.
 */
package report3

import app.report2.ReportCategoryTitles
import com.obrevik.report.network.dtos.ReportCategoryTitleDto

fun List<ReportCategoryTitleDto>.toTitles() =
    ReportCategoryTitles(titles = map { it.language to it.text }.toMap())
