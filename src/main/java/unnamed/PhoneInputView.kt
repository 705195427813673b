/*
 * A horizontal layout with a prefix field and a number field that together hold one phone number.
 * The prefix property converts between "+33"-style text and an int, and starts from the calling
 * code of the device locale's country. Setting number with an international number spreads it over
 * both fields. selectedCountry and isValid read the two fields back and check them with
 * libphonenumber.
 */
package unnamed

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * A phone number entry in two fields: the country calling code ("+33") and the national number.
 */
class PhoneInputView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * name is the country's region code ("FR"), null for a calling code of no country.
     */
    data class Country(val name: String?, val prefix: Int)

    private val util = PhoneNumberUtil.getInstance()
    private val prefixField = EditText(context).apply { inputType = InputType.TYPE_CLASS_PHONE }
    /**
     * The number field lives inside this public TextInputLayout, so callers can set hints or
     * errors on it; the editText!! calls below rely on this child being added here.
     */
    val inputLayout = TextInputLayout(context).apply { addView(TextInputEditText(context).apply { inputType = InputType.TYPE_CLASS_PHONE }) }

    /**
     * After leading '+' signs are stripped, text that isn't an integer reads 0; for example, "+33"
     * gives 33 and an empty field gives 0.
     */
    var prefix: Int
        get() = prefixField.text.toString().trimStart('+').toIntOrNull() ?: 0
        set(value) = prefixField.setText("+$value")

    init {
        addView(prefixField, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Zero width with weight 1 lets the number field take the remaining width, while the
        // prefix field keeps only what it needs.
        addView(inputLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // A locale country that the library doesn't know gives 0, shown as "+0".
        prefix = util.getCountryCodeForRegion(Locale.getDefault().country)
    }

    /**
     * The national number entered; an international number set here fills both fields.
     */
    var number: String?
        get() = inputLayout.editText!!.text.toString().takeIf { it.isNotBlank() }
        set(value) {
            // Only text that parses as international (with a leading +) is split; otherwise
            // readPhone gives null, the text goes to the number field unchanged, and prefix keeps
            // its value.
            val phone = PhoneHelper.readPhone(null, value)
            phone?.let { prefix = it.areaCode.toInt() }
            inputLayout.editText!!.setText(phone?.number ?: value)
        }

    /**
     * Gives null for non-geographic calling codes and for codes that the library maps to "ZZ";
     * where several regions share a code, the library returns its main region, so 1 gives "US".
     */
    val selectedCountry: Country
        get() = Country(util.getRegionCodeForCountryCode(prefix).takeIf { it != PhoneNumberUtil.REGION_CODE_FOR_NON_GEO_ENTITY && it != "ZZ" }, prefix)

    /**
     * The two fields make a number that exists in the country.
     */
    val isValid: Boolean
        get() = try {
            // An empty number reads false; otherwise "+prefix" plus the digits is parsed, and a
            // parse failure is caught below as false.
            number?.let { util.isValidNumber(util.parse("+$prefix$it", null)) } ?: false
        } catch (e: NumberParseException) {
            false
        }
}
