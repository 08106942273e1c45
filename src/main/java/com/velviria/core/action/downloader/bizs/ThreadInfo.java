/*
 * A plain holder with public fields and no logic; callers fill and read it directly.
 */
package com.velviria.core.action.downloader.bizs;

/**
 * One download thread's row of thread_info: the thread id, the url of its download and the byte
 * position it resumes from.
 */
public final class ThreadInfo {
    public String id;
    public String baseUrl;
    public int start;
}
