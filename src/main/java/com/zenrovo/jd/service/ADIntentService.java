/*
 * IntentService runs onHandleIntent on its own worker thread, one intent at a time, so the
 * blocking execute call and the file copy stay off the main thread.
 */
package com.zenrovo.jd.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载启动页广告图（extras downUrl、adDir、fileName）到 adDir/fileName，成功后删掉目录里的旧图，下次启动显示。
 */
public class ADIntentService extends IntentService {

    public ADIntentService() {
        super("ADIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) return;
        String downUrl = intent.getStringExtra("downUrl");
        String adDir = intent.getStringExtra("adDir");
        String fileName = intent.getStringExtra("fileName");
        // A missing extra ends the request silently.
        if (downUrl == null || adDir == null || fileName == null) return;

        File dir = new File(adDir);
        File file = new File(dir, fileName);
        // 先写临时文件，下完再改名，半截的图不会被启动页当成广告
        File temp = new File(dir, fileName + ".tmp");
        Request request = new Request.Builder().url(downUrl).build();
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            // A failed status or empty body returns before anything on disk changes, so the
            // current ad stays.
            if (!response.isSuccessful() || response.body() == null) return;
            dir.mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            // If the rename fails the old ad is kept, and the finally block removes the temp file.
            if (!temp.renameTo(file)) return;
            // Deletes every other file in adDir, so the directory should hold only ad images;
            // listFiles gives null on an I/O error.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File old : files) {
                    if (!old.equals(file)) old.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path; after a successful rename temp no longer exists and delete just
            // returns false.
            temp.delete();
        }
    }
}
