/*
 * Measures and empties the app's internal cache directory and, when present, the external one.
 */
package com.sj.heartlandx.service.manage

import android.content.Context
import android.text.format.Formatter
import java.io.File

/**
 * The app's disposable cache: the internal and the external cache directories.
 */
object CacheHelper {

    /** Size of both cache directories, formatted for display (e.g. "1.2 MB"). */
    fun getCacheSize(context: Context): String {
        val size = cacheDirs(context).sumOf { sizeOf(it) }
        return Formatter.formatFileSize(context, size)
    }

    /** Deletes the contents of both cache directories; the directories themselves stay. */
    fun clearCache(context: Context) {
        // An unreadable directory is skipped; deleteRecursively goes on past files it cannot
        // remove, and its result is ignored.
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    /**
     * externalCacheDir is null when shared storage is unavailable, and listOfNotNull drops it.
     */
    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    /**
     * Files of 100 and 250 bytes inside a subfolder sum to 350; an unreadable directory counts as
     * 0.
     */
    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()
}
