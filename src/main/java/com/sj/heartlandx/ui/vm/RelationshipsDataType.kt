/*
 * Keeps the RelationshipsData type for Gson's response converter in loadRelationships.
 */
package com.sj.heartlandx.ui.vm

import com.sj.heartlandx.bean.RelationshipsData
import com.google.gson.reflect.TypeToken

class RelationshipsDataType : TypeToken<RelationshipsData>()
