package com.calvotix.customer.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.calvotix.customer.utils.BitmapUtils;
import com.calvotix.customer.utils.CacheUtils;

import java.io.IOException;

/**
 * Decodes every path not yet loaded, appending each bitmap and caching it under its file name
 * without extension.
 */
class BitmapLoadRunnable implements Runnable {

    BitmapLoadRunnable(ReportActivity.GoodsImageAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void run() {//重写run方法，在该方法中添加要执行的操作

        Bitmap bitmap = null;

        // counter is the number of paths already tried, so a later run decodes only newly added
        // paths, and a path that cannot be read is passed over.
        while( BitmapUtils.counter != BitmapUtils.paths.size() ){
            try {
                String path = BitmapUtils.paths.get(BitmapUtils.counter++);
                System.out.println(path);
                bitmap = BitmapUtils.decodeFileScaled(path);

                BitmapUtils.bitmaps.add(bitmap);
                CacheUtils.saveBitmap(bitmap, path.substring(path.lastIndexOf("/")+1, path.lastIndexOf(".")));

                Message msg = new Message();
                msg.what = 1;
                adapter.handler.sendMessage(msg);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // A final refresh is sent even when no path was decoded.
        Message msg = new Message();
        msg.what = 1;
        adapter.handler.sendMessage(msg);

    }

    final ReportActivity.GoodsImageAdapter adapter;
}
