@file:OptIn(InternalComposeApi::class)

package com.sj.heartlandx.ui.compose.activity

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.google.gson.reflect.TypeToken
import com.velviria.app.core.expansion.GsonHelper
import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.ui.compose.page.AppPage
import com.sj.heartlandx.ui.compose.page.BuddyEditComponents
import com.sj.heartlandx.ui.compose.page.PrimaryScreen
import app.ui.status.StatusViews

/**
 * 导航目的地与重试提示的 composable 内容，按 block 分派。
 */
class PageLambda(private val block: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Block 0 is the primary screen, 1 the buddy editor, and any other value the compact retry
     * message. A wrong argument type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (block) {
            0 -> {
                val p1 = p1 as AnimatedContentScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = p4 as Int
                PrimaryScreen.Content(null, p3, 0)
                Unit
            }
            1 -> {
                val p1 = p1 as AnimatedContentScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = p4 as Int

                // Decodes the BuddyEditPage route arguments held by the back stack entry.
                val editPage = p2.toRoute<AppPage.BuddyEditPage>()

                // 路由里的伙伴数据为 JSON，空串或解析失败时按无数据处理
                val data = editPage.buddyDataJson
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { json ->
                        try {
                            // The anonymous TypeToken subclass carries BuddyData as the target
                            // type for Gson.
                            val type = object : TypeToken<BuddyData>() {}.type
                            GsonHelper.fromJson<BuddyData>(json, type)
                        } catch (e: Exception) {
                            // Any Exception, not only malformed JSON, leaves data null, and the
                            // editor still opens.
                            e.printStackTrace()
                            null
                        }
                    }
                BuddyEditComponents.BuddyEditPageScreen(
                    data,
                    editPage.hasSelf,
                    null,
                    p3,
                    0
                )
                Unit
            }
            else -> {
                val p1 = p1 as String?
                val p2 = p2 as Function0<Unit>
                val p3 = p3 as Composer
                val p4 = p4 as Int
                var i = p4
                // Each bit pair is filled only when both of its bits are clear in p4. For example,
                // p4 = 0b000110 already has bits 1 and 2, so p3.changed is not called for them.
                if ((i and 0b0110) == 0) {
                    i = i or if (p3.changed(p1)) 0b0100 else 0b0010
                }
                if ((i and 0b110000) == 0) {
                    i = i or if (p3.changedInstance(p2)) 0b100000 else 0b010000
                }

                // With p4 = 0, T false and m true, i = 0b100010 (34). 34 and 0b10010011 is 2, so
                // the second argument is true, and 34 and 0b1111110 passes 34 on.
                if (p3.shouldExecute((i and 0b10010011) != 0b10010010, i and 1)) {
                    StatusViews.CompactMessageWithReload(p1, p2, p3, i and 0b1111110)
                } else {
                    p3.skipToGroupEnd()
                }
                Unit
            }
        }
    }

}
