/*
 * Holds optional dialog texts, and each field defaults to null.
 */
package com.sj.heartlandx.compose.dialog

data class MessageDialogState(
    val title: String? = null,
    val message: String? = null,
    val cancelButton: String? = null,
    val confirmButton: String? = null
)
