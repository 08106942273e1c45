package com.velviria.core.action.downloader.bizs;

public final class DownloadInfo {
    public int progress;
    public int totalSize;
    public String fileName;
    public String filePath;
    public boolean finished;
}
