/*
 * Backs a Kotlin delegated property with a private SharedPreferences file, using the property's
 * name as the key. Reads pick the getter from the default value's type, and writes pick the putter
 * from the assigned value's type. Int, Long, Float, String and Boolean are handled, and any other
 * type throws IllegalArgumentException. The file is opened lazily on the first get or set.
 */
package top.drararen.blackboxa.biz.cache

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AppSharedPreferenceDelegate<Data>(
    context: Context,
    private val defaultValue: Data
) : ReadWriteProperty<Any, Data> {
    override operator fun getValue(thisRef: Any, property: KProperty<*>): Data {
        return getPreferences(mSharedPreferences, property.name, defaultValue)
    }

    /**
     * spName starts null, so the file is always named by the class's simple name, and every
     * delegate instance shares that one file.
     */
    private val mSharedPreferences by lazy {
        var spName: String? = null
        spName = if (TextUtils.isEmpty(spName)) AppSharedPreferenceDelegate::class.java.simpleName else spName
        context.getSharedPreferences(spName, Context.MODE_PRIVATE)
    }

    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: Data) {
        setPreferences(mSharedPreferences, property.name, value)
    }

    private inline fun <Data> setPreferences(sharedPreferences: SharedPreferences, key: String, value: Data) {
        with(sharedPreferences.edit()) {
            when {
                // Writing null removes the key, so the next read falls back to defaultValue.
                value == null -> {
                    remove(key)
                }
                value is Int -> {
                    putInt(key, value)
                }
                value is Long -> {
                    putLong(key, value)
                }
                value is Float -> {
                    putFloat(key, value)
                }
                value is String -> {
                    putString(key, value)
                }
                value is Boolean -> {
                    putBoolean(key, value)
                }
                else -> throw IllegalArgumentException("This type $defaultValue can not be saved into Preferences")
            }.apply()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private inline fun <Data> getPreferences(sharedPreferences: SharedPreferences, key: String, defaultValue: Data): Data {
        // The branch depends only on defaultValue. A delegate whose default is null, or of another
        // type, throws on every read even if a value was stored.
        val res: Any? = when (defaultValue) {
            is Int -> sharedPreferences.getInt(key, defaultValue)
            is Long -> sharedPreferences.getLong(key, defaultValue)
            is Float -> sharedPreferences.getFloat(key, defaultValue)
            is String -> sharedPreferences.getString(key, defaultValue)!!
            is Boolean -> sharedPreferences.getBoolean(key, defaultValue)
            else -> throw IllegalArgumentException("This type $defaultValue can not be saved into sharedPreferences")
        }
        // Every non-throwing branch yields a non-null value, so the cast hands back what the store
        // returned, or the default when the key is absent.
        return (res ?: defaultValue) as Data
    }
}
