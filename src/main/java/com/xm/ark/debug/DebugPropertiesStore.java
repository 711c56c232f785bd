/*
 * Lazily created singleton that reads and writes string properties in a file under a directory on
 * external storage. getProperty and setProperty act only in debug mode and when a permission
 * checked through PermissionUtils is granted; otherwise the read returns its default and the write
 * does nothing. Each key gets AdCoreManager's product id appended before use, so products sharing
 * the file keep separate values. setProperty makes sure the directory and file exist, then
 * storeProperty loads the whole file, sets one entry and writes every entry back.
 */
package com.xm.ark.debug;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/** 
 * 调试属性读写类 
 */  
public class DebugPropertiesStore {

    /**
     * 属性文件所在目录 
     */
    private String externalDirPath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("");

    /** 
     * 属性文件路径 
     */  
    private String propertiesFilePath = externalDirPath + File.separator + StringDecoder.decode("");

    private DebugPropertiesStore() {
    }

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile DebugPropertiesStore instance = null;

    private void storeProperty(String path, String key, String value) {
        if (AdCoreManager.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(""))) {
            Properties properties = new Properties();
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream = new FileInputStream(path);
                properties.load(inputStream);
                // The output stream is opened only after load has read the file, because opening
                // it truncates the file; the old entries survive because they are already held in
                // properties.
                outputStream = new FileOutputStream(path);
                properties.setProperty(key, value);
                properties.store(outputStream, StringDecoder.decode("") + key +
                        StringDecoder.decode(""));
            } catch (IOException ignored) {
            } finally {
                // An IOException ends the write without any report, and this block still closes
                // whichever streams were opened.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (Exception ignored) {
                }
            }
        }
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /** 
     *  
     * @return instance 返回当前实例  
     */  
    public static DebugPropertiesStore getInstance() {
        if (instance == null) {
            synchronized (DebugPropertiesStore.class) {
                if (instance == null) {
                    instance = new DebugPropertiesStore();
                }
            }
        }
        return instance;
    }

    /** 
     * 根据key获取value值,如果读取不到，则返回defaultValue  
     */  
    public synchronized String getProperty(String key, String defaultValue) {
        if (!AdCoreManager.isDebugMode()) {
            return defaultValue;
        }
        if (PermissionUtils.isGranted(StringDecoder.decode(""))) {
            Properties properties = new Properties();
            // 使用InPutStream读取properties文件  
            try (FileInputStream is = new FileInputStream(propertiesFilePath)) {
                properties.load(is);
                // For example, key "mode" with product id "101" reads the entry "mode101"; a
                // missing entry, or any failure to open or parse the file, yields defaultValue.
                return properties.getProperty(key + AdCoreManager.getProductId(), defaultValue);
            } catch (Exception ignored) {
            }
        }
        return defaultValue;
    }

    /** 
     * 设置key-value到properties文件中  
     */  
    public synchronized void setProperty(String key, String value) {
        if (!AdCoreManager.isDebugMode()) {
            return;
        }
        if (PermissionUtils.isGranted(StringDecoder.decode(""))) {
            File files = new File(externalDirPath);
            if (!files.exists()) {
                // mkdir creates only the last directory level, so this works only when the parent
                // directory already exists.
                files.mkdir();
            }
            File file = new File(propertiesFilePath);
            if (!file.exists()) {
                try {
                    // Creating an empty file first lets storeProperty's FileInputStream open it on
                    // first use instead of failing.
                    file.createNewFile();
                } catch (IOException ignored) {
                }
            }
            storeProperty(propertiesFilePath,
                    key + AdCoreManager.getProductId(), value);
        }
    }

}
