/*
 * Wraps a Context so database files go into an mmdatabases directory under external storage
 * instead of the app's own database directory. getDatabasePath creates that directory and an empty
 * file when needed. It falls back to the wrapped context's path when storage is not mounted or the
 * file cannot be created. Both openOrCreateDatabase overloads open whatever path it returns.
 */
package com.calvotix.customer.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 将数据库保存到SD卡的 mmdatabases 目录
 *
 */

public class SdCardDatabaseContext extends ContextWrapper{

    public SdCardDatabaseContext(Context context) {
        super(context);
    }

    @Override
    public File getDatabasePath(String name) {
        File result = null;

        // 判断SD卡是否存在
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState());

        if (!sdCardExist) { // 不存在SD卡
            Log.e("SD卡管理：", "SD卡不存在，请加载SD卡");
        } else {
            // 获取SD卡路径
            String dbDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            dbDir += "/mmdatabases"; // 数据库所在目录
            // For the name mm.db this gives <external storage root>/mmdatabases/mm.db.
            String dbPath = dbDir + "/" + name;// 数据库路径
            // 判断目录是否存在，不存在则创建该目录
            File dirFile = new File(dbDir);
            // If mkdirs fails, createNewFile below throws or returns false, which leads to the
            // fallback path.
            if (!dirFile.exists())
                dirFile.mkdirs();
            // 数据库文件是否创建成功
            boolean isFileCreateSuccess = false;

            // 判断文件是否存在，不存在则创建该文件
            File dbFile = new File(dbPath);
            if (!dbFile.exists()) {
                try {
                    isFileCreateSuccess = dbFile.createNewFile();// 创建文件
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else
                isFileCreateSuccess = true;

            // 返回数据库文件对象
            if (isFileCreateSuccess)
                result = dbFile;
        }
        // 没有SD卡或创建失败时，使用应用自己的数据库目录
        return result != null ? result : super.getDatabasePath(name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {
        // The mode and factory arguments are not used. The file from getDatabasePath is opened
        // with no cursor factory.
        return SQLiteDatabase.openOrCreateDatabase(
                this.getDatabasePath(name), null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // Behaves like the three-argument overload, and errorHandler is likewise not passed on.
        return SQLiteDatabase.openOrCreateDatabase(this.getDatabasePath(name),
                null);
    }
}
