/*
 * Row model for the maintenance lists. DataType orders rows that share a date. The reference row,
 * built by createReferenceItem, carries today's date, and its picture and VIN-match flag are set
 * after construction. isNext starts false, and markAsNext only ever sets it to true.
 */
package com.accenture.myrenault.features.maintenancedynamic

import com.accenture.myrenault.utils.LocaleUtils
import java.util.Date
import unnamed.BuildUtils

/**
 * One row of the maintenance lists: a contract, a warranty, a maintenance (upcoming, or past when
 * history), or the reference row that marks today with the car's picture.
 */
class MaintenanceItem(
    val id: Long,
    val dataType: DataType,
    val title: String?,
    val subtitle: String?,
    val dateText: String?,
    val endDate: Date?,
    val history: Boolean,
    val isElectric: Boolean
) {
    /**
     * Shorthand for rows that are never history.
     */
    constructor(id: Long, dataType: DataType, title: String?, subtitle: String?, dateText: String?, endDate: Date?, isElectric: Boolean) :
        this(id, dataType, title, subtitle, dateText, endDate, false, isElectric)

    var isNext = false
        private set

    /**
     * For the reference row: the car's picture, and whether the static maintenance plan is the
     * current car's.
     */
    var imageUrl: String? = null
    var vinMatch = false

    fun markAsNext() {
        isNext = true
    }

    /**
     * priority orders items of the same date.
     */
    enum class DataType(val priority: Int) { REFERENCE(0), WARRANTY(1), MAINTENANCE(2), CONTRACT(3) }

    companion object {
        @JvmStatic
        fun createReferenceItem(imageUrl: String, vinMatch: Boolean, isElectric: Boolean, buildUtils: BuildUtils) =
            MaintenanceItem(0, DataType.REFERENCE, null, null, LocaleUtils.formatDate(Date(), buildUtils), Date(), isElectric).also {
                it.imageUrl = imageUrl
                it.vinMatch = vinMatch
            }
    }
}
