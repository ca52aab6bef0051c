package com.valvitec.red.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns picker results (content:// URIs) into file paths for upload.
 */
public class FilePathUtils {

    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }

    /**
     * No scheme or file: the URI's path. content: the media store DATA column; when the provider
     * gives none, the content is copied into the cache directory and that copy's path is returned.
     * Null when nothing can be read.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        // Schemes other than file and content, such as http, give null.
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String data = null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1) {
                    data = cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // A provider that rejects the query or the column throws here; that counts as having
            // no path, so the copy below is tried.
            data = null;
        }
        // A path that the media store lists but this app cannot open also falls back to the copy.
        if (data != null && new File(data).canRead()) {
            return data;
        }
        return copyToCache(context, uri);
    }

    private static String copyToCache(Context context, Uri uri) {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        // The timestamp keeps each copy's name apart from earlier ones; the extension comes from
        // the provider's MIME type and is left off when that maps to none.
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + (ext == null ? "" : "." + ext));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getPath();
        } catch (IOException | SecurityException e) {
            // A failed copy removes the partial file before returning null.
            file.delete();
            return null;
        }
    }
}
