/*
 * Helpers for the app's file handling: saving a bitmap as PNG, reading and writing text files,
 * checking for files on storage or in the app's assets, deleting trees, renaming zip archives to
 * ".old", and measuring sizes and file counts. The static methods work on their own. The instance
 * methods (formatSize, the renames, isSdFileExists, getFileLength, getDirSize, getFileCount) are
 * reached through the lazily created object from getInstance. Most failures are printed and
 * swallowed rather than thrown, so callers see null, "", false or 0 instead of an exception.
 */
package com.lanveria.common.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;

public class FileUtil {

    /**
     * Log tag taken from the runtime class name; the rename methods use it for their progress
     * messages.
     */
    private final String TAG = getClass().getSimpleName();
    public static LanveriaApp app = LanveriaApp.getInstance();
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static FileUtil instance = null;

    /**
     * The path is built by joining fileDir and fileName directly, so fileDir must end with a
     * separator. Only the last directory level is created, with mkdir rather than mkdirs. PNG is
     * lossless, so the quality value 80 has no effect on the output.
     */
    public static void saveBitmap(Bitmap bitmap, String fileDir, String fileName) {
        BufferedOutputStream out = null;
        try {
            File dirFile = new File(fileDir);
            if (!dirFile.exists()) {
                dirFile.mkdir();
            }
            File file = new File(fileDir + fileName);
            out = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void createFile(String fileName) {
        File f = new File(fileName);
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file is missing or reading fails. Lines are joined with no separator,
     * so "a\nb" comes back as "ab".
     */
    public static String getString(String fileName) {
        File file = new File(fileName);
        String result = null;
        if (file.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        new FileInputStream(file), "UTF-8"));
                StringBuffer buffer = new StringBuffer();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);

                }
                reader.close();
                result = buffer.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * With sdcard true the name is checked as a filesystem path. With sdcard false it counts as
     * present only if it opens as an asset. A null or empty name gives false.
     */
    public static boolean fileExists(String name, boolean sdcard) {
        boolean result = false;
        if (name != null && name.length() > 0) {
            if (sdcard) {
                File sendFile = new File(name);
                result = sendFile.exists();
            } else {
                InputStream input = null;
                try {
                    input = LanveriaApp.getInstance().getResources().getAssets().open(name);
                    if (input != null) {
                        result = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Depth first: children are removed before their directory, because a directory can only be
     * deleted once it is empty. A path that is neither a file nor a directory, such as a missing
     * one, is left alone.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
        } else if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            // A null listing, for example when the directory can't be read, is treated like an
            // empty one.
            if (files == null || files.length == 0) {
                fileOrDirectory.delete();
                return;
            }
            for (int i = 0; i < files.length; i++) {
                deleteRecursive(files[i]);
            }
            fileOrDirectory.delete();
        }
    }

    public static FileUtil getInstance() {
        if (instance == null) {
            instance = new FileUtil();
        }
        return instance;
    }

    /**
     * Reads a file from the app's private storage. Each byte becomes one char, so text is decoded
     * as single-byte values. Returns "" if the file can't be opened or read.
     */
    public static String readInternalFile(Context context, String fileName) {
        String result = "";
        try {
            FileInputStream fis = context.openFileInput(fileName);
            int b;
            StringBuffer buffer = new StringBuffer();
            while ((b = fis.read()) != -1) {
                buffer.append((char) b);
            }
            fis.close();
            result = buffer.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Both branches leave the file holding exactly content plus "\n". The file is replaced, not
     * appended to, even though the stream is opened in append mode. Returns false only when an
     * IOException occurs.
     */
    public static boolean writeFile(String fileName, String content) {
        File file = new File(fileName);
        boolean result = true;
        if (!file.exists()) {
            try {
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(fileName, true);
                OutputStreamWriter sw = new OutputStreamWriter(fos, "UTF-8");
                sw.write(content);
                // 加字段分割线
                sw.write("\n");
                sw.flush();
                sw.close();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            }
        } else {
            try {
                // Deleting first makes the append-mode stream below start from an empty file.
                file.delete();
                FileOutputStream fos = new FileOutputStream(fileName, true);
                OutputStreamWriter sw = new OutputStreamWriter(fos, "UTF-8");
                sw.write(content);
                // 加字段分割线
                sw.write("\n");
                sw.flush();
                sw.close();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }

    /**
     * Picks the largest unit below the next 1024 step and keeps two decimals, e.g. 1536 gives
     * 1536/1024 = 1.5, formatted "1.50K". Values under 1024 keep their unit, so 512 gives
     * "512.00B".
     */
    public String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1024 * 1024) {
            double kbsize = (double) size / 1024;
            return df.format(kbsize) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            double mbsize = (double) size / (1024 * 1024);
            return df.format(mbsize) + "M";
        } else {
            double gbsize = (double) size / (1024 * 1024 * 1024);
            return df.format(gbsize) + "G";
        }

    }

    /**
     * 重命名指定目录内的所有*.zip文件
     * 
     * @param path
     */
    public void renameZipFilesInDir(String path) {
        // Only direct children of the directory are handled. Each name ending in ".zip"
        // (case-sensitive) gets ".old" appended, so "a.zip" becomes "a.zip.old". The progress
        // messages go through the error log.
        if (path == null) {
            AppLog.logErrorTag(TAG, "path = null");
            return;
        }
        AppLog.logErrorTag(TAG, "path != null");
        File contentDir = new File(path);
        if (!contentDir.exists() || !contentDir.isDirectory()) {
            AppLog.logErrorTag(TAG, "contentDir not exists");
            return;
        }
        AppLog.logErrorTag(TAG, "contentDir exists");
        String[] fileList = contentDir.list();
        if (fileList == null || fileList.length == 0) {
            AppLog.logErrorTag(TAG, "fileList = 0");
            return;
        }
        AppLog.logErrorTag(TAG, "contentDir.length = " + fileList.length);
        for (int i = 0; i < fileList.length; i++) {
            String fileName = fileList[i];
            AppLog.logErrorTag(TAG, "fileName = " + fileName);
            if (fileName.endsWith(".zip")) {
                File outFile = new File(path + File.separator + fileName);
                if (outFile.renameTo(new File(path + File.separator + fileName + ".old"))) {
                    AppLog.logDebugTag(TAG, "重命名成功-----------------------> outFile = "
                            + outFile.getName());
                } else {
                    AppLog.logDebugTag(TAG, "重命名失败-----------------------> outFile = "
                            + outFile.getName());
                }
            }
        }
    }

    /**
     * 重命名指定的*.zip文件
     * 
     * @param path
     */
    public void renameZipFile(String path) {
        // The path itself must end in ".zip". It is renamed in place to path plus ".old". A path
        // that doesn't exist only logs a message.
        File contentDir = new File(path);
        if (!contentDir.exists()) {
            AppLog.logErrorTag(TAG, "contentDir not exists");
            return;
        }
        AppLog.logErrorTag(TAG, "contentDir exists");
        if (path.endsWith(".zip")) {
            if (contentDir.renameTo(new File(contentDir + ".old"))) {
                AppLog.logDebugTag(TAG, "重命名成功-----------------------> outFile = " + contentDir.getName());
            } else {
                AppLog.logDebugTag(TAG, "重命名失败-----------------------> outFile = " + contentDir.getName());
            }
        }
    }

    /**
     * 判断SD卡上的文件是否存在
     * 
     * @param fileName
     * @return
     */
    public boolean isSdFileExists(String fileName) {

        boolean status;
        // Returns false whenever external storage isn't mounted, without looking at the path.
        // Otherwise only a regular file counts, not a directory.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return false;
        } else {
            File file = new File(fileName);
            if (file.exists() && file.isFile()) {
                status = true;
            } else {
                status = false;
            }
        }
        return status;
    }

    /**
     * 取得文件大小
     * 
     * @param f
     * @return
     * @throws IOException
     */
    public long getFileLength(File f) throws IOException {
        // The size comes from the stream's available() count. A missing file is created empty and
        // 0 is returned.
        long size = 0;
        if (f.exists()) {
            size = new FileInputStream(f).available();
        } else {
            f.createNewFile();
        }
        return size;
    }

    /**
     * 递归求取目录大小
     * 
     * @param dir
     * @return
     */
    public long getDirSize(File dir) {
        // Adds file lengths recursively through subdirectories. A missing dir gives 0.
        long size = 0;
        if (dir.exists()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    size = size + getDirSize(files[i]);
                } else {
                    size = size + files[i].length();
                }
            }
        }
        return size;
    }

    /**
     * 递归求取目录文件个数
     * 
     * @param f
     * @return
     */
    public long getFileCount(File f) {
        // Counts every entry, then for each subdirectory adds its own count and subtracts one, so
        // the directories themselves aren't counted. Example: a.txt plus sub/ holding b and c
        // gives 2 + 2 - 1 = 3.
        long count = 0;
        File[] files = f.listFiles();
        count = files.length;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                count = count + getFileCount(files[i]);
                count--;
            }
        }
        return count;
    }

}
