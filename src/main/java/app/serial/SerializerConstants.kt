package app.serial

import androidx.compose.foundation.gestures.x_2
import androidx.compose.foundation.lazy.e0_2
import androidx.compose.runtime.snapshots.a_2
import app.composite.CompositeCodec
import app.nav.state.CacheSwitch
import com.sj.heartlandx.ui.compose.page.ModeSwitchLambda
import com.sj.heartlandx.ui.compose.page.PageLambdaDispatcher

/**
 * Each pair differs only in its second argument, which is chosen by CacheSwitch.enabled when this
 * object first initializes. Changing the switch afterwards has no effect.
 */
object SerializerConstants {
    val primaryFactory: x_2 = if (CacheSwitch.enabled) x_2(
        a_2(7),
        8
    ) else x_2(a_2(7), 9)
    val alternateFactory: x_2 = if (CacheSwitch.enabled) x_2(
        ModeSwitchLambda(7),
        8
    ) else x_2(
        ModeSwitchLambda(7), 9
    )

    /**
     * findSerializer uses the primary instances for non-nullable types and the alternate instances
     * for nullable types.
     */
    val primaryDescriptorFactory: CompositeCodec =
        if (CacheSwitch.enabled) CompositeCodec(
            e0_2(24, 0.toByte()),
            16
        ) else CompositeCodec(
            e0_2(24, 0.toByte()), 17
        )
    val alternateDescriptorFactory: CompositeCodec =
        if (CacheSwitch.enabled) CompositeCodec(
            PageLambdaDispatcher(7),
            16
        ) else CompositeCodec(
            PageLambdaDispatcher(7), 17
        )
}
