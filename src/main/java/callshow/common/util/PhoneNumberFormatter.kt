package callshow.common.util

/** The index letter of a contact in the contact list: the name's initial as A–Z, "#" for any other. */
object PhoneNumberFormatter {

    @JvmStatic
    fun normalize(name: String): String = name.trim().take(1)

    @JvmStatic
    fun format(initial: String): String {
        val letter = initial.uppercase()
        return if (letter.length == 1 && letter[0] in 'A'..'Z') letter else "#"
    }
}
