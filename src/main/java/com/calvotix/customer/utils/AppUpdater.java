/*
 * Checks a server for a newer build of this app, asks the user, downloads the APK to external
 * storage and passes it to the package installer. requestVersionInfo starts VersionCheckThread,
 * which fetches the version record, stores its description, download URL and version code in this
 * object, then messages UpdateHandler. That handler runs the dialogs, toasts and the install step
 * on its own looper's thread. Confirming the update dialog starts DownloadThread, which streams
 * the file, reports progress through downloadProgress and signals installApk at end of stream. The
 * check must finish first, since downloadUrl starts null.
 */
package com.calvotix.customer.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.android.volley.RequestQueue;
import com.calvotix.customer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.LORDEVEX.models.dao.TversionInfo;
import org.LORDEVEX.models.message.ShareVersionReqInfo;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdater {

    /**
     * The messages that UpdateHandler handles.
     */
    static final int MSG_MALFORMED_URL = -1;
    /**
     * Values must stay distinct from each other and from the literal cases 3 and 10 that
     * UpdateHandler also switches on; MSG_TIMEOUT is sent for any IOException during download, not
     * only a timeout.
     */
    static final int MSG_SERVER_UNAVAILABLE = -2;
    static final int MSG_TIMEOUT = 0;
    static final int MSG_DOWNLOAD_PROGRESS = 1;
    static final int MSG_DOWNLOAD_DONE = 2;
    static final int MSG_SHOW_MESSAGE = 4;
    static final int MSG_NO_UPDATE = 5;
    static final int MSG_UPDATE_AVAILABLE = 6;

    /**
     * Assigned by showDownloadDialog before the download starts; UpdateHandler copies
     * downloadProgress, a percentage written by the download thread, into it.
     */
    ProgressBar progressBar;
    int downloadProgress;

    /**
     * Stays 0 until a response carrying a versionCode arrives, so isUpdateAvailable is false
     * before any check.
     */
    private int serverVersionCode;
    /**
     * Set by DownloadThread before it can send MSG_DOWNLOAD_DONE, which is what leads to
     * installApk reading it.
     */
    private String downloadDir;
    private RequestQueue requestQueue;
    private String updateDescription;
    /**
     * Filled from urlStr by VersionCheckThread; DownloadThread uses it both for the host and port
     * that scope the credentials and for the GET request.
     */
    private String downloadUrl = null;

    Context context;
    Dialog updateDialog;
    Dialog downloadDialog;

    /**
     * Set by DownloadCancelListener; DownloadThread checks it after writing each chunk and stops
     * reading once it is true.
     */
    boolean cancelDownload = false;

    /**
     * The no-argument Handler binds to the looper of the thread constructing AppUpdater, so that
     * thread needs a looper, and all UI work lands there.
     */
    private Handler handler = new UpdateHandler(this);

    HashMap<String, String> headers;

    public AppUpdater(Context context){
        this.context = context;
    }

    /**
     * The network call runs on a new thread; results come back only as handler messages, and a
     * null, empty or unparseable response produces none.
     */
    public void requestVersionInfo() {
        ShareVersionReqInfo versionReqInfo = new ShareVersionReqInfo();
        versionReqInfo.setOsType(1);
        versionReqInfo.setSystemType(2);
        VersionCheckThread versionCheckThread = new VersionCheckThread(versionReqInfo);
        versionCheckThread.start();
    }

    /**
     * Called from VersionCheckThread, so it posts the outcome instead of touching UI directly.
     */
    public void  notifyUpdateResult(){
        Log.e("updateThread", " checkUpdate");
        Log.e("updateThread", isUpdateAvailable() + " === isUpdate");
        if (isUpdateAvailable()) {
            handler.sendEmptyMessage(MSG_UPDATE_AVAILABLE);
        } else {
            Log.e("updateThread", "最新版本");
            handler.sendEmptyMessage(MSG_NO_UPDATE);
        }
    }

    /**
     * Strict comparison: installed 7 and server 8 gives true, 8 and 8 gives false; a failed local
     * lookup counts as 0, making any positive server code look newer.
     */
    public boolean isUpdateAvailable() {
        int versionCode = getLocalVersionCode(context);
        Log.i("acme", "versionCode=" + versionCode);
        Log.i("acme", "serverVersionCode=" + serverVersionCode);
        if (versionCode < serverVersionCode) {
            Log.i("acme", "isUpdate");
            return true;
        }
        return false;
    }

    private int getLocalVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            Log.v("acme", "package name = " + packageInfo.packageName);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Builds the dialog once and caches it, so its text is the updateDescription present at the
     * first call; later calls only reshow it if hidden. The system-alert window type lets a dialog
     * built on the application context appear without an Activity window.
     */
    public void showUpdateDialog(){
        if (updateDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context.getApplicationContext());
            builder.setTitle(R.string.soft_update_title);
            builder.setMessage(R.string.soft_update_info);
            builder.setMessage(updateDescription);

            builder.setPositiveButton(R.string.soft_update_updatebtn, new UpdateConfirmListener(this));
            builder.setNegativeButton(R.string.soft_update_later, new UpdateLaterListener(this));

            updateDialog = builder.create();
            updateDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            updateDialog.setCanceledOnTouchOutside(false);
        }

        if (!updateDialog.isShowing()) { updateDialog.show(); }
    }

    /**
     * Creates a fresh dialog on every call, then starts the download; progressBar must be assigned
     * before startDownload because progress messages write into it. Back and outside touches
     * cannot close the dialog, leaving the cancel button or DownloadThread's final dismiss.
     */
    final void showDownloadDialog(){
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(context.getApplicationContext());
        dlgBuilder.setTitle(R.string.soft_updating);

        final LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        progressBar = (ProgressBar) v.findViewById(R.id.update_progress);

        dlgBuilder.setView(v);

        dlgBuilder.setNegativeButton(R.string.soft_update_cancel, new DownloadCancelListener(this));
        downloadDialog = dlgBuilder.create();
        downloadDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setCancelable(false);
        downloadDialog.show();

        startDownload();
    }

    private synchronized void startDownload() {
        DownloadThread downloadThread = new DownloadThread();
        downloadThread.start();
    }

    final void installApk() {
        Log.i("acme", "installApk");
        File file = new File(downloadDir, "AcmeCustomer.apk");
        if (file.exists() && isSignedLikeInstalledApp(file)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    /**
     * Accepts the archive only if it declares this app's package name and its signer set equals
     * the installed app's; comparing HashSets ignores order and duplicates. Missing archive info,
     * empty or null signature arrays, or a failed lookup of the installed package give false.
     */
    private boolean isSignedLikeInstalledApp(File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Reports each outcome by handler message and dismisses the download dialog after normal
     * completion or a caught exception; if external storage is not mounted, nothing is downloaded
     * and only the dismiss runs.
     */
    private class DownloadThread extends Thread {
        @Override
        public void run() {
            try {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    downloadDir = sdpath + "acme/download";

                    URL url = new URL(downloadUrl);
                    // Connect and read timeouts are both 30000 ms, i.e. 30 seconds; exceeding
                    // either surfaces as an IOException and thus MSG_TIMEOUT.
                    int timeoutConnection = 30000;
                    DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
                    defaultHttpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
                            timeoutConnection);

                    // Set the default socket timeout (SO_TIMEOUT)
                    // in milliseconds which is the timeout for waiting for data.
                    defaultHttpClient.getParams().setParameter(
                            CoreConnectionPNames.SO_TIMEOUT, 30000);
                    // url.getPort() is -1 when the URL names no port, which AuthScope treats as
                    // any port on that host.
                    defaultHttpClient.getCredentialsProvider().setCredentials(
                            new AuthScope(url.getHost(), url.getPort()),
                            new UsernamePasswordCredentials("YOUR_USERNAME", "YOUR_PASSWORD"));

                    HttpGet getRequest = new HttpGet(downloadUrl);
                    HttpResponse getResponse = defaultHttpClient.execute(getRequest);
                    Log.i("acme", "StatusCode == " + getResponse.getStatusLine().getStatusCode());
                    if(getResponse.getStatusLine().getStatusCode() == 200) {
                        HttpEntity entity = getResponse.getEntity();
                        long length = entity.getContentLength();

                        InputStream is = entity.getContent();
                        FileOutputStream fileOutputStream = null;

                        File file = new File(downloadDir);
                        // If the folder cannot be created, opening the output stream throws and
                        // the IOException branch reports MSG_TIMEOUT.
                        if (!file.exists()) {
                            file.mkdirs();
                        }

                        File apkFile = new File(downloadDir, "AcmeCustomer.apk");
                        fileOutputStream = new FileOutputStream(apkFile);
                        byte[] buf = new byte[1024];
                        int count = 0;

                        // Reads 1024-byte chunks; the -1 end-of-stream read adds 0, so count never
                        // drops. With length 524288, once count reaches 262144 downloadProgress is
                        // 50. Every read posts a progress message, and the -1 read sends
                        // MSG_DOWNLOAD_DONE, which makes the handler install.
                        while (true) {
                            int numread = is.read(buf);
                            Log.i("acmea", "numread == " + numread);
                            count += Math.max(numread, 0);
                            Log.i("acmea", "count == " + count);
                            // 计算进度条位置
                            downloadProgress = (int) (((float) count / length) * 100);
                            // 更新进度
                            handler.sendEmptyMessage(MSG_DOWNLOAD_PROGRESS);
                            if (numread > 0) {
                                fileOutputStream.write(buf, 0, numread);
                            } else {
                                handler.sendEmptyMessage(MSG_DOWNLOAD_DONE);
                                break;
                            }
                            // Checked after the chunk is written, so a cancelled run leaves a
                            // partial file and never sends MSG_DOWNLOAD_DONE, meaning nothing is
                            // installed.
                            if (cancelDownload) {
                                break;
                            }
                        }

                        if(cancelDownload) {
                            defaultHttpClient.getConnectionManager().shutdown();
                        }
                        fileOutputStream.close();
                        is.close();
                    } else {
                        handler.sendEmptyMessage(MSG_SERVER_UNAVAILABLE);
                    }
                }
            } catch (MalformedURLException e) {
                handler.sendEmptyMessage(MSG_MALFORMED_URL);
                e.printStackTrace();
            } catch (IOException e) {
                handler.sendEmptyMessage(MSG_TIMEOUT);
                e.printStackTrace();
            }

            downloadDialog.dismiss();
        }
    }

    /**
     * Fetches the version record off the calling thread, decodes it as UTF-8 JSON and copies its
     * fields into AppUpdater before reporting through the handler.
     */
    private class VersionCheckThread extends Thread {
        private ShareVersionReqInfo request;

        public VersionCheckThread(ShareVersionReqInfo request){
            this.request = request;
        }

        @Override
        public void run() {
            // The endpoint name is appended with no separator, so the stored server URL must end
            // where it belongs; a null result ends the check with only a log line.
            byte[] response = HttpUtils.postObject(UserPrefs.getServerUrl(context) + "getversioninfo", request);
            if (response == null) {
                Log.e("updateThread", "服务器返回结果为空");
                return;
            }
            String responseText = null;
            try {
                responseText = new String(response, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e("updateThread", "获取URL响应编码异常");
                return;
            }
            if (TextUtils.isEmpty(responseText)) {
                Log.e("updateThread", "获取URL响应解析有误");
                return;
            }

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(responseText);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("updateThread", "获取URLJSON异常");
                return;
            }

            // Values read before a missing key are kept: without resultCode it stays -1 and an
            // empty message is shown; with resultCode 0 but no versionInfo, success is reported
            // with null description and URL.
            int resultcode = -1;
            TversionInfo versionInfo = new TversionInfo();
            String resultDesc = "";
            try {
                resultcode = jsonObject.getInt("resultCode");
                resultDesc = jsonObject.getString("resultDesc");
                JSONObject versionObject = jsonObject.getJSONObject("versionInfo");
                versionInfo.setDescStr(versionObject.getString("descStr"));
                versionInfo.setUrlStr(versionObject.getString("urlStr"));
                versionInfo.setVersionCode(versionObject.getString("versionCode"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.i("acme", "resultcode == " + resultcode);
            Log.i("acme", "resultDesc == " + resultDesc);
            Log.i("acme", "descStr=" + updateDescription);
            Log.i("acme", "ip=" + downloadUrl);

            updateDescription = versionInfo.getDescStr();
            downloadUrl = versionInfo.getUrlStr();
            String strCode = versionInfo.getVersionCode();
            // A null code leaves serverVersionCode as it was; otherwise the string must be a
            // decimal int, e.g. "12" becomes 12.
            if (strCode != null) {
                serverVersionCode = Integer.parseInt(strCode);
            }
            Log.i("acme", "serverVersionCode1=" + serverVersionCode);

            // Any code other than 0 shows resultDesc as a toast, carried in msg.obj.
            if (resultcode == 0) {
                Log.e("detaillistener", "ok");
                notifyUpdateResult();
            } else {
                // 展示错误信息
                Message msg = new Message();
                msg.what = MSG_SHOW_MESSAGE;
                msg.obj = resultDesc;
                handler.sendMessage(msg);
            }
        }
    };

    /**
     * Same lookup as getLocalVersionCode for callers without an instance; 0 on failure.
     */
    public static int getVersionCode(Context context){
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static String getVersionName(Context context){
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }
}
