/*
 * Declares one shared instance of f_2 with no members of its own.
 */
package app.dispatch2

import androidx.compose.runtime.f_2

internal object Empty: f_2()
