/*
 * Packs two unrelated callbacks into one (Any?) -> Any? type, chosen by kind, with captured values
 * held in untyped fields that are cast back on each call. Kind 0 takes a letter and, if the map
 * has an index for it, launches a scroll of the lazy list in the given scope. Kind 1 takes a
 * LazyListScope and adds a clickable full-width image per IntroPicture.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.t_2
import coil.compose.AsyncImage
import com.sj.heartlandx.bean.IntroPicture
import app.home.VipIntroUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageLambda(
    val kind: Int,
    val items: Any?,
    val scope: Any?,
    val extra: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Scrolls the list to the position stored for the picked letter.
                val offsets = items as Map<String, Int>
                val state = scope as CoroutineScope
                val list = extra as LazyListState
                val letter = p1 as String
                // A letter with no entry in the map is ignored, and no coroutine is launched.
                offsets[letter]?.let { target ->
                    state.launch { scrollToTargetIndex(list, target) }
                }
                return Unit
            }
            else -> {
                // Lazy list items, followed by a footer item when the state asks for it.
                val guaranteed = items as List<*>
                val state = scope as VipIntroUiState
                val mapper = extra as Function1<*, *>
                val list = p1 as LazyListScope
                // Each key built by keyLambda must be unique per picture, because lazy lists
                // reject duplicate keys.
                val keyLambda = t_2(20)
                // One list entry per element of guaranteed, with key and content both built from
                // the same list.
                list.items(guaranteed as List<IntroPicture>, key = { keyLambda(it) as Any }) { picture ->
                    AsyncImage(
                        model = picture.img,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().clickable { (mapper as (IntroPicture) -> Unit)(picture) },
                        contentScale = ContentScale.FillWidth,
                    )
                }
                // The footer is built by invoking a BenefitsMoreItem instance with the item scope
                // as receiver.
                if (state.isAmountPayable()) {
                    list.item { BenefitsMoreItem()(this) }
                }
                return Unit
            }
        }
    }
}
