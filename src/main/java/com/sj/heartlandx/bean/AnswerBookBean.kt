/*
 * Holds a nullable AnswerBookData payload with nullable msg and ret strings.
 */
package com.sj.heartlandx.bean

import java.io.Serializable

data class AnswerBookBean(
    val data: AnswerBookData?,
    val msg: String?,
    val ret: String?
): Serializable
