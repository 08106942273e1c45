/*
 * Streams an OkHttp response body into a file and returns it, reporting progress on the UI thread
 * after each chunk. The target directory and name come from the targetDir and fileName fields when
 * set, otherwise from external storage and the response. These defaults are written back into the
 * fields, so the same instance reuses them later. The resolved path must stay inside the
 * directory, any existing file there is deleted, and then the body is copied in 8192-byte reads.
 */
package download2;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okgo.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

import app.net.callback.Callback;

/**
 * 下载任务-转化
 * 执行具体的下载逻辑
 */
public final class FileDownloadConverter implements ResponseConverter<File> {

    /**
     * Appended to the external storage directory when targetDir is empty.
     */
    public static final String DOWNLOAD_PATH = File.separator + "download" + File.separator;
    /**
     * 下载回调
     */
    public Callback listener;
    /**
     * 目标文件夹路径
     */
    public String targetDir;
    /**
     * 目标文件名称
     */
    public String fileName;

    @Override
    public final File convertResponse(Response response) throws Throwable {
        //处理下载相关参数
        String url = response.request().url().toString();
        if (TextUtils.isEmpty(targetDir)) {
            targetDir = Environment.getExternalStorageDirectory() + DOWNLOAD_PATH;
        }
        if (TextUtils.isEmpty(fileName)) {
            String netFileName = HttpUtils.getNetFileName(response, url);
            // getName keeps only the last path segment, so a network name like a/b/report.pdf
            // becomes report.pdf.
            fileName = netFileName == null ? null : new File(netFileName).getName();
        }
        //创建对应目录及重置文件（文件已存在则删除旧文件）
        File targetFolder = new File(targetDir);
        IOUtils.createFolder(targetFolder);
        File targetFile = new File(targetFolder, fileName);
        // Canonical paths catch names such as ../x, which with targetDir /s/download/ resolves to
        // /s/x and is rejected.
        if (!isInsideFolder(targetFolder, targetFile)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        // The old file is removed before the body is checked, so a null body still deletes it and
        // then returns null.
        IOUtils.delFileOrFolder(targetFile);
        //下载操作
        byte[] buffer = new byte[8192];
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            ResponseBody body = response.body();
            if (body == null) {
                return null;
            }
            inputStream = body.byteStream();
            //下载进度监听
            Progress progress = new Progress();
            progress.totalSize = body.contentLength();
            progress.fileName = fileName;
            progress.filePath = targetFile.getAbsolutePath();
            progress.status = 2;
            progress.url = url;
            progress.tag = url;
            //开始读取，更新进度
            fileOutputStream = new FileOutputStream(targetFile);
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
                Progress.changeProgress(progress, len, new Progress.a_2() {
                    @Override
                    public final void a(Progress progress) {
                        HttpUtils.runOnUiThread(new com.lzy.okgo.request.base.a_2(FileDownloadConverter.this, 3, progress));
                    }
                });
            }
            fileOutputStream.flush();
        } finally {
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(fileOutputStream);
        }
        return targetFile;
    }

    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        // The trailing separator stops sibling prefixes from passing; e.g. /s/downloads/x would
        // otherwise match base /s/download.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }
}
