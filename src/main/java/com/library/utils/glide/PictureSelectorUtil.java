/*
 * Opens the PictureSelector library for image capture or image picking from a BaseActivity, with
 * Glide loading the images. The picked files come back to the caller's onActivityResult under the
 * given request code.
 */
package com.library.utils.glide;

import com.library.activity.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 相册/相机选择工具
 */
public class PictureSelectorUtil {
    /**
     * 打开相机
     */
    public static void openCamera(BaseActivity mContext, int requestCode) {
        PictureSelector.create(mContext)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(requestCode);
    }

    /**
     * 打开相册
     */
    public static void openAluamOne(BaseActivity mContext, int requestCode,
                                    int maxResultCount) {
        // maxSelectNum limits how many images the gallery lets the user pick in one go.
        PictureSelector.create(mContext).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxResultCount)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(requestCode);
    }


}
