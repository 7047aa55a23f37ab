/*
 * Loads the audit check-item files and the configuration.json options file, each tied to a version
 * string, using an encrypted local cache before the server. Both loaders follow the same steps.
 * They read the cached file from the directory for the short version, decrypt it, and keep it only
 * if its stored version is at least the requested one. Otherwise they POST to the server, pass the
 * reply on, and write a non-empty reply back as an encrypted "version + delimiter + body" string.
 * The progress view given to the constructor is shown while a request runs and hidden in onFinish.
 */
package com.jalnedex.zzx.user.fragment.helper;

import android.content.Context;
import android.view.View;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.model.AuditInfo;
import com.jalnedex.zzx.user.model.CheckOptionMap;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.service.base.RemoteUtil;
import com.jalnedex.zzx.user.utils.AESUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.SDCardFileUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 审核相关配置的辅助类
 * 1、检查项列表 a.先从缓存里读取指定版本的配置文件。读取失败后再从服务器上读取，并存储到本地。
 * 2、检查项选项列表保存在configuration.json配置文件里
 */

public class AuditConfigHelper {

    private Context context;

    private View progressBar;


    private final static String TAG = "AuditConfigHelper";


    private static final String CONFIG_FILE_NAME = "configuration.json"; //配置文件的文件名
    /**
     * AES key that encodeCacheContent and decryptCacheContent use for every cached file.
     */
    private static final String ENCRYPT_KEY = "ENCRYPT_KEY_PLACEHOLDER";


    /**
     * Separates the version prefix from the body inside a cached string, so a cached file holds
     * "v2.1" + delimiter + body before it is encrypted.
     */
    private static final String VERSION_DEIIM = "||||||"; //版本号和文件内容之间的分隔符

    public AuditConfigHelper(Context context, View progressBar) {
        this.context = context;
        this.progressBar = progressBar;

    }


    public interface AuditPhaseListener {

        public void onAuditPhaseList(List<AuditInfo> list);
    }

    /**
     * The public entry always tries the cache first.
     */
    public void loadCheckItemList(final String phase, final String industryName, final
    CheckItemListener listener) {
        loadCheckItemList(true, phase, industryName, listener);
    }

    /**
     * 先从手机缓存里获取指定版本的检查项清单，如果获取失败，则从服务器端下载，并写入到缓存
     *
     * @param fromCache    为false时，表示直接从服务器端获取，跳过从手机缓存的读取
     * @param version
     * @param industryName
     * @param listener
     */
    private void loadCheckItemList(boolean fromCache, final String version, final String
            industryName, final CheckItemListener listener) {

        // Stays null when fromCache is false, which sends the call straight to the server branch
        // below.
        String content = null;
        if (fromCache) {
            if (cacheFileWithVersionExist(version, industryName)) {
                AppLog.LOG(TAG, industryName + " file exists in local cache. ");
                String encryptContent = SDCardFileUtils.readStringFromFile(getVersionBaseDir
                        (version), industryName);
                content = decryptCacheContent(encryptContent);
            } else {
                AppLog.LOG(TAG, industryName + " file doesn't exist in local cache. ");
            }
        }

        // The cache is used only when it decrypts to non-empty text whose stored version is not
        // older than the requested version; the prefix is removed before delivery.
        if (!CommonUtiles.isEmpty(content) && isUpdateToDate(version, content)) {
            AppLog.LOG(TAG, " file loaded from the local cache successfully. ");
            if (listener != null) {
                listener.onCheckItems(unwrapCacheContent(content));
            }
        } else {
            AppLog.LOG(TAG, " file doen't not exist or out of date in local cache. start to " +
                    "loaded it from the server. ");
            initCheckItemList(version, industryName, new CheckItemListener() {
                @Override
                public void onCheckItems(String content) {
                    // The caller gets the server reply first, including null after a server error;
                    // only non-empty replies are written to the cache.
                    if (listener != null)
                        listener.onCheckItems(content);

                    if (!CommonUtiles.isEmpty(content)) {
                        AppLog.LOG(TAG, industryName + " loaded from the server and will be " +
                                "written to local cache. ");
                        // The body is saved with the requested version in front of it, so the next
                        // load can compare versions in isUpdateToDate.
                        SDCardFileUtils.writeString2File(getVersionBaseDir(version), industryName,
                                encodeCacheContent(version, content));
                    }
                }
            });
        }
    }

    /**
     * If encryption throws, the unencrypted "version + delimiter + content" string is returned and
     * written as it is.
     */
    private static String encodeCacheContent(String version, String content) {
        String str = version + VERSION_DEIIM + content;
        try {
            return AESUtil.encrypt(ENCRYPT_KEY, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }


    /**
     * If decryption throws, the input comes back unchanged, so a file that was stored without
     * encryption is still readable.
     */
    private static String decryptCacheContent(final String content) {
        try {
            return AESUtil.decrypt(ENCRYPT_KEY, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;

    }

    /**
     * The delimiter must come after at least one character; when it is missing, or sits at index
     * 0, the whole string is returned.
     */
    private static String unwrapCacheContent(String content) {
        int pos = content.indexOf(VERSION_DEIIM);
        if (pos > 0) {
            pos = pos + VERSION_DEIIM.length();
            content = content.substring(pos);
        }

        return content;

    }

    private void initCheckItemList(final String version, final String industryName, final
    CheckItemListener listener) {
        final String urlTemplate = "https://api.audit-service.example/audit/get_file/{VERSION}/{FILE}";

        // The version and industry name are placed into the path as they are, with no encoding.
        String url = urlTemplate.replace("{VERSION}", version).replace("{FILE}", industryName);
        HashMap headers = new HashMap<>();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // The reply string goes to the listener unchanged; a server error delivers null so the
        // caller still gets a callback.
        RemoteUtil.sendPost(url, headers, new BaseServiceListener(context) {

            @Override
            public void onResult(String lastModify) {
                if (listener != null) {
                    listener.onCheckItems(lastModify);
                }
            }

            @Override
            public void onServerError(String errorCode, String errorMessage) {

                if (listener != null) {
                    listener.onCheckItems(null);
                }
            }

            @Override
            public void onFinish() {
                // Hides the progress view that was shown before the request was sent.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }


    private static String getVersionBaseDir(String version) {
        // Versions with the same major part share one directory: "V2.1" and "v2.7" both map to
        // ".../cache/v2".
        return "com.jalnedex.zzx.user/cache/" + getShortVersion(version);
    }

    /**
     * 获取简短的版本号，例如：V2.1，则返回“v2”
     *
     * @param version
     * @return
     */
    private static String getShortVersion(String version) {
        // An empty version falls back to "v1".
        if (CommonUtiles.isEmpty(version)) {
            return "v1";
        }
        version = version.toLowerCase();
        int pos = version.indexOf(".");
        // Only a dot after the first character splits the version, so "v3" stays "v3" and ".5" is
        // returned whole.
        if (pos > 0) {
            return version.substring(0, pos);
        }

        return version;

    }


    private static boolean cacheFileWithVersionExist(String version, String fileName) {
        return SDCardFileUtils.sdCardFileExist(getVersionBaseDir(version), fileName);
    }

    /**
     * Returns true when the version stored in the cached content is equal to or newer than the
     * requested serverVersion.
     */
    private static boolean isUpdateToDate(String serverVersion, String content) {
        if (CommonUtiles.isEmpty(serverVersion) || CommonUtiles.isEmpty(content)) {
            return false;
        }
        int pos = content.indexOf(VERSION_DEIIM);
        //version长度至少应该为2
        if (pos < 2) {
            // A delimiter at index 0 or 1 leaves no room for a prefix and a number, so such
            // content counts as stale.
            return false;
        }
        String localVersion = content.substring(0, pos);
        // The stored and the requested version may each start with "v" or
        // "V".
        if (!localVersion.startsWith("v") && !localVersion.startsWith("V")) {
            return false;
        }
        if (!serverVersion.startsWith("v") && !serverVersion.startsWith("V")) {
            return false;
        }

        // The dot-separated numbers after the prefix are compared in turn, a missing one as 0:
        // stored "v2.9" and requested "V2.10" give 9 < 10, so the file is downloaded again. The
        // defaults 0 and 99 make an unparseable version force a download.
        String[] localParts = localVersion.substring(1).split("\\.");
        String[] serverParts = serverVersion.substring(1).split("\\.");
        // Runs to the longer of the two part lists: stored "v2.1" against requested "v2.1.0"
        // compares 2=2, 1=1 and then 0=0.
        for (int i = 0; i < Math.max(localParts.length, serverParts.length); i++) {
            double localVerNo = i < localParts.length ? CommonUtiles.parseDouble(localParts[i], 0) : 0;
            double serverVerNo = i < serverParts.length ? CommonUtiles.parseDouble(serverParts[i], 99) : 0;
            AppLog.LOG(TAG, "localVerNo = " + localVerNo + " serverVerNo = " + serverVerNo);
            if (localVerNo != serverVerNo) {
                // The first part that differs decides: stored "v3" against requested "v2.5" gives
                // 3 > 2, so the cache is kept.
                return localVerNo > serverVerNo;
            }
        }
        // Every part matched, so the cached file counts as current.
        return true;

    }


    public interface CheckItemListener {

        //@param checkItems 检查项列表
        public void onCheckItems(String checkItems);
    }


    /**
     * 读取指定版本的检查选项内容。如果本地缓存中配置文件不存在或者版本太低，则从服务端重新获取，
     * 然后将新获取的数据保存到本地缓存中。
     *
     * @param version
     * @param listener
     */
    public void loadCheckOptionMap(final String version, final CheckOptionListener listener) {


        // Always starts from the cache; the configuration text, or null after a server error, is
        // parsed into a CheckOptionMap before it reaches the listener.
        loadConfiguration(true, version, new ConfigurationListener() {
            @Override
            void onConfiguration(String config) {
                if (listener != null)
                    listener.onCheckOptionMap(JsonParser.getInstnace().parseCheckOptionMap(config));
            }
        });

    }


    public interface CheckOptionListener {
        public void onCheckOptionMap(CheckOptionMap optionMap);
    }

    /**
     * Internal callback, kept separate from the public CheckOptionListener because it carries the
     * raw configuration text.
     */
    private static abstract class ConfigurationListener {

        abstract void onConfiguration(String config);
    }

    /**
     * Follows the same cache check and server fallback as loadCheckItemList, with the fixed file
     * name CONFIG_FILE_NAME in place of an industry name.
     */
    private void loadConfiguration(boolean fromCache, final String version, final
    ConfigurationListener listener) {
        String content = null;
        if (fromCache) {
            if (cacheFileWithVersionExist(version, CONFIG_FILE_NAME)) {
                AppLog.LOG(TAG, CONFIG_FILE_NAME + " file exists in local cache. ");
                String encryptContent = SDCardFileUtils.readStringFromFile(getVersionBaseDir
                        (version), CONFIG_FILE_NAME);
                content = decryptCacheContent(encryptContent);
            } else {
                AppLog.LOG(TAG, CONFIG_FILE_NAME + " file doesn't exist in local cache. ");
            }
        }

        if (!CommonUtiles.isEmpty(content) && isUpdateToDate(version, content)) {
            AppLog.LOG(TAG, " file loaded from the local cache successfully. ");
            if (listener != null)
                listener.onConfiguration(unwrapCacheContent(content));
        } else {
            AppLog.LOG(TAG, " file doen't not exist or out of date in local cache. start to " +
                    "loaded it from the server. ");
            initConfiguration(version, new ConfigurationListener() {
                @Override
                public void onConfiguration(String content) {
                    if (listener != null)
                        listener.onConfiguration(content);
                    // Only non-empty server replies are cached, so a failed request leaves the
                    // existing file as it is.
                    if (!CommonUtiles.isEmpty(content)) {
                        AppLog.LOG(TAG, CONFIG_FILE_NAME + " loaded from the server and will be " +
                                "written to local cache. ");
                        SDCardFileUtils.writeString2File(getVersionBaseDir(version),
                                CONFIG_FILE_NAME, encodeCacheContent(version, content));
                    }
                }
            });
        }
    }


    private void initConfiguration(final String version, final ConfigurationListener listener) {
        final String urlTemplate = "https://api.audit-service.example/audit/configuration/{VERSION}";


        // Only the version goes into this path; the configuration file name is not part of the
        // request.
        String url = urlTemplate.replace("{VERSION}", version);
        HashMap headers = new HashMap<>();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        RemoteUtil.sendPost(url, headers, new BaseServiceListener(context) {

            @Override
            public void onResult(String json) {
                if (listener != null) {
                    listener.onConfiguration(json);
                }
            }

            @Override
            public void onServerError(String errorCode, String errorMessage) {
                if (listener != null) {
                    // Null is delivered on a server error so that loadCheckOptionMap's listener is
                    // still called.
                    listener.onConfiguration(null);
                }
            }

            @Override
            public void onFinish() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }
}
