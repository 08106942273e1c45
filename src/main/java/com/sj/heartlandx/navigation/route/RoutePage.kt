/*
 * Marks route page types as both Parcelable and Serializable.
 */
package com.sj.heartlandx.navigation.route

import android.os.Parcelable
import java.io.Serializable

interface RoutePage : Parcelable, Serializable
