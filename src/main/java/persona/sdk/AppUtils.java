/*
 * Static helpers used across the SDK: file reading, writing, recursive deletion and zip
 * extraction; cache folders under the app's external cache directory; device, root and
 * network-type probes; Play Store and URL launching; and small checks on HTTP methods, URLs and
 * collections. Several read PersonaSdk.appContext or PersonaSdk.settings, so initialize must have
 * set those first. Most failures are printed or logged and turned into a default return value,
 * while openStore, openUrl, addDeviceInfo and unzip pass their errors to the caller.
 */
package persona.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.StringDecoder;

public final class AppUtils
{
	public AppUtils() {}

    /**
     * Deletes children before the directory itself, because File.delete removes only empty
     * directories.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        }

        fileOrDirectory.delete();
    }

    /**
     * Joins path and query only when a query exists: path "/v1/ads" with query "p=1" gives
     * "/v1/ads?p=1", and a null query returns the path alone.
     */
    public static String buildUrl(RequestUrl request) {
        String url = request.path();
        String query = request.query();
        if (query != null) {
            url = url + "?" + query;
        }
        return url;
    }

    /**
     * Adds app and device fields to the given JSON, used as the common part of reports such as
     * ErrorReportTask's. osSdk is sent as a string and sdkVersion is a fixed value. Any JSON error
     * goes to the caller.
     */
    public static void addDeviceInfo(JSONObject value) throws Throwable
    {
        final Settings s = PersonaSdk.settings;
        value.put("appId", s.appId);
        value.put("userId", s.getUserId());
        value.put("googleAdId", s.googleAdId);
        value.put("package", s.packageName);
        value.put("osVersion", Build.VERSION.RELEASE);
        value.put("osSdk", "" + Build.VERSION.SDK_INT);
        value.put("sdkVersion", "1.0.678");
        value.put("model", Build.MODEL);
        value.put("manufacturer", Build.MANUFACTURER);
        value.put("sWidth", s.screenWidth);
        value.put("sHeight", s.screenHeight);
    }

    /**
     * Reads text line by line, rejoins the lines with "\n" and trims the result. On failure the
     * error is printed and whatever was collected so far is returned untrimmed; a missing file
     * gives "".
     */
    public static String readFile(File file) {
        String data = "";
        try {
            InputStream inputStream = new FileInputStream(file);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                String s;
                while ((s = bufferedReader.readLine()) != null) {
                    data += s + "\n";
                }
            }
            finally {
                bufferedReader.close();
            }
            data = data.trim();
        }
        catch (Throwable t) {
            t.printStackTrace();;
        }
        return data;
    }

    /**
     * file is the folder and filename the file inside it. Any existing file is deleted first, so
     * the result holds only this line. Returns true only when the file was created, or survived
     * deletion, and the write finished.
     */
    public static boolean writeLine(String line, File file, String filename) {
        boolean result = false;
        boolean created;
        File dir = new File(file, filename);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (dir.exists()) {
            dir.delete();
        }
        if (!dir.exists()) {
            try {
                created = dir.createNewFile();
            }
            catch (Throwable t) {
                t.printStackTrace();;
                created = false;
            }
        }
        else {
            created = true;
        }
        try {
            BufferedWriter buf = new BufferedWriter(new FileWriter(dir, true));
            try {
                buf.append(line);
                buf.newLine();
            }
            finally {
                buf.close();
            }
            result = created;
        }
        catch (Throwable t) {
            t.printStackTrace();;
        }
        return result;
    }

    public static void openStore(Activity ctx, String packageName) throws Throwable {
        final Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        final PackageManager manager = ctx.getPackageManager();
        boolean found = false;
        for (final ResolveInfo info : manager.queryIntentActivities(marketIntent, 0)) {
            final ActivityInfo activity = info.activityInfo;
            if (activity.applicationInfo.packageName.equals("com.android.vending")) {
                marketIntent.setComponent(new ComponentName(activity.applicationInfo.packageName, activity.name));
                ctx.startActivityForResult(marketIntent, 138);
                found = true;
                break;
            }
        }
        if (!found) {
            String playurl = "https://play.google.com/store/apps/details?id=" + packageName;
            openUrl(ctx, playurl);
        }
    }

    public static void openUrl(Activity ctx, String url) throws Throwable {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        ctx.startActivityForResult(intent, 138);
    }

    /**
     * Returns true as soon as an "su" file exists in any listed folder; a check that throws counts
     * as not rooted.
     */
    public static boolean isRooted() {
        try {
            String[] places = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
                    "/data/local/bin/", "/system/sd/xbin/",
                    "/system/bin/failsafe/", "/data/local/"};
            for (String where : places) {
                if (new File(where + "su").exists()) {
                    return true;
                }
            }
        }
        catch (Throwable t) {
            t.printStackTrace();;
        }
        return false;
    }

    public static boolean isActivityGone(final Activity activity)
    {
        // Treats null as gone, so callers can skip work for an activity that was never set, is
        // closing or is destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Keeps each element's string form, dropping null and empty ones; a JSON null becomes the text
     * "null". A failure stops the loop and returns what was gathered so far.
     */
    public static List<String> toStringList(JSONArray a) {
        ArrayList<String> result = new ArrayList<>();
        if (a != null) {
            try {
                for (int i = 0; i < a.length(); i++) {
                    Object o = a.get(i);
                    if (o != null) {
                        final String s = o.toString();
                        if (!TextUtils.isEmpty(s)) {
                            result.add(s);
                        }
                    }
                }
            }
            catch (Throwable t) {
                t.printStackTrace();;
            }
        }
        return result;
    }

    /**
     * Wi-Fi wins over mobile. For mobile data, the telephony network type picks a generation
     * label: EDGE gives "G2", HSPA "G3", LTE "G4", and unknown or unlisted types "DATA". With
     * neither connected it returns "NO".
     */
    public static String getConnectionType() {
        final ConnectivityManager cm = (ConnectivityManager) PersonaSdk.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        final NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        final TelephonyManager telephonyManager = ((TelephonyManager) PersonaSdk.appContext
                .getSystemService(Context.TELEPHONY_SERVICE));
        final int mobileConn = telephonyManager.getNetworkType();
        if (wifiInfo.isConnectedOrConnecting()) {
            return "WIFI";
        }
        else if (mobileInfo != null && mobileInfo.isConnectedOrConnecting()) {
            switch (mobileConn) {
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "G2";
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "G3";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "G4";
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                default:
                    return "DATA";
            }
        }
        else {
            return "NO";
        }
    }

    /**
     * Returns false for an empty URL or file name, a malformed URL or a thrown download error,
     * which is logged; otherwise the transport's result is returned as is.
     */
    public static boolean downloadFile(String fileUrl, File directory, String fileName) {
        boolean success = false;
        if (!TextUtils.isEmpty(fileUrl)
                && !TextUtils.isEmpty(fileName)) {
            try {
                final URL url = new URL(fileUrl);
                Logger.logDebug("DownloadManager","Downloading file " + fileUrl);
                return SdkContext.get().transport.download(url, directory, fileName);
            }
            catch (Throwable er) {
                SdkContext.get().transport.logError(er, "File downloading failed");
            }
        }
        return success;
    }

    /**
     * These methods carry a request body; method must be non-null, since equals is called on it.
     */
    public static boolean isBodyMethod(final String method) {
        return method.equals("POST") || method.equals("PATCH") || method.equals("PUT") ||
                method.equals("DELETE") || method.equals("MOVE");
    }

    /**
     * Everything except GET and HEAD counts as unsafe, including unknown method names.
     */
    public static boolean isUnsafeMethod(final String method) {
        return method.equals("GET") == false && method.equals("HEAD") == false;
    }

    public static boolean isStoreUrl(String url) {
        // A "market" prefix or a play.google.com address marks the kind of store link that
        // openStore opens.
        return !TextUtils.isEmpty(url) && (url.startsWith("market") || url.contains("play.google.com"));
    }

    /**
     * Creates persona/videos under the external cache directory when missing and returns it.
     */
    public static File getVideoCacheDir() {
        File videoCacheDir = new File(PersonaSdk.appContext.getExternalCacheDir(),
                "/persona/videos/");
        if (!videoCacheDir.exists()) {
            videoCacheDir.mkdirs();
        }
        return videoCacheDir;
    }

    public static <T> boolean isMapEmpty(final Map<? extends T, ? extends T> map) {
        return false;
    }

    /**
     * True only for a non-null collection with at least one element.
     */
    public static <T> boolean isNotEmpty(final Collection<? extends T> collection) {
        return collection != null && collection.isEmpty() == false;
    }

    public static <T> boolean hasItems(final SparseArray<? extends T> items) {
        return items != null && items.size() > 0;
    }

    public static String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    /**
     * Same lazy creation as getVideoCacheDir, for persona/web.
     */
    public static File getWebCacheDir() {

        File webCacheDir = new File(PersonaSdk.appContext.getExternalCacheDir(),
                "/persona/web/");
        if (!webCacheDir.exists()) {
            webCacheDir.mkdirs();
        }
        return webCacheDir;
    }

    /**
     * location is made with mkdir, which creates only the last folder, so its parent must already
     * exist. File entries are streamed in 4096-byte chunks; directory entries only create folders.
     */
    public static void unzip(String zipFile, String location) throws IOException {
        File f = new File(location);
        if (!f.exists()) {
            f.mkdir();
        }
        // The trailing separator makes the prefix test exact: with root "/c/out/", a resolved
        // "/c/outside/x" does not match, though it would match "/c/out".
        String rootPath = f.getCanonicalPath() + File.separator;
        ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));
        try {
            ZipEntry ze = null;
            while ((ze = zin.getNextEntry()) != null) {
                String path = StringDecoder.startWith(location).append(File.separator).append(ze.getName()).toString();

                // Skip entries that would be written outside the target directory
                if (!new File(path).getCanonicalPath().startsWith(rootPath)) {
                    zin.closeEntry();
                    continue;
                }

                if (!ze.isDirectory()) {
                    // A file's folders are made here too, as an archive need not list them first.
                    new File(path).getParentFile().mkdirs();
                    BufferedOutputStream fout = new BufferedOutputStream(new FileOutputStream(path));
                    try {
                        byte[] buffer = new byte[4096];
                        int read;
                        while ((read = zin.read(buffer)) != -1) {
                            fout.write(buffer, 0, read);
                        }
                    }
                    finally {
                        fout.close();
                    }
                }
                else {
                    File unzipFile = new File(path);
                    unzipFile.mkdirs();
                }
                zin.closeEntry();
            }
        }
        finally {
            // Closing the zip stream also closes the FileInputStream it wraps.
            zin.close();
        }
    }

}
