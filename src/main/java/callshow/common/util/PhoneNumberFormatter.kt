package callshow.common.util

/** Turns a contact's name into the letter under which the contact list groups it. */
object PhoneNumberFormatter {

    /** The name without surrounding blanks. */
    @JvmStatic
    fun normalize(name: String): String = name.trim()

    /** The name's first letter in upper case, or "#" when it does not start with a Latin letter. */
    @JvmStatic
    fun format(name: String): String {
        val first = name.firstOrNull()?.uppercaseChar() ?: return "#"
        return if (first in 'A'..'Z') first.toString() else "#"
    }
}
