/*
 * Captures List<BuddyData> as a Gson type so JSON arrays deserialize into buddy lists.
 */
package com.sj.heartlandx.ui.compose.page

import com.sj.heartlandx.service.bean.BuddyData

class BuddyListTypeToken : com.google.gson.reflect.TypeToken<List<BuddyData>>()
