package oms.mmc.actresult.launcher

import androidx.compose.runtime.internal.m_2

/**
 * Adds nothing to its base and uses the base's no-argument constructor.
 */
class ActivityResultLauncherHolder : m_2() {
}
