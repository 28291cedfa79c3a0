/*
 * Maps full-width characters to half-width, one char at a time.
 */
package com.vallenix.tutor.live.module.replayquiz.text

/** Unicode 全角/半角转换（ASCII 可见区 + 全角空格）。 */
object FullWidthConverter {
    /** 全角→半角；全角空格 U+3000→半角空格 U+0020 */
    fun toHalfWidth(content: String): String {
        return content.map { char ->
            when {
                char.code == 0x3000 -> ' '
                // Subtracting 0xFEE0 turns 'Ａ' (U+FF21) into 'A' (U+0041).
                char.code in 0xFF01..0xFF5E -> (char.code - 0xFEE0).toChar()
                else -> char
            }
        }.joinToString("")
    }
}
