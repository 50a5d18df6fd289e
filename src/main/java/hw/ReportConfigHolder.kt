/*
 * Wraps the report module configuration in one read-only value that can be passed as a single
 * dependency.
 */
package hw

import com.obrevik.report.ReportModule.ReportModuleConfiguration

class ReportConfigHolder(
    val configuration: ReportModuleConfiguration,
)
