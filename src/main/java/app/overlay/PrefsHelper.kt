/*
 * Wraps one private SharedPreferences file, "AUTO_SCROLL_PREF", in typed read and write helpers.
 * Each call fetches the file through getPrefs, and writes use apply, which updates memory at once
 * and saves to disk in the background.
 */
package app.overlay

import android.content.Context
import android.content.SharedPreferences

object PrefsHelper {


    fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("AUTO_SCROLL_PREF", Context.MODE_PRIVATE)
    }

    fun readBoolean(context: Context, key: String?, defaultValue: Boolean): Boolean {
        return getPrefs(context).getBoolean(key, defaultValue)
    }

    fun writeInt(context: Context, key: String?, value: Int) {
        getPrefs(context).edit().putInt(key, value).apply()
    }

    fun readString(context: Context?, key: String?): String? {
        // A missing key yields "" rather than null, and a null context fails at the !! before any
        // lookup.
        return getPrefs(context!!).getString(key, "")
    }

    fun writeString(context: Context?, key: String?, value: String?) {
        getPrefs(context!!).edit().putString(key, value).apply()
    }

    fun writeBoolean(context: Context, key: String?, value: Boolean) {
        getPrefs(context).edit().putBoolean(key, value).apply()
    }

    fun readInt(context: Context, key: String?, defaultValue: Int): Int {
        return getPrefs(context).getInt(key, defaultValue)
    }
}
