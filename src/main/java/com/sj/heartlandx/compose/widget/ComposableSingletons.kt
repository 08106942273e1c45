package com.sj.heartlandx.compose.widget
