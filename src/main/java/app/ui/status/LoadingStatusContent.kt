/*
 * A reusable composable function object; each call shows showLoadingStatus with the text, which
 * may be null.
 */
package app.ui.status

import androidx.compose.runtime.Composable

/** showStateContent's default loading content: the loading status with the given text. */
class LoadingStatusContent : @Composable (String?) -> Unit {
    @Composable
    override fun invoke(text: String?) {
        showLoadingStatus(text)
    }
}
