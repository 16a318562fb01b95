package app.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.util.StringDecoder;

/**
 * Device checks based on installed packages, files, command output, build tags and network interfaces.
 */
public class RootDetector {

    public static final String[] strings;

    /** Package names looked up with the package manager. */
    public static final String[] rootPackages;

    /** Parent directories searched by {@link #existsInBinaryDirs(String)}. */
    public static final String[] binaryDirs;

    /** Names compared with the second column of each output line in {@link #hasSuspiciousProcesses()}. */
    public static final String[] suspiciousNames;

    static {
        // Decodes the XOR-encoded string table.
        String[] decoded = new String[50];
        String encoded = "";
        int limit = 740;
        int position = -1;
        char chunkLength = '\u0017';
        int count = 0;
        outer:
        while (true) {
            int start = position + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int index = 0;
                int xorPending;
                if (length <= 1) {
                    xorPending = 1;
                } else {
                    xorPending = 0;
                }
                while (true) {
                    if (xorPending != 0) {
                        int keyIndex = index;
                        while (true) {
                            char ch = chars[index];
                            int keySlot = keyIndex % 7;
                            chars[index] = (char) (ch ^ (keySlot != 0
                                    ? keySlot != 1 ? keySlot != 2 ? keySlot != 3 ? keySlot != 4 ? keySlot != 5 ? 112 : 59 : 42 : 40 : 14 : 90
                                    : 101));
                            keyIndex++;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = keyIndex;
                        xorPending = 0;
                        continue;
                    }
                    if (length <= index) {
                        String value = StringDecoder.fromChars(chars);
                        int nextCount;
                        int end;
                        if (stage != 0) {
                            nextCount = count + 1;
                            decoded[count] = value;
                            position = start + chunkLength;
                            if (position < limit) {
                                chunkLength = encoded.charAt(position);
                                count = nextCount;
                                continue outer;
                            }
                            encoded = "";
                            limit = 22;
                            end = -1;
                            chunkLength = '\u0004';
                        } else {
                            nextCount = count + 1;
                            decoded[count] = value;
                            end = start + chunkLength;
                            if (end >= limit) {
                                strings = decoded;
                                rootPackages = new String[]{
                                        strings[0], strings[1], strings[12], strings[47], strings[28],
                                        strings[2], strings[31], strings[20], strings[27], strings[23],
                                        strings[24], strings[36], strings[5], strings[42], strings[18]
                                };
                                binaryDirs = new String[]{
                                        strings[9], strings[34], strings[49], strings[6], strings[15], strings[32], strings[26],
                                        strings[10], strings[14], strings[43], strings[19], strings[44], strings[37], strings[7]
                                };
                                suspiciousNames = new String[]{
                                        strings[41], strings[11], strings[39], strings[35], strings[3],
                                        strings[16], strings[22]
                                };
                                break outer;
                            }
                            chunkLength = encoded.charAt(end);
                        }
                        count = nextCount;
                        start = end + 1;
                        chunk = encoded.substring(start, start + chunkLength);
                        stage = 0;
                        break;
                    }
                    xorPending = 1;
                }
            }
        }
    }

    /**
     * @param context application/activity context
     * @return {@code true} if any of the checks matches
     */
    public static boolean isDeviceRooted(Context context) {
        ArrayList<String> pkgs = new ArrayList<>(Arrays.asList(rootPackages));
        PackageManager pm = context.getPackageManager();
        Iterator<String> iter = pkgs.iterator();
        boolean found = false;
        while (iter.hasNext()) {
            String pkg = iter.next();
            try {
                pm.getPackageInfo(pkg, 0);
                found = true;
            } catch (PackageManager.NameNotFoundException ignored) {}
        }
        if (found) return true;

        boolean hasSuBinaries;
        try {
            hasSuBinaries = existsInBinaryDirs(strings[8]);
        } catch (NoSuchElementException e) {
            throw e;
        }
        if (hasSuBinaries) return true;

        boolean hasMagisk;
        try {
            hasMagisk = existsInBinaryDirs(strings[25]);
        } catch (NoSuchElementException e) {
            throw e;
        }
        if (hasMagisk) return true;

        boolean hasSuspiciousMounts;
        try {
            hasSuspiciousMounts = hasSuspiciousMounts();
        } catch (NoSuchElementException e) {
            throw e;
        }
        if (hasSuspiciousMounts) return true;

        boolean hasSuspiciousProcs;
        try {
            hasSuspiciousProcs = hasSuspiciousProcesses();
        } catch (NoSuchElementException e) {
            throw e;
        }
        if (hasSuspiciousProcs) return true;

        try {
            String tags = Build.TAGS;
            boolean hasDevKeys = (tags != null && tags.contains(strings[13]));
            if (hasDevKeys) return true;

            boolean hasSuInShell;
            try {
                hasSuInShell = hasSuBinaryInShell();
            } catch (NoSuchElementException e) {
                throw e;
            }
            if (hasSuInShell) return true;

            return false;
        } catch (NoSuchElementException e) {
            throw e;
        }
    }

    /**
     * Runs a command and looks for output lines that contain one of the indicator keys and its value.
     */
    public static boolean hasSuspiciousMounts() {
        HashMap<String, String> suspiciousIndicators = new HashMap<String, String>();
        try {
            suspiciousIndicators.put(strings[38], "");
        } catch (NoSuchElementException e) {
            throw e;
        }
        suspiciousIndicators.put(strings[17], "");

        String[] mountLines = null;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec(strings[21]);
            InputStream is = p.getInputStream();

            if (is != null) {
                mountLines = new java.util.Scanner(is)
                        .useDelimiter(strings[46])
                        .next()
                        .split("\n");
            }
        } catch (IOException | java.util.NoSuchElementException ignored) {
        } finally {
            if (p != null) p.destroy();
        }

        if (mountLines == null) return false;

        boolean detected = false;

        for (String line : mountLines) {
            for (String mount : suspiciousIndicators.keySet()) {
                if (line.contains(mount) && line.contains("" + suspiciousIndicators.get(mount) + "")) {
                    detected = true;
                }
            }
        }

        return detected;
    }

    /**
     * Runs a command and, for lines whose second column is one of {@link #suspiciousNames},
     * looks for a flag among the characters of the fourth column.
     */
    public static boolean hasSuspiciousProcesses() {
        String[] lines = null;
        Process p = null;
        try {
            Runtime rt = Runtime.getRuntime();
            p = rt.exec(strings[30]);
            java.io.InputStream is = p.getInputStream();

            if (is != null) {
                lines = new java.util.Scanner(is)
                        .useDelimiter(strings[40])
                        .next()
                        .split("\n");
            }
        } catch (IOException | java.util.NoSuchElementException e) {
            e.printStackTrace();
        } finally {
            if (p != null) p.destroy();
        }

        if (lines == null) return false;

        boolean out = false;

        for (String line : lines) {
            String[] cols = line.split("\\s+");

            try {
                if (cols.length < 4) continue;
            } catch (java.util.NoSuchElementException e) {
                throw e;
            }

            String procName = cols[1];
            String args = cols[3];

            for (String token : suspiciousNames) {
                if (procName.equalsIgnoreCase(token)) {
                    String[] argTokens = args.split("");

                    for (String argToken : argTokens) {
                        if (argToken.equalsIgnoreCase(strings[33])) {
                            out = true;
                            break;
                        }
                    }
                }
            }
        }

        return out;
    }

    /**
     * @param fileName file name to look for
     * @return {@code true} if {@code fileName} exists in any known binary path
     */
    public static boolean existsInBinaryDirs(String fileName) {
        boolean found = false;

        for (String basePath : binaryDirs) {
            File f = new File(basePath, fileName);
            if (f.exists()) {
                found = true;
            }
        }

        return found;
    }

    // ---- Detector helpers ----

    /**
     * Checks whether one of two interface names is among the network interfaces that are up.
     */
    public static boolean hasVpnInterface() {
        java.util.List<String> interfaces = new java.util.ArrayList<>();
        try {
            for (java.net.NetworkInterface iface
                    : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                try {
                    if (iface.isUp()) interfaces.add(iface.getName());
                } catch (Exception e) {
                    throw e;
                }
            }
        } catch (Exception ignored) {}

        try {
            return interfaces.contains(strings[45]) || interfaces.contains(strings[48]);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Runs a two-part command.
     *
     * @return {@code true} if the command printed at least one line
     */
    public static boolean hasSuBinaryInShell() {
        boolean suFound = false;
        java.lang.Process process = null;

        try {
            process = Runtime.getRuntime().exec(new String[]{
                    strings[4],
                    strings[29]
            });

            java.io.BufferedReader in = new java.io.BufferedReader(
                    new java.io.InputStreamReader(process.getInputStream())
            );

            if (in.readLine() != null) suFound = true;
        } catch (Throwable ignored) {
            return false;
        } finally {
            if (process != null) {
                try {
                    process.destroy();
                } catch (Throwable t) {
                    throw t;
                }
            }
        }

        return suFound;
    }
}
