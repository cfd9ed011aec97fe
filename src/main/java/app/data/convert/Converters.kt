/*
 * Room type converters store a Date as epoch milliseconds and an Int or String list as
 * semicolon-joined text, and pass null through in both directions.
 */
package app.data.convert

import androidx.room.TypeConverter
import java.util.Date

class Converters {
    @TypeConverter
    fun timestampToDate(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun stringToIntegerList(data: String?): List<Int>? {
        return data?.let {
            // Empty text must become an empty list, because splitting it gives one blank element,
            // which toInt rejects.
            if (it.isEmpty()) {
                return emptyList()
            }
            it.split(";").map { it.trim().toInt() }
        }
    }

    @TypeConverter
    fun integerListToString(list: List<Int>?): String? {
        // Joins with "; ", so [1, 2] gives "1; 2"; the reader trims the space after splitting on
        // ";".
        return list?.joinToString(separator = "; ")
    }

    @TypeConverter
    fun stringToStringList(data: String?): List<String>? {
        return data?.let {
            if (it.isEmpty()) {
                return emptyList()
            }
            it.split(";").map { it.trim() }
        }
    }

    @TypeConverter
    fun stringListToString(list: List<String>?): String? {
        return list?.joinToString(separator = "; ")
    }
}
