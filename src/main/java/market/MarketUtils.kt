/*
 * Two stateless helpers for store apps. One reads a package's version code, with -1 for a package
 * that is absent. The other sends a VIEW intent for a store uri, pinned to a single store package.
 */
package market

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * App-store helpers: which version of a store app is installed, and opening a store page in it.
 */
object MarketUtils {

    /** The installed version code of a package, or -1 when it is not installed. */
    @JvmStatic
    fun getPackageVersionCode(context: Context, packageName: String): Long {
        return try {
            // Only NameNotFoundException becomes -1; any other failure propagates to the caller.
            context.packageManager.getPackageInfo(packageName, 0).longVersionCode
        } catch (e: PackageManager.NameNotFoundException) {
            -1L
        }
    }

    /** Opens the uri in the given store app; false when it could not be started. */
    @JvmStatic
    fun openMarket(context: Context, uri: Uri, marketPackage: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // setPackage limits resolution to that one store, so no chooser appears. If the package is
        // absent or can't handle the uri, startActivity throws and false is returned.
        intent.setPackage(marketPackage)
        // NEW_TASK lets context be a non-Activity context, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
