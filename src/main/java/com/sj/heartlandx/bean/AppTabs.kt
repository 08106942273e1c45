/*
 * Declares an empty class with no fields or methods.
 */
package com.sj.heartlandx.bean

class AppTabs {
}
