package com.sj.heartlandx.ui.vm

import com.sj.heartlandx.bean.RelationshipsData
import reflect.TypeHolder

/**
 * The subclass captures RelationshipsData as the type the Gson converter parses into.
 */
class RelationshipsDataType : TypeHolder<RelationshipsData>()
