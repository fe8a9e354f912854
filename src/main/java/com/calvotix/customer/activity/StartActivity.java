/*
 * Splash screen that fades its layout in over two seconds while a background thread fetches the
 * server address. The thread reads a JSON file, builds the server URL from its host and port
 * fields, saves the parts to UserPrefs and only then asks AppUpdater for version information. A
 * missing response or bad JSON ends the thread early, so nothing is stored and no version check is
 * made.
 */
package com.calvotix.customer.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.calvotix.customer.R;
import com.calvotix.customer.utils.AppUpdater;
import com.calvotix.customer.utils.HttpUtils;
import com.calvotix.customer.utils.UserPrefs;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/** 启动欢迎界面 */
public class StartActivity extends Activity {
    boolean finished = false;
    Context context;
    AppUpdater updater;

    /** 设置界面的动画时间和变换 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(this, R.layout.start_layout, null);
        setContentView(contentView);
        context = StartActivity.this;
        updater = new AppUpdater(context);
        // 获取服务器地址，之后再查询版本
        new QueryServerUrlThread().start();
        // 使用一个动画，在两秒时间淡入
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        // The fade runs from 30% to full opacity over 2000 ms; the listener attached below is
        // given this activity.
        alphaAnimation.setDuration(2000);
        // 设置淡入动画及其监听器
        contentView.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new SplashAnimationListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private class QueryServerUrlThread extends Thread {
        @Override
        public void run() {
            // The thread runs off the main thread because the HTTP request blocks until the
            // response arrives.
            String urlString = "http://www.scan-service.example/server.json";
            byte[] body = HttpUtils.httpGet(urlString);
            if (body == null) {
                Log.e("QueryServerUrlThread", "网络错误，没有收到服务器响应");
                return;
            }
            try {
                String resp = new String(body, "UTF-8");
                JSONObject json = new JSONObject(resp);
                String serverUrl = "http://" + json.optString("serverIP") + ":"
                        + json.optString("port") + "/lordevex/";
                Log.i("QueryServerUrlThread", "serverUrl === " + serverUrl);
                UserPrefs.setServerUrl(context, serverUrl);
                UserPrefs.setServerIp(context, json.optString("serverIP"));
                // optInt yields 0 when the port is missing or not a number.
                UserPrefs.setServerPort(context, json.optInt("port"));
                UserPrefs.setUrlPath(context, "/lordevex/");
                // Called only after all server values are saved, so the version request runs after
                // the new address is stored.
                updater.requestVersionInfo();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
