package app.api;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import app.util.StringDecoder;

public class UpdateManager {
    public ResultCallback listener;
    public File cacheDir;
    public File extractDir;
    public Activity activity;
    public String appId;
    public String versionTag;
    public String fileName;
    public long maxAge, currentTime;
    public boolean finished;

    public static final String[] lookupStrings;

    static {
        // 解码字符串表
        String[] decoded = new String[10];
        String source = "";
        int limit = 108;
        char chunkLength = '\u0006';
        int position = -1;
        int count = 0;
        decoding:
        while (true) {
            int start = position + 1;
            String chunk = source.substring(start, start + chunkLength);
            int segment = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int index = 0;
                boolean pending = length <= 1;
                while (true) {
                    if (pending) {
                        int keyIndex = index;
                        while (true) {
                            char value = chars[index];
                            int mod = keyIndex % 7;
                            chars[index] = (char) (value ^ (mod != 0
                                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 94 : 11 : 124 : 109 : 26 : 10
                                    : 47));
                            keyIndex++;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = keyIndex;
                        pending = false;
                        continue;
                    }
                    if (length <= index) {
                        String s = StringDecoder.fromChars(chars);
                        int next;
                        int end;
                        if (segment != 0) {
                            next = count + 1;
                            decoded[count] = s;
                            position = start + chunkLength;
                            if (position < limit) {
                                chunkLength = source.charAt(position);
                                count = next;
                                continue decoding;
                            }
                            source = "";
                            limit = 13;
                            chunkLength = '\u0005';
                            end = -1;
                        } else {
                            next = count + 1;
                            decoded[count] = s;
                            end = start + chunkLength;
                            if (end >= limit) {
                                lookupStrings = decoded;
                                break decoding;
                            }
                            chunkLength = source.charAt(end);
                        }
                        count = next;
                        start = end + 1;
                        chunk = source.substring(start, start + chunkLength);
                        segment = 0;
                        break;
                    }
                    pending = true;
                }
            }
        }
    }

    public UpdateManager() {
        String s = lookupStrings[8];
    }

    public final void prepare() {
        try {
            org.apache.commons.io.FileUtils.cleanDirectory(extractDir);
            File file = new File(cacheDir, fileName);
            if (file.exists()) {
                checkAndExtract();
            } else {
                startDownload();
            }
        } catch (IOException e) {
            listener.onFailure(-1, lookupStrings[3]);
        }
    }

    public final void checkAndExtract() {
        if (!extractDir.exists() || !extractDir.isDirectory()) {
            return;
        }
        File checkFile = new File(extractDir, lookupStrings[1]);
        StringBuilder builder = new StringBuilder();
        BufferedReader br = null;
        try {
// 判断上一次检测时间
            long last = checkFile.lastModified();
            if (last != 0L) {
                if (currentTime - last > maxAge) {
                    prepare();
                    return;
                }
            }
// 检查新的版本
            br = new BufferedReader(new FileReader(checkFile));
            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line);
                builder.append("");
            }
            br.close();
            String[] result = builder.toString().split("");
            if (result[0].contains(versionTag)) {
                listener.onWarning(result[1]);
                return;
            }
            if (!finished) {
// 尚未完成 重新准备
                prepare();
                return;
            }
            listener.onFailure(-1, lookupStrings[2]);
            return;
        } catch (IOException e) {
            org.apache.commons.io.IOUtils.closeQuietly(br);
        }
// 执意使用本地的安装包
        if (finished) {
            listener.onFailure(-1, lookupStrings[6]);
            return;
        }
        PackageDownloadTask downloadTask;
        downloadTask = new PackageDownloadTask(null);
        downloadTask.listener = new ResultHandler(UpdateManager.this);
// 缓存目录 | 解压目录 | 文件名 | 密钥
        downloadTask.execute(
                cacheDir.getPath(),
                extractDir.getPath(),
                fileName,
                lookupStrings[7]);
    }

    public final void startDownload() {
        FileDownloadTask downloadTask;
        downloadTask = new FileDownloadTask(null);
        downloadTask.callback = new UiThreadPoster(UpdateManager.this);
        downloadTask.execute(new String[]{
                appId,
                versionTag,
                cacheDir.getPath(),
                DeviceIdHelper.getToken(activity),
                lookupStrings[8]});
    }

    public static File getStorageDir(Context c, boolean isExternal) {
        File dir;
        if (isExternal) {
            dir = c.getExternalFilesDir(lookupStrings[4]);
        } else {
            dir = c.getDir(lookupStrings[0], Context.MODE_PRIVATE);
        }
        return dir;
    }
}
