package callshow.common.util

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/** Pinyin of contact names, for sorting the contact list by its index letters. */
object PinyinUtils {

    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    /** The name with each Chinese character written as its (first) pinyin reading; other characters stay. */
    @JvmStatic
    fun getPinyin(name: String?): String = buildString {
        name.orEmpty().forEach { c ->
            append(PinyinHelper.toHanyuPinyinStringArray(c, format)?.firstOrNull() ?: c.toString())
        }
    }

    /** The index letter of a pinyin: its first letter as A–Z, "#" for any other. */
    @JvmStatic
    fun getFirstLetter(pinyin: String): String {
        val letter = pinyin.take(1).uppercase()
        return if (letter.length == 1 && letter[0] in 'A'..'Z') letter else "#"
    }
}
