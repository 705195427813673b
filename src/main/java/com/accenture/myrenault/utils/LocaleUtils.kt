/*
 * Formats dates with the locale that BuildUtils gives; both functions return null for a null date.
 */
package com.accenture.myrenault.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.BuildUtils

/**
 * Dates in the user's formatting locale.
 */
object LocaleUtils {

    @JvmStatic
    fun formatDate(date: Date?, buildUtils: BuildUtils): String? = date?.let { DateFormat.getDateInstance(DateFormat.MEDIUM, buildUtils.formatLocale()).format(it) }

    /**
     * The month and year only ("June 2027").
     */
    @JvmStatic
    fun formatDateMonth(date: Date?, buildUtils: BuildUtils): String? = date?.let { SimpleDateFormat("MMMM yyyy", buildUtils.formatLocale()).format(it) }
}
