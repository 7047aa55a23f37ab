/*
 * Writes log messages both to the Android log and, when a storage path is available, to a text
 * file for each day. The error and info methods send each message to logcat, then build a dated
 * file name under LOG_PATH and pass it to log, which appends one timestamped line. If LOG_PATH is
 * null, the file step is skipped and only logcat gets the message.
 */
package com.jalnedex.zzx.user.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志存储
 */
public class LogUtils {
    /**
     * Worked out once, when the class loads. It stays null when SDCardFileUtils reports no card
     * path, and both public writers check for that before touching files.
     */
    public static String LOG_PATH = SDCardFileUtils.getSDCardPath() == null ? null : SDCardFileUtils.getSDCardPath() + "cn.ibm.pob/" + "log/";

    public static void e(Context context, String flag, String strMsg) {
        Log.e(flag, strMsg);
        if (LOG_PATH == null)
            return;
        // The file name is LOG_PATH, then the current date as yyyy-MM-dd, then pob_error.txt, so
        // errors logged on the same day go into one file.
        String logPath = LOG_PATH + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + "pob_error.txt";
        log(logPath, flag, strMsg);
    }

    /**
     * 写log文件
     */
    public static void i(Context context, String flag, String strMsg) {
        // If Log.i throws, the message goes to System.out instead; the finally block still appends
        // it to the daily pob_log.txt file either way.
        try {
            Log.i(flag, strMsg);
        } catch (Exception e) {
            System.out.println(flag + "   " + strMsg);
        } finally {
            if (LOG_PATH != null) {
                String strPath = LOG_PATH + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + "pob_log.txt";
                log(strPath, flag, strMsg);
            }
        }
    }

    public static void i(String flag, String strMsg) {
        // Passes a null Context, which the three-argument overload accepts because it never reads
        // its context.
        i(null, flag, strMsg);
    }

    /**
     * Appends one line, built as timestamp, three spaces, flag, two spaces, message, then a CR and
     * LF pair. It opens the file in append mode so earlier lines are kept. IOExceptions are
     * printed and swallowed, so logging never reaches the caller as an exception.
     */
    private static void log(String strPath, String flag, String strMsg) {
        BufferedWriter bw = null;
        try {
            // The final path comes from SDCardFileUtils rather than from strPath itself, and that
            // returned path is the file opened.
            String strFilePath = SDCardFileUtils.writeFile2SDCard(strPath);
            File fPath = new File(strFilePath);
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fPath, true)));

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date curDate = new Date();

            String strContent = formatter.format(curDate) + "   " + flag + "  " + strMsg;

            bw.write(strContent);
            bw.write("\r");
            bw.write("\n");
            bw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    // Closing runs in finally, so the stream is released even when a write fails.
                    bw.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 计算log文件的大小 B 用 long
     */
    long getFileSize(File f)// 取得文件大小
    {
        // Stays 0 when the file cannot be opened, so 0 also means failure.
        long size = 0;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            // Uses the stream's available() count as the size.
            size = fis.available();
        } catch (IOException e) {
            System.out.println("IO Error!");
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return size;
    }

}
