/*
 * Builds one configured PictureSelector gallery request and supplies the engines the picker plugs
 * in. A caller gets a fresh instance from getInstance, chains the setters (which only store
 * fields) and calls init last. init reads every field at that moment, so a setter called
 * afterwards does not change a request already opened. The crop and compress engines share decode,
 * which samples the picture down and turns it upright before either cuts or re-encodes it. The
 * compress engine answers the picker one key at a time; the crop engine answers with a single
 * result intent posted to the main thread.
 */
package com.valvitec.red.utils.pictureSelector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.config.CustomIntentKey;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Image picking on PictureSelector: set the options, then init() opens the gallery and the chosen
 * images come back to the result callback. Thumbnails load with Glide. Compression scales the
 * picture down and writes a JPEG into the cache directory. There is no crop screen: cropping cuts
 * the centre of the picture to the ratio (square for a circle crop).
 */
public class PictureSelectorUtils {

    /** Longest side, in px, of a compressed picture. */
    private static final int COMPRESS_MAX_SIDE = 1280;
    /**
     * Longest side, in px, a picture is decoded at before it is cut, above COMPRESS_MAX_SIDE: a
     * 4000 px wide photo decodes at 2000 px here (sample 2) but at 1000 px for compression (sample
     * 4).
     */
    private static final int CROP_MAX_SIDE = 2048;

    private final Activity activity;
    private boolean isSingle = true;
    /**
     * Read only when isSingle is false; in single mode init always asks the picker for 1.
     */
    private int maxSelectNum = 1;
    private boolean isCompress;
    private boolean isCamera = true;
    private boolean isCrop;
    private boolean isCircleCrop;
    /**
     * A ratio of 0 in either part means no ratio, and the crop engine keeps the whole picture.
     * Both parts are ignored when isCircleCrop is set.
     */
    private int ratioX;
    private int ratioY;
    /**
     * Handed to forResult and is the only way the chosen list reaches the caller; null unless
     * setResultCallback ran.
     */
    private OnResultCallbackListener<LocalMedia> resultCallback;

    /**
     * Instances only come from getInstance, each a new one with the defaults above, so settings
     * are not shared between requests.
     */
    private PictureSelectorUtils(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelectorUtils getInstance(Activity activity) {
        return new PictureSelectorUtils(activity);
    }

    public PictureSelectorUtils setIsSingle(boolean isSingle) {
        this.isSingle = isSingle;
        return this;
    }

    /**
     * Has no effect unless setIsSingle(false) is also called.
     */
    public PictureSelectorUtils setmaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectorUtils setIsCompress(boolean isCompress) {
        this.isCompress = isCompress;
        return this;
    }

    public PictureSelectorUtils setIsCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectorUtils setIsCrop(boolean isCrop) {
        this.isCrop = isCrop;
        return this;
    }

    /**
     * Forces a 1:1 cut whatever setRatio holds, and only matters together with setIsCrop(true).
     */
    public PictureSelectorUtils setIsCircleCrop(boolean isCircleCrop) {
        this.isCircleCrop = isCircleCrop;
        return this;
    }

    /** Width to height ratio of a crop. */
    public PictureSelectorUtils setRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        return this;
    }

    public PictureSelectorUtils setResultCallback(OnResultCallbackListener<LocalMedia> resultCallback) {
        this.resultCallback = resultCallback;
        return this;
    }

    /**
     * Opens the image-only gallery at once. Crop and compress engines are attached only when their
     * flags are set. The chosen list arrives later through resultCallback.
     */
    public void init() {
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new GlideEngine())
                .setSelectionMode(isSingle ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(isSingle ? 1 : maxSelectNum)
                .isDisplayCamera(isCamera);
        if (isCrop) {
            // A circle crop passes 1:1; otherwise the stored ratio goes through, and 0:0 keeps the
            // whole picture.
            model.setCropEngine(new CenterCropEngine(isCircleCrop ? 1 : ratioX, isCircleCrop ? 1 : ratioY));
        }
        if (isCompress) {
            model.setCompressEngine(new ScaleCompressEngine());
        }
        model.forResult(resultCallback);
    }

    /**
     * Adapts Glide to the picker's ImageEngine. Album covers and grid cells load at fixed small
     * sizes and are centre-cropped, so a grid of thumbnails never decodes full-size pictures.
     */
    private static class GlideEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            // Glide scales the picture down to the picker's maxWidth by maxHeight box.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).override(180, 180).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            // Paired with resumeRequests; the picker decides when each is called.
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    }

    /**
     * Each picture is answered under the key the picker gave it (the content URI text, or the
     * file path); null when it cannot be read, and the picker then keeps the original.
     */
    private static class ScaleCompressEngine implements CompressFileEngine {
        /**
         * Works through source in order on the calling thread and answers once per URI, so every
         * picture gets exactly one callback whether or not it was compressed.
         */
        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            for (Uri uri : source) {
                String key = "content".equals(uri.getScheme()) ? uri.toString() : uri.getPath();
                String out = null;
                Bitmap bitmap = decode(context, uri, COMPRESS_MAX_SIDE);
                if (bitmap != null) {
                    // nanoTime keeps file names apart across the pictures of one batch.
                    File file = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
                    try (OutputStream os = new FileOutputStream(file)) {
                        // JPEG quality 80. If compress returns false, out stays null and the
                        // picker keeps the original.
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os)) {
                            out = file.getAbsolutePath();
                        }
                    } catch (IOException e) {
                        out = null;
                    }
                    // Recycled once written, which frees the decoded pixels before the next
                    // picture is decoded.
                    bitmap.recycle();
                }
                call.onCallback(key, out);
            }
        }
    }

    /**
     * Cuts the largest centred rectangle of the ratio (the whole picture when no ratio is set),
     * writes it to the picker's destination (several pictures each to a file beside it) and hands
     * the picker the crop result.
     */
    private static class CenterCropEngine implements CropFileEngine {
        /**
         * Ratio the cut keeps; 0 in either part keeps the whole picture.
         */
        private final int ratioX;
        private final int ratioY;

        CenterCropEngine(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }

        @Override
        public void onStartCrop(final Fragment fragment, Uri srcUri, Uri destinationUri,
                                ArrayList<String> dataSource, final int requestCode) {
            // requireContext throws if the fragment is no longer attached.
            Context context = fragment.requireContext();
            final Intent data = new Intent();
            // Several pictures are each cut into their own file beside the destination, and the
            // picker takes their results as one JSON array in the order of its list.
            boolean several = dataSource != null && dataSource.size() > 1;
            // Holds one JSON object per picture in list order. A picture that fails stays an empty
            // object, so positions still line up with dataSource.
            JSONArray outputs = new JSONArray();
            // With a single picture the loop runs once, on srcUri and destinationUri as given.
            for (int i = 0; i < (several ? dataSource.size() : 1); i++) {
                String path = several ? dataSource.get(i) : null;
                // List entries are either content URI text or file paths, told apart by
                // PictureMimeType.isContent.
                Uri from = !several ? srcUri : PictureMimeType.isContent(path) ? Uri.parse(path) : Uri.fromFile(new File(path));
                // Picture i goes into the destination's directory under i_ plus the destination's
                // file name: for .../out.jpg the second picture is written to .../1_out.jpg.
                Uri to = !several ? destinationUri : Uri.fromFile(new File(new File(destinationUri.getPath()).getParentFile(),
                        i + "_" + destinationUri.getLastPathSegment()));
                JSONObject output = new JSONObject();
                Bitmap src = decode(context, from, CROP_MAX_SIDE);
                if (src != null) {
                    int w = src.getWidth();
                    int h = src.getHeight();
                    // Cuts the width when the picture is wider than the ratio, otherwise the
                    // height. A 1000x800 picture at 1:1 has 1000*1 > 800*1, so w becomes 800 and h
                    // stays 800; x = (1000-800)/2 = 100 and y = 0. The long products keep w*ratio
                    // from overflowing int.
                    if (ratioX > 0 && ratioY > 0) {
                        if ((long) w * ratioY > (long) h * ratioX) {
                            w = (int) ((long) h * ratioX / ratioY);
                        } else {
                            h = (int) ((long) w * ratioY / ratioX);
                        }
                    }
                    int x = (src.getWidth() - w) / 2;
                    int y = (src.getHeight() - h) / 2;
                    // When the cut covers the whole bitmap, createBitmap can return src itself.
                    // For that reason cut is recycled only when it differs from src.
                    Bitmap cut = Bitmap.createBitmap(src, x, y, w, h);
                    // Opened through the content resolver, so both file and content destinations
                    // work. A null stream writes nothing, and no output is recorded for this
                    // picture.
                    try (OutputStream os = context.getContentResolver().openOutputStream(to)) {
                        if (os != null && cut.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                            // For a single picture these extras are the whole result. With several
                            // pictures, EXTRA_OUTPUT is replaced by the JSON text at the end.
                            data.putExtra(MediaStore.EXTRA_OUTPUT, to);
                            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, w);
                            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, h);
                            data.putExtra(Crop.EXTRA_OUTPUT_OFFSET_X, x);
                            data.putExtra(Crop.EXTRA_OUTPUT_OFFSET_Y, y);
                            data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) w / h);
                            output.put(CustomIntentKey.EXTRA_OUT_PUT_PATH, to.getPath()).put(CustomIntentKey.EXTRA_IMAGE_WIDTH, w)
                                    .put(CustomIntentKey.EXTRA_IMAGE_HEIGHT, h).put(CustomIntentKey.EXTRA_OFFSET_X, x)
                                    .put(CustomIntentKey.EXTRA_OFFSET_Y, y).put(CustomIntentKey.EXTRA_ASPECT_RATIO, (double) w / h);
                        }
                    } catch (IOException | JSONException e) {
                        // A failed write or JSON put removes the output URI extra; for a single
                        // picture the result then carries no output URI.
                        data.removeExtra(MediaStore.EXTRA_OUTPUT);
                    }
                    if (cut != src) {
                        cut.recycle();
                    }
                    src.recycle();
                }
                // Added even when empty, keeping the array aligned with dataSource.
                outputs.put(output);
            }
            if (several) {
                // With several pictures, EXTRA_OUTPUT holds the JSON array text instead of a URI.
                data.putExtra(MediaStore.EXTRA_OUTPUT, outputs.toString());
            }
            // Answered as a finished crop screen would be, after the picker's current call returns.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been detached before the post runs; the result is then
                    // dropped.
                    if (fragment.isAdded()) {
                        fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
                    }
                }
            });
        }
    }

    /**
     * Decodes the picture at most maxSide px on its longest side (a power-of-two reduction),
     * turned upright by its EXIF orientation. Null when it cannot be read.
     */
    private static Bitmap decode(Context context, Uri uri, int maxSide) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // A stream that is not a decodable image leaves the dimensions unset, and the method
            // returns null.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int sample = 1;
            // Finds the smallest power of two that brings the longest side to maxSide or below.
            // For 3000x2000 at 1280: 3000/1 = 3000, 3000/2 = 1500, 3000/4 = 750, so sample is 4.
            while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap;
            // A new stream is opened for each pass because the previous one has already been read.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int degrees = 0;
            // EXIF is read from a third stream. A failure there leaves the picture unrotated
            // instead of failing the decode.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                int orientation = new ExifInterface(in).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    degrees = 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    degrees = 180;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    degrees = 270;
                }
            } catch (IOException e) {
                degrees = 0;
            }
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                // filter true smooths the turned pixels; a 90 or 270 turn swaps width and height.
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap can return the same bitmap, and that one must not be recycled.
                if (rotated != bitmap) {
                    bitmap.recycle();
                }
                bitmap = rotated;
            }
            return bitmap;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
