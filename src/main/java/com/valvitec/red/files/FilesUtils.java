/*
 * Manages app files in a "/weizhi/" folder tree on shared storage: it builds paths, creates
 * folders, writes and reads files, saves bitmaps and prunes cached entries. Most methods first
 * check WRITE_EXTERNAL_STORAGE through PhoneInfo.selfPermissionGranted and return "", null or
 * false when it is missing. Each path is getSDPath plus one of the static folder constants plus a
 * file name, so the constants start and end with a slash. Resource files are named by
 * MyHash.mixHashStr, so saveFile and getImagePath map one name to the same location. Pruning
 * happens in two places: saveData drops entries once a folder reaches 300, and deleteFile, run
 * from mkdirs, trims the resources folder to cacheLength.
 */
package com.valvitec.red.files;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.valvitec.red.utils.BubbleSort;
import com.valvitec.red.utils.PhoneInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.http.util.ByteArrayBuffer;

public class FilesUtils {
    /**
     * Number of entries deleteFile keeps in RESOURCES; any surplus is taken from the front of the
     * BubbleSort.bubbleSort order.
     */
    private static final int cacheLength = 200;
    public static final String HOMEVERSION = "homeVersion";
    /**
     * ROOT is not final, but the folder constants below are concatenated once at class
     * initialization, so reassigning ROOT later does not move them.
     */
    public static String ROOT = "/weizhi/";
    public static String RESOURCES = ROOT + "resources/";
    /**
     * saveImage writes its JPEG files into this folder.
     */
    public static String TRYKEIMAGE = ROOT + "微指图片/";
    public static String RESOURCES_APK = ROOT + "resources_apk/";
    public static String SPLASH_IMAGE = ROOT + "splash_image/";
    public static String VIDEO = ROOT + "video/";

    /**
     * Returns the app-private internal files directory, not external storage.
     */
    public static String getExternalPath(Context context) {
        return context.getFilesDir().getPath();
    }

    /**
     * Returns "" without the permission; otherwise it returns the shared storage root when it is
     * mounted, or the app cache directory when it is not.
     */
    public static String getSDPath(Context context) {
        File sdDir = null;
        String sdFile = "";
        if (PhoneInfo.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            // Any state other than MEDIA_MOUNTED, including mounted read-only, falls back to the
            // cache directory.
            boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (sdCardExist)
                sdDir = Environment.getExternalStorageDirectory();
            else
                sdDir = context.getCacheDir();
            sdFile = sdDir.toString();
        }
        return sdFile;
    }

    /**
     * The folders are created before deleteFile runs, so the listing it trims is of an existing
     * directory.
     */
    public static void mkdirs(Context context) {
        if (PhoneInfo.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            String sdPath = getSDPath(context);
            mkdir(sdPath + RESOURCES);
            mkdir(sdPath + TRYKEIMAGE);
            mkdir(sdPath + RESOURCES_APK);
            mkdir(sdPath + SPLASH_IMAGE);
            mkdir(sdPath + VIDEO);
            deleteFile(context);
        }
    }

    /**
     * Creates missing parents too; does nothing when the path already exists, even if it is a
     * plain file.
     */
    public static void mkdir(String dir) {
        File file = new File(dir);
        if (!file.exists())
            file.mkdirs();
    }

    /**
     * Uses the same hashed name as saveFile, so this returns where that file would be saved; it
     * does not check that the file exists.
     */
    public static String getImagePath(String fileName, Context context) {
        String result = "";
        if (PhoneInfo.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            String dir = MyHash.mixHashStr(fileName);
            result = getSDPath(context) + RESOURCES + dir;
        }
        return result;
    }

    /**
     * Unlike getApkPath, this builds the path without checking that the file exists.
     */
    public static String getsplashImagePath(String fileName, Context context) {
        if (PhoneInfo.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            return getSDPath(context) + SPLASH_IMAGE + fileName;
        }
        return "";
    }

    /**
     * Returns the full path only when the file exists. For example, position "3" gives the SD path
     * plus "/weizhi/resources_apk/3.apk", or "" if there is no such file or no permission.
     */
    public static String getApkPath(String position, Context context) {
        if (PhoneInfo.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            String str = "";
            str = FilesUtils.getSDPath(context) + FilesUtils.RESOURCES_APK + position + ".apk";
            File file = new File(str);
            if (file.exists()) {
                return str;
            }
            str = "";
            return str;
        }
        return "";
    }

    public static String getapkName(String position, Context context) {
        try {
            if (PhoneInfo.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
                String str = "";
                str = FilesUtils.getSDPath(context) + FilesUtils.RESOURCES_APK + position + ".apk";
                File file = new File(str);
                if (file.exists()) {
                    // With ".../resources_apk/3.apk", the last "/" and the last "." bracket "3",
                    // so the result is the position that was passed in.
                    int index = str.lastIndexOf("/");
                    int last = str.lastIndexOf(".");
                    str = str.substring(index + 1, last);
                    return str;
                }
                str = "";
                return str;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A null name or null data is ignored silently. Otherwise the data goes to RESOURCES under the
     * hashed name, and saveData may prune that folder first.
     */
    public static void saveFile(byte[] data, String fileName, Context context) throws IOException {
        if (PhoneInfo.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            if (fileName == null || data == null)
                return;
            String dir = MyHash.mixHashStr(fileName);
            saveData(getSDPath(context) + RESOURCES, dir, data, context);
        }
    }

    /**
     * Reads from SPLASH_IMAGE, not RESOURCES, so it pairs with getsplashImagePath rather than
     * saveFile. Returns null when there is no permission or the file is missing.
     */
    public static byte[] readFile(String fileName, Context context) throws IOException {
        if (PhoneInfo.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            return readData(getSDPath(context) + SPLASH_IMAGE, fileName, context);
        }
        return null;
    }

    /**
     * True only when the permission is granted and the file is non-null and exists.
     */
    public static boolean compareTools(File tools, Context context) {
        if (PhoneInfo.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            if (tools == null || !tools.exists())
                return false;
            return true;
        }
        return false;
    }

    public static File saveData(String filePath, String fileName, String data, Context context) throws Exception {
        if (PhoneInfo.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            // String.getBytes() with no argument encodes using the platform default charset.
            return saveData(filePath, fileName, data.getBytes(), context);
        }
        return null;
    }

    public static File saveData(String filePath, String fileName, byte[] data, Context context) throws IOException {
        // The folder is created before the permission check, so it is attempted even when the
        // write is then skipped.
        mkdir(filePath);
        File file = null;
        if (PhoneInfo.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            file = new File(filePath + fileName);
            // fileName is appended to filePath directly, so filePath must end with a separator.
            File fileDirs[] = new File(filePath).listFiles();
            // Once a folder holds 300 or more entries, the first 10 in listFiles order are deleted
            // before writing. For example, 305 entries become 295, then the new file. listFiles
            // guarantees no order, so which 10 are removed is unspecified.
            if (null != fileDirs && fileDirs.length >= 300) {
                for (int i = 0; i < 10; i++) {
                    deleteFolder(filePath + fileDirs[i].getName(), context);
                }
            }
            // Opening the stream truncates any existing file of the same name; the finally block
            // closes it even if the write throws.
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        }
        return file;
    }

    /**
     * Deletes depth-first, because File.delete fails on a directory that is not empty. The
     * permission is checked again at each level, and exceptions are printed and swallowed.
     */
    public static void deleteFolder(String folderPath, Context context) {
        try {
            if (PhoneInfo.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
                File file = new File(folderPath);
                if (file.exists()) {
                    if (file.isFile()) {
                        file.delete();
                    } else if (file.isDirectory()) {
                        File files[] = file.listFiles();
                        if (files == null || files.length == 0) {
                            file.delete();
                            return;
                        }
                        for (File item : files) {
                            deleteFolder(item.getPath(), context);
                        }
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteFile(Context context) {
        try {
            if (PhoneInfo.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
                File file = new File(getSDPath(context) + RESOURCES);
                File[] files = file.listFiles();
                // Trims only above cacheLength. With 230 entries, i runs from 0 to 29, deleting
                // the first 30 in sorted order and leaving 200; at exactly 200 nothing is removed.
                // If the folder is absent, listFiles gives null and the resulting exception is
                // caught here.
                if (files.length > cacheLength) {
                    files = BubbleSort.bubbleSort(files);
                    for (int i = 0; i < files.length - cacheLength; i++) {
                        String path = files[i].getName();
                        deleteFolder(file.getPath() + "/" + path, context);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a fixed test string to a file named by the current time, in the root returned by
     * getSDPath.
     */
    public static void writeFileToSD(Context context) {
        if (PhoneInfo.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            String sdStatus = Environment.getExternalStorageState();
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                Log.d("TestFile", "SD card is not avaiable/writeable right now.");
                return;
            }
            try {
                String pathName = getSDPath(context);
                String fileName = "";
                long time = System.currentTimeMillis();
                Date date = new Date(time);
                GregorianCalendar gc = new GregorianCalendar();
                gc.setTime(date);
                // hh is the 12-hour clock. "txt" is appended with no dot.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                fileName = sdf.format(gc.getTime()) + "txt";
                File path = new File(pathName);
                File file = new File(pathName, fileName);
                if (!path.exists()) {
                    Log.d("TestFile", "Create the path:" + pathName);
                    // mkdir creates only the last level, not missing parents.
                    path.mkdir();
                }
                if (!file.exists()) {
                    Log.d("TestFile", "Create the file:" + fileName);
                    file.createNewFile();
                }
                // This overwrites the file created above rather than appending to it.
                FileOutputStream stream = new FileOutputStream(file);
                String s = "this is a test string writing to file.";
                try {
                    stream.write(s.getBytes());
                } finally {
                    stream.close();
                }
            } catch (Exception e) {
                Log.e("TestFile", "Error on writeFilToSD.");
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the target File even if compressing or writing failed; returns null without
     * permission or when building the path throws. OutOfMemoryError is caught alongside
     * exceptions.
     */
    public static File saveImage(Bitmap bitmap, Context context) {
        File f = null;
        if (PhoneInfo.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            try {
                String dir = getSDPath(context) + TRYKEIMAGE;
                FilesUtils.mkdir(dir);
                f = new File(dir + getPhotoFileName());
            } catch (Exception e) {
                e.printStackTrace();
                return f;
            } catch (OutOfMemoryError o) {
                o.printStackTrace();
                return f;
            }

            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(f);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            try {
                // 写入文件
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fOut);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError o) {
                o.printStackTrace();
                return f;
            } finally {
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return f;
    }

    /**
     * The quoted 'IMG' is a literal, followed by the date and a 24-hour time to the second. Two
     * calls within the same second give the same name, so the later save overwrites the earlier
     * one.
     */
    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Skips bitmaps that are null or already recycled, so repeated calls are harmless.
     */
    public static void recycle(Bitmap bitmap) {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError o) {
            o.printStackTrace();
        }

    }

    // 创建视频文件(文件名)
    public static String createVideoFile() {
        // Unlike most methods here, this does no permission check. It creates only the last folder
        // level, and the name uses date, seconds and milliseconds with no hour or minute fields.
        String pathString = Environment.getExternalStorageDirectory() + "/compressvideo";
        File file = new File(pathString);
        if (!file.exists()) {
            file.mkdir();
        }
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMddssSSS");
        String date = s.format(new Date());
        return pathString + "/MT" + date + ".mp4";
    }

    /**
     * Returns the whole file as bytes, or null when there is no permission or the file is missing.
     */
    public static byte[] readData(String filePath, String fileName, Context context) throws IOException {
        if (PhoneInfo.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            String path = filePath + fileName;
            File file = new File(path);
            if (!file.exists())
                return null;
            InputStream is = new FileInputStream(file);
            int i = 0;
            // The buffer starts at 1024 bytes and grows as chunks are appended.
            ByteArrayBuffer baf = new ByteArrayBuffer(1024);
            byte[] buffer = new byte[1024];
            try {
                // read returns how many bytes it filled, so only i bytes are appended; the last
                // chunk is usually partial.
                while ((i = is.read(buffer)) != -1) {
                    baf.append(buffer, 0, i);
                }
            } finally {
                // The stream is closed even if a read throws.
                is.close();
            }
            return baf.toByteArray();
        }
        return null;
    }
}
