/*
 * Subclasses MainApplication without adding any members, so all startup behavior is inherited.
 */
package com.sj.heartlandx

import app.startup.MainApplication

class ZXApplication: MainApplication() {

}
