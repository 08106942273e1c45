/*
 * Gson-mapped holder for three optional resource entries read from the JSON keys hy, fw and gj.
 */
package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName as b_2

data class MineTabResourceData(
      @b_2("hy")
      val hy: CommonResourceData?,
      @b_2("fw")
      val fw: CommonResourceData?,
      @b_2("gj")
      val gj: CommonResourceData?
)
