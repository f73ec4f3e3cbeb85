/*
 * Reads and writes typed values in one private preferences file, "AUTO_SCROLL_PREF". Each call
 * looks up that file through the given context. Writes use apply(), so the new value is visible in
 * memory at once and is saved to disk in the background.
 */
package app.overlay

import android.content.Context
import android.content.SharedPreferences

/**
 * Wrapper around the app's private shared preferences.
 */
object PrefStore {

    fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("AUTO_SCROLL_PREF", Context.MODE_PRIVATE)
    }

    fun putInt(context: Context, key: String?, value: Int) {
        getPrefs(context).edit().putInt(key, value).apply()
    }

    fun getInt(context: Context, key: String?, default: Int): Int {
        return getPrefs(context).getInt(key, default)
    }

    fun putString(context: Context?, key: String?, value: String?) {
        // A null context throws at !!.
        getPrefs(context!!).edit().putString(key, value).apply()
    }

    fun getString(context: Context?, key: String?): String? {
        // A missing key gives an empty string rather than null, and a null context throws at !!.
        return getPrefs(context!!).getString(key, "")
    }

    fun getBoolean(context: Context, key: String?, default: Boolean): Boolean {
        return getPrefs(context).getBoolean(key, default)
    }

    fun putBoolean(context: Context, key: String?, value: Boolean) {
        getPrefs(context).edit().putBoolean(key, value).apply()
    }
}
