/*
 * Typed accessors over one private SharedPreferences file, all built on the string and boolean
 * helpers. Writes use apply(), so they reach memory at once and disk in the background. clear()
 * removes every key, the account id included.
 */
package unnamed

import android.content.Context

/**
 * The app's stored settings. vin and currentVin are one stored value, the current car's VIN;
 * getAccountId() reads the WIRED_ACCOUNT_ID key. The account and person ids come from sign-in.
 */
open class Prefs(context: Context) {

    private val preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    var vin: String?
        get() = getString(VIN)
        set(value) = putString(VIN, value)

    var currentVin: String?
        get() = vin
        set(value) {
            vin = value
        }

    /**
     * An absent person id reads as the empty string, never null.
     */
    var personId: String
        get() = getString(PERSON_ID) ?: ""
        set(value) = putString(PERSON_ID, value)

    var pairingCode: String?
        get() = getString(PAIRING_CODE)
        set(value) = putString(PAIRING_CODE, value)

    fun getAccountId(): String? = getString(ACCOUNT_ID)

    fun getString(key: String): String? = preferences.getString(key, null)

    /**
     * Putting a null value removes the key, so a later read gives null.
     */
    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    /**
     * An absent key reads false.
     */
    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun clear() = preferences.edit().clear().apply()

    companion object {
        // Public, unlike the other keys, so code elsewhere can write the account id through
        // putString.
        const val ACCOUNT_ID = "WIRED_ACCOUNT_ID"
        private const val VIN = "VIN"
        private const val PERSON_ID = "PERSON_ID"
        private const val PAIRING_CODE = "PAIRING_CODE"
    }
}
