/*
 * Full-screen camera screen that uploads a captured frame to the fishDiscriminateImage endpoint
 * and hands the returned result back to its caller. onResume builds a CameraPreviews inside
 * preview_fl and wires the buttons. Tapping OK installs a CallBack on the preview, and any Bitmap
 * passed to it goes to startUpload. startUpload JPEG-encodes the Bitmap, posts it as a multipart
 * file, and opens FreshInfoActivity with the JSON-encoded list. When that activity returns
 * RESULT_OK for request 1001, its freshInfo extra is passed on as this activity's result. onPause
 * tears the preview down and onResume rebuilds it, so the preview field is null between those two
 * calls.
 */
package com.pritavio.nhseller.ui.lpr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.library.http.JsonUtil;
import com.library.widget.BGButton;
import com.library.widget.DialogLoading;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.api.Api;
import com.pritavio.nhseller.dto.FreshGetInfo;
import com.pritavio.nhseller.ui.fresh.FreshInfoActivity;

import java.io.ByteArrayOutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CaptureActivity extends Activity {
    CameraPreviews cameraPreview;


    FrameLayout previewFl;
    BGButton btnOk;
    ImageView backBtn;
    public DialogLoading mLoading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//去除标题栏，设为全屏
        setContentView(R.layout.activity_scan_layout);

        // Created once per activity; startUpload shows it and both network callbacks dismiss it.
        mLoading=new DialogLoading(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on the first resume and after onPause has cleared the field; the views and
        // listeners are wired again each time.
        if (cameraPreview == null) {
            previewFl = findViewById(R.id.preview_fl);
            backBtn = findViewById(R.id.back_btn);
            btnOk = findViewById(R.id.btn_ok);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at tap time, so it targets the current preview; bitmaps
                    // passed to this callback go to startUpload.
                    cameraPreview.setCallBack(new CallBack() {
                        @Override
                        public void callBack(Bitmap bitmap) {
                            startUpload(bitmap);
                        }
                    });
                }
            });
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            cameraPreview = new CameraPreviews(this);
            previewFl.addView(cameraPreview);
        }
    }


    public void startUpload(Bitmap bitmap) {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so the dialog can be shown whichever thread delivers the bitmap.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoading.show(false);

            }
        });
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // The bytes become a form part named file with the filename fresh.jpg.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", "fresh.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), byteArray));
        // Drops the callback set by the OK button, so another upload needs another tap on OK.
        cameraPreview.setCallBack(null);

        Api.GOODS_API.fishDiscriminateImage(filePart).enqueue(new com.library.http.CallBack<List<FreshGetInfo>>() {
            @Override
            public void success(List<FreshGetInfo> data) {

                mLoading.dismiss();
                // An empty list shows only a toast and leaves the camera screen open, so the user
                // can tap OK again.
                if (data.size()==0){
                    Toast.makeText(CaptureActivity.this, "无法识别", Toast.LENGTH_SHORT).show();
                }else {
                    Bundle bundle = new Bundle();
                    // The list travels as one JSON string under freshInfo, not as objects.
                    bundle.putSerializable("freshInfo", JsonUtil.toJson(data));
                Intent intent = new Intent(CaptureActivity.this, FreshInfoActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1001);
                }
            }

            @Override
            public void fail(int code, String msg) {
                // Dismisses only a dialog that exists and is showing.
                if (null!=mLoading&&mLoading.isShowing())
                mLoading.dismiss();
                Toast.makeText(CaptureActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled result, leaves this screen open.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            // The child's freshInfo string reaches this activity's caller under the key result.
            intent.putExtra("result",data.getStringExtra("freshInfo"));
            setResult(RESULT_OK,intent);
            finish();

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the preview releases the camera, and dropping the reference makes onResume
        // build a fresh one.
        previewFl.removeView(cameraPreview);
        cameraPreview = null;
    }

    @Override
    public void onDestroy() {
        // Empties the preview container before the activity is destroyed.
        previewFl.removeAllViews();
        super.onDestroy();
    }
}
