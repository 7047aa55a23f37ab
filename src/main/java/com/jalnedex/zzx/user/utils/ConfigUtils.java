/*
 * Reads one value from a properties file found through the context class loader's resources. The
 * file is opened, loaded and closed again on every call; nothing is cached between calls.
 */
package com.jalnedex.zzx.user.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Properties文件配置配置工具类
 */
public class ConfigUtils {
    /**
     * 根据文件名，以及文件里面的key，返回对应的值
     * 
     * @param fileName
     *            文件的名字
     * @param key
     *            key值
     * @return value 返回key对应的value，如果未获取到，返回的是null。
     */
    public static String getProperty(String fileName, String key) {

        InputStream is = null;
        Properties p = new Properties();
        try {
            is = Thread.currentThread().getContextClassLoader()
                    .getResourceAsStream(fileName);
            // A missing resource leaves p empty, so the key lookup below returns null.
            if (is != null) {
                p.load(is);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return p.getProperty(key);
    }
}
