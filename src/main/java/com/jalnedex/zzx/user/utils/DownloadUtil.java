/*
 * Downloads a URL into a directory under external storage with OkHttp, reporting progress and
 * outcome through OnDownloadListener. get returns one shared instance, created on first use, that
 * holds a single OkHttpClient. download only enqueues the call and returns at once; the listener
 * callbacks then run on OkHttp's background thread, not the caller's. The file is named after the
 * URL's last path segment and written in 2048-byte chunks.
 */
package com.jalnedex.zzx.user.utils;

import android.os.Environment;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载器
 */

public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url      下载连接
     * @param saveDir  储存下载文件的SDCard目录
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        // Request.Builder.url throws IllegalArgumentException on the caller's thread for a URL it
        // cannot parse, before anything is enqueued.
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors and timeouts end here; onDownloadFailed carries no cause.
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // A non-2xx response reports failure; the finally block still closes the body
                    // stream opened above.
                    if (!response.isSuccessful()) {
                        listener.onDownloadFailed();
                        return;
                    }
                    long total = response.body().contentLength();
                    // 储存下载文件的目录
                    String savePath = isExistDir(saveDir);
                    File file = new File(savePath, getNameFromUrl(url));
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Bytes so far over Content-Length, truncated by the int cast: 2048 of
                        // 10000 bytes gives 20.48, reported as 20, and the last chunk gives 100.
                        // It fires once per chunk, so the same value can repeat.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file.getPath());
                } catch (Exception e) {
                    listener.onDownloadFailed();
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * 在外部存储下创建目录（创建失败时创建同名文件），返回其绝对路径
     */
    private String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File file = new File(Environment.getExternalStorageDirectory(), saveDir);
        // mkdirs returns false when the directory already exists as well as on failure;
        // createNewFile then does nothing for an existing directory, and the path is returned
        // either way.
        if (!file.mkdirs()) {
            file.createNewFile();
        }
        return file.getAbsolutePath();
    }


    /**
     * 从下载连接中解析出文件名
     */
    @NonNull
    private String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(String filePAth);

        /**
         * @param progress
         * 	正在下载     
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
