/*
 * Pairs a start date with an end date; their order is not checked.
 */
package app.auth

import java.util.Date

data class SeasonDateRange(
    val startDate: Date,
    val endDate: Date,
)
