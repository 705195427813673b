/*
 * Splits international phone numbers into calling code and national number, and joins them back as
 * E.164 text, both through libphonenumber's shared PhoneNumberUtil. international parses the
 * national number with the region code, then overwrites the parsed calling code with prefix. A
 * number that doesn't parse, or a prefix that isn't an integer, throws to the caller.
 */
package unnamed

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.pelderio.personrepo.models.GPerson

/**
 * A phone number in its parts: the country calling code ("33") and the national number.
 */
data class Phone(val areaCode: String, val number: String)

object PhoneHelper {

    private val util = PhoneNumberUtil.getInstance()

    /**
     * The parts of phone (else of person's mobile phone), an international number; null when it
     * isn't one.
     */
    @JvmStatic
    fun readPhone(person: GPerson?, phone: String?): Phone? {
        // An explicit phone wins over the person's stored mobile phone; with neither, the result
        // is null.
        val text = phone ?: person?.mobilePhone ?: return null
        return try {
            // The null default region means only text that starts with + and a calling code
            // parses; for example, +33 followed by national digits gives areaCode "33" and those
            // digits.
            util.parse(text, null).let { Phone(it.countryCode.toString(), util.getNationalSignificantNumber(it)) }
        } catch (e: NumberParseException) {
            null
        }
    }

    /**
     * number (national) of the country given by its region code and calling code, as +CCNNN.
     */
    @JvmStatic
    fun international(prefix: String, number: String, country: String): String =
        util.format(util.parse(number, country).apply { countryCode = prefix.toInt() }, PhoneNumberUtil.PhoneNumberFormat.E164)
}
