/*
 * Carries a question with answerEn and answerZh strings, each nullable.
 */
package com.sj.heartlandx.bean

import java.io.Serializable

data class AnswerBookData(
    val answerEn: String?,
    val answerZh: String?,
    val question: String?
): Serializable
