/*
 * Saves a response body as a file through a FileDownloadConverter set up with the target
 * directory, the file name and this callback as its listener.
 */
package app.net.callback;

import java.io.File;

import okhttp3.Response;

import download2.FileDownloadConverter;

/**
 * <b>下载文件的基类</b>
 */
public abstract class FileCallback extends AbstractCallback<File> {

    public final FileDownloadConverter fileConverter;

    public FileCallback(String targetDir, String fileName) {
        fileConverter = new FileDownloadConverter();
        fileConverter.targetDir = targetDir;
        fileConverter.fileName = fileName;
        fileConverter.listener = this;
    }

    @Override
    public final File convertResponse(Response response) throws Throwable {
        File file = fileConverter.convertResponse(response);
        // The response is closed only after the converter has returned the file.
        response.close();
        return file;
    }

}
