/*
 * Tells whether two epoch-millisecond timestamps fall on the same calendar day in the device's
 * default time zone.
 */
package com.hello.sandbox.util

import java.util.Calendar

class TimeHelper {

    companion object {
        fun isSameDay(before: Long, after: Long): Boolean {
            val afterCal = Calendar.getInstance()
            afterCal.timeInMillis = after
            val beforeCal = Calendar.getInstance()
            beforeCal.timeInMillis = before
            // All three fields must match. For example, 1 March 2023 and 1 March 2024 share the
            // day and month but differ in year, so the result is false.
            return afterCal.get(Calendar.DAY_OF_MONTH) == beforeCal.get(Calendar.DAY_OF_MONTH) &&
                    afterCal.get(Calendar.MONTH) == beforeCal.get(Calendar.MONTH) &&
                    afterCal.get(Calendar.YEAR) == beforeCal.get(Calendar.YEAR)
        }
    }

}
