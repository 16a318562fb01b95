/*
 * Decrypts a cached package file on a background thread, then unzips it into the update manager's
 * extraction directory on the UI thread. doInBackground streams the input through a Cipher into
 * one output file and publishes percentage progress. onPostExecute reads outputFile, which is left
 * null after a decryption error, to choose between reporting failure and extracting. The listener
 * field must hold a ResultHandler before execute, because onPreExecute, onProgressUpdate and
 * onPostExecute cast it to reach its UpdateManager.
 */
package app.api;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.io.IOUtils;

import app.util.StringDecoder;

/**
 * 解密并解压安装包
 */
public class PackageDownloadTask extends AsyncTask<String, String, String> {
    public DownloadProgressListener listener;
    /**
     * Filled once by the static block; doInBackground uses the entries as the output file name,
     * the key algorithm and the cipher transformation.
     */
    public static final String[] lookupStrings;

    static {
        // 解码字符串表
        String[] decoded = new String[3];
        // Each table entry is a slice of the source whose length is the char just before it; this
        // is the first slice's length.
        char chunkLength = '\b';
        int position = -1;
        int count = 0;
        decoding:
        while (true) {
            int start = position + 1;
            char[] chars = StringDecoder.sliceChars(start, chunkLength, "", start);
            int length = chars.length;
            int index = 0;
            boolean pending = length <= 1;
            while (true) {
                if (pending) {
                    int keyIndex = index;
                    while (true) {
                        char value = chars[index];
                        // Each char is XORed with one of seven constants chosen by its position
                        // modulo 7, so the key repeats every seven chars.
                        int mod = keyIndex % 7;
                        chars[index] = (char) (value ^ (mod != 0
                                ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 23 : 37 : 5 : 25 : 92 : 3
                                : 35));
                        keyIndex++;
                        // For a non-empty slice this loop handles one char and exits; toggling
                        // pending steps index through the whole array.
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
                    int next = count + 1;
                    decoded[count] = s;
                    position = start + chunkLength;
                    // Once the read position passes the end of the source the table is complete;
                    // otherwise the char at position gives the next slice's length.
                    if (position < 16) {
                        chunkLength = "".charAt(position);
                        count = next;
                        break;
                    }
                    lookupStrings = decoded;
                    break decoding;
                }
                pending = true;
            }
        }
    }

    /**
     * Null after a failed decryption, which onPostExecute treats as the failure signal.
     */
    public File outputFile = null;

    public PackageDownloadTask(UiThreadPoster postedResult) {
    }

    // 缓存目录 | 解压目录 | 文件名 | 密钥
    @Override
    public String doInBackground(String... params) {
        // 解密 并保存文件
        File inputFile;
        // The encrypted file is read from the cache directory, while the decrypted archive goes
        // into the extract directory under a fixed name.
        inputFile = new File(params[0], params[2]);
        outputFile = new File(params[1], lookupStrings[0]);
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(inputFile);
            out = new FileOutputStream(outputFile);

            // Key bytes come from the key string in the platform default charset; a length the
            // algorithm rejects makes init throw, and the catch then discards the output.
            SecretKeySpec key = new SecretKeySpec(params[3].getBytes(), lookupStrings[1]);
            Cipher cipher = Cipher.getInstance(lookupStrings[2]);
            cipher.init(Cipher.DECRYPT_MODE, key);

            CipherInputStream cin = new CipherInputStream(in, cipher);
            BufferedInputStream bin = new BufferedInputStream(cin);
            BufferedOutputStream bout = new BufferedOutputStream(out);

            long file_size = inputFile.length();// 获取文件大小
            int bufferSize = 4096;
            long tmp_size = 0;
            int len;
            byte[] buf = new byte[bufferSize];
            while ((len = bin.read(buf)) != -1) {
                bout.write(buf, 0, len);
                tmp_size += len;
                // The percentage is measured against the encrypted input size, for example 2048 of
                // 8192 bytes gives 25.
                publishProgress(String.valueOf((int) (tmp_size * 100 / file_size)));// 更新进度
            }
            // Closing the buffered wrappers also closes the cipher stream and both file streams
            // beneath them.
            bout.flush();
            bout.close();
            bin.close();
        } catch (Exception e) {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
            outputFile.delete();
            outputFile = null;
        }
        // The return value is unused; outputFile carries the outcome.
        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        ((ResultHandler) listener).manager.listener.onSuccess("");
    }

    @Override
    public void onPostExecute(String result) {
        // 解压
        ResultHandler handler = (ResultHandler) listener;
        File file = outputFile;
        if (file == null) {
            // Decryption failed, so the first ResultHandler key is reported with code -1.
            handler.manager.listener.onFailure(-1, ResultHandler.keys[0]);
        } else {
            ZipInputStream zin = null;
            FileOutputStream fout = null;
            try {
                zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));
                byte[] buffer = new byte[1024];
                ZipEntry entry;
                while ((entry = zin.getNextEntry()) != null) {
                    String name = entry.getName();
                    File target = new File(handler.manager.extractDir, name);
                    // 跳过解压目录之外的条目
                    if (!target.getCanonicalPath()
                            .startsWith(handler.manager.extractDir.getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        target.mkdirs();
                        continue;
                    }
                    // Parent directories are created here because an archive may list a file
                    // before, or without, its directory entry.
                    target.getParentFile().mkdirs();
                    fout = new FileOutputStream(target);
                    int len;
                    while ((len = zin.read(buffer)) != -1) {
                        fout.write(buffer, 0, len);
                    }
                    fout.close();
                    zin.closeEntry();
                }
                zin.close();
                file.delete();
                UpdateManager manager = handler.manager;
                // finished is set before checkAndExtract so that a version mismatch there is
                // reported instead of starting preparation again.
                manager.finished = true;
                manager.checkAndExtract();
            } catch (IOException e) {
                IOUtils.closeQuietly(fout);
                IOUtils.closeQuietly(zin);
                file.delete();
                UpdateManager manager = handler.manager;
                // The finished guard lets this recovery run only once: prepare clears the extract
                // directory and then re-extracts or redownloads, and the error is reported at that
                // point.
                if (!manager.finished) {
                    manager.finished = true;
                    manager.prepare();
                    handler.manager.listener.onFailure(-1, ResultHandler.keys[1]);
                }
            }
        }
    }

    @Override
    public void onProgressUpdate(String... progress) {
        ((ResultHandler) listener).onData(progress[0]);
    }
}
