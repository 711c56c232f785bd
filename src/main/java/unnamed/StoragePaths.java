package unnamed;

import android.os.Environment;

import com.quavafen.callshow.StringDecoder;

import java.io.File;

/**
 * 存储的目录常量
 */
public interface StoragePaths {
    // sd卡根目录
    String externalStorageDir = Environment.getExternalStorageDirectory().getPath();
    // sd卡根目录下的子目录
    String storageSubDir = externalStorageDir + File.separator
        + StringDecoder.decode("");
}
