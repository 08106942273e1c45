/*
 * Composable bodies are chosen by block: 0 shows the newbie info screen, 1 builds the buddy edit
 * screen from its back stack entry, and any other value shows an empty-status view. Only the last
 * branch reads p1, as a nullable message with p2 as its callback.
 */
package com.sj.heartlandx.ui.compose.activity

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.google.gson.reflect.TypeToken
import com.velviria.app.core.expansion.GsonHelper
import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.ui.compose.page.AppPage
import com.sj.heartlandx.ui.compose.page.BuddyEditComponents
import com.sj.heartlandx.ui.compose.page.NewbieInfoScreen
import app.ui.status.showEmptyStatus

/**
 * 导航目的地与重试提示的 composable 内容，按 block 分派。
 */
class PageLambda(private val block: Int) : @Composable (Any?, Any?) -> Unit {

    @Composable
    override fun invoke(p1: Any?, p2: Any?) {
        when (block) {
            0 -> {
                NewbieInfoScreen()
            }
            1 -> {
                val p2 = p2 as NavBackStackEntry

                // toRoute decodes the typed route from the entry's arguments, giving the JSON
                // string and the hasSelf flag.
                val editPage = p2.toRoute<AppPage.BuddyEditPage>()

                // 路由里的伙伴数据为 JSON，空串或解析失败时按无数据处理
                val data = editPage.buddyDataJson
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { json ->
                        try {
                            // The TypeToken gives Gson the full BuddyData type to deserialize
                            // into.
                            val type = object : TypeToken<BuddyData>() {}.type
                            GsonHelper.fromJson<BuddyData>(json, type)
                        } catch (e: Exception) {
                            // A parse failure is printed and turned into null, so the edit screen
                            // still opens, just without prefilled data.
                            e.printStackTrace()
                            null
                        }
                    }
                BuddyEditComponents.BuddyEditPageScreen(
                    data,
                    editPage.hasSelf,
                    null
                )
            }
            else -> {
                // Both casts throw if the caller passes other types; a null message is allowed.
                showEmptyStatus(p1 as String?, p2 as Function0<Unit>)
            }
        }
    }

}
