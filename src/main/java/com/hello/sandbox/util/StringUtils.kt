package com.hello.sandbox.util

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

object StringUtils {

    /**
     * The sections of a name list: A to Z, then # for names that start with anything else.
     */
    @JvmField
    val ALL_LETTERS: Array<String> = (('A'..'Z').map { it.toString() } + "#").toTypedArray()

    private val pinyinFormat = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /**
     * The section letter of a name (a Chinese first character by its pinyin) and the name's
     * pinyin, characters without one kept as they are.
     */
    @JvmStatic
    fun getSortLetter(name: String?): Pair<String, String> {
        val pinyin = StringBuilder()
        name?.forEach { c ->
            val readings = PinyinHelper.toHanyuPinyinStringArray(c, pinyinFormat)
            pinyin.append(if (readings.isNullOrEmpty()) c.uppercaseChar() else readings[0])
        }
        val first = pinyin.firstOrNull()?.toString() ?: "#"
        return Pair(if (first in ALL_LETTERS) first else "#", pinyin.toString())
    }
}
