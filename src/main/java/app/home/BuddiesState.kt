/*
 * Keeps buddy letter groups in an observable Compose snapshot list.
 */
package app.home

import androidx.compose.runtime.mutableStateListOf

/** Buddies 列表 */
class BuddiesState {
    val groups = mutableStateListOf<BuddiesGroup>()
}
