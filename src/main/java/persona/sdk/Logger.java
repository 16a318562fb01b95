/*
 * Static logging switched by two flags: debugEnabled sends messages to Logcat, and fileLogEnabled
 * appends them to PersonaLog.txt in the external cache directory through writeToFile. initialize
 * clears both flags. logDebug and logDebugMessage go through logLong, which writes only to the
 * file, so they leave a trace only with both flags on.
 */
package persona.sdk;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.StringDecoder;

public final class Logger
{
    public static boolean debugEnabled;
    public static boolean fileLogEnabled;

    /**
     * Each call opens the file, appends one line and closes it: tag "Net" and message "ok" at
     * 12:30:05.123 give "[12:30:05.123] Net: ok". clear deletes the old file first. Any failure is
     * printed and swallowed.
     */
    public static void writeToFile(String tag, String message, boolean clear)
    {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
            String date = sdf.format(new Date());
            tag = "[" + date + "] " + tag + ": " + message;
            File root = new File(PersonaSdk.appContext.getExternalCacheDir().toString());
            File logFile = new File(root + File.separator + "PersonaLog.txt");
            if (!root.exists())
            {
                root.mkdirs();
            }

            if (logFile.exists() && clear)
            {
                logFile.delete();
            }

            if (!logFile.exists())
            {
                try
                {
                    logFile.createNewFile();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
            buf.append(tag);
            buf.newLine();
            buf.close();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    public static void logToFile(String tag, String message)
    {
        if (fileLogEnabled)
        {
            writeToFile("Personaly", tag + " - " + message, false);
        }
    }

    public static void logError(String tag, String text, Throwable t)
    {
        if (debugEnabled)
        {
            Log.e(tag, text, t);
        }
        if (fileLogEnabled)
        {
            writeToFile("Personaly", tag + " - " + text, false);
        }
    }

    /**
     * logError is reached only with debugEnabled, so with debug off this writes nothing, not even
     * to the file.
     */
    public static void logException(String text, Throwable t)
    {
        if (debugEnabled)
        {
            logError("Personaly", text, t);
        }
    }

    /**
     * With debug on, logTaggedError writes to Logcat and, when enabled, to the file; with debug
     * off, only the file is written.
     */
    public static void logInfo(String text)
    {
        if (debugEnabled)
        {
            logTaggedError("Personaly", text);
        }
        else if (fileLogEnabled)
        {
            writeToFile("Personaly", text, false);
        }
    }

    public static void logTaggedError(String tag, String text)
    {
        if (debugEnabled)
        {
            Log.e("Personaly", tag + " - " + text);
        }
        if (fileLogEnabled)
        {
            writeToFile("Personaly", tag + " - " + text, false);
        }
    }

    public static void logDebug(String tag, String message)
    {
        if (debugEnabled)
        {
            logLong("Personaly", tag + " - " + message);
        }
    }

    public static void logDebugMessage(String message)
    {
        if (debugEnabled)
        {
            logLong("Personaly", message);
        }
    }

    /**
     * Splits at newlines, then cuts each line into slices of at most 4000 characters and writes
     * each slice with the tag in front. "ab\ncd" gives "ab" then "cd", and a 9000-character line
     * gives slices of 4000, 4000 and 1000.
     */
    public static void logLong(String tag, String message)
    {
        int sliceSize = 4000;
        int length = message.length();
        int index = 0;
        while (index < length)
        {
            int nextBreak = message.indexOf('\n', index);
            int end = nextBreak == -1 ? length : nextBreak;
            while (true)
            {
                int stepEnd = Math.min(end, index + sliceSize);
                String line = StringDecoder.concat(tag, " - ")
                                    .append(message.substring(index, stepEnd)).toString();
                if (fileLogEnabled)
                {
                    writeToFile("Personaly", line, false);
                }
                if (stepEnd >= end)
                {
                    break;
                }
                index = stepEnd;
            }
            // Steps over the newline itself; for "ab\n" index becomes 3, equal to the length, so
            // no empty line is written after "ab".
            index = end + 1;
        }
    }
}
