package app.base

import android.app.Application

/** The application type the crash handler reports with; MainApplication is the app's. */
open class BaseApplication : Application()
