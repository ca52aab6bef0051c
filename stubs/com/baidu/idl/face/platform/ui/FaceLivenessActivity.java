// Stand-in for the Baidu face SDK's liveness screen (plain stand-in, no camera): after the
// first onResume it completes once, on the main looper, with the status named by the system
// property face.status (a FaceStatusNewEnum constant; DetectRemindCodeTimeout, the status when
// no face is seen, if unset) and, for OK, the image in the file named by face.image, handed
// over as base64 (mBmpStr).
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

public class FaceLivenessActivity extends Activity {
    /** True once a liveness check has completed with OK. */
    protected boolean mIsCompletion;
    /** The best face image of a completed check, as base64. */
    protected String mBmpStr;
    private boolean started;

    @Override
    protected void onResume() {
        super.onResume();
        if (!started) {
            started = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        complete();
                    }
                }
            });
        }
    }

    private void complete() {
        String name = System.getProperty("face.status");
        FaceStatusNewEnum status = name != null ? FaceStatusNewEnum.valueOf(name) : FaceStatusNewEnum.DetectRemindCodeTimeout;
        HashMap<String, ImageInfo> cropMap = new HashMap<>();
        HashMap<String, ImageInfo> srcMap = new HashMap<>();
        String path = System.getProperty("face.image");
        if (status == FaceStatusNewEnum.OK && path != null) {
            try {
                ImageInfo image = new ImageInfo(Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP));
                cropMap.put("bestCropImage", image);
                srcMap.put("bestSrcImage", image);
            } catch (IOException e) {
                throw new IllegalStateException("face.image unreadable: " + path, e);
            }
        }
        onLivenessCompletion(status, status.name(), cropMap, srcMap, status == FaceStatusNewEnum.OK ? 100 : 0);
    }

    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap, int progress) {
        if (status == FaceStatusNewEnum.OK) {
            mIsCompletion = true;
            ImageInfo best = base64ImageCropMap.get("bestCropImage");
            mBmpStr = best != null ? best.getBase64() : null;
        }
    }
}
