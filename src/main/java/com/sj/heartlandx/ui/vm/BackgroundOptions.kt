package com.sj.heartlandx.ui.vm

/**
 * The backgrounds an anniversary event can take, as image urls. The empty url is "no background"
 * (the picker cell shows its placeholder).
 */
class BackgroundOptions : ArrayList<String>(listOf(""))
