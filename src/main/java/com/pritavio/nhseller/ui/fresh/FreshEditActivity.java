/*
 * Lets a seller register a fish catch and sends it with Api.GOODS_API.updateFishCatch. Pictures
 * come from the camera, the album or a scanned code; each local picture is uploaded first, and the
 * URL the server returns is appended to the adapter's list, which saveFresh later reads through
 * getDataString. Every camera, album, scan and location step first goes through
 * requestPermissions, and requestPermissionSuccess picks the next step by request code. A scan
 * comes back in onActivityResult as JSON, which loadYuImage parses into FreshGetInfo to prefill
 * the form.
 */
package com.pritavio.nhseller.ui.fresh;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ewhale.library.widget.SpaceItemDecoration;
import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.dialog.HintDialog;
import com.library.dialog.SelectDialog;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.JsonUtil;
import com.library.utils.CheckUtil;
import com.library.utils.DateUtil;
import com.library.utils.GpsUtil;
import com.library.utils.StringUtil;
import com.library.utils.glide.PictureSelectorUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.api.Api;
import com.pritavio.nhseller.dialog.SelectTimeDialog;
import com.pritavio.nhseller.dto.FileDto;
import com.pritavio.nhseller.dto.FreshGetInfo;
import com.pritavio.nhseller.ui.fresh.adapter.AddEvaluationPictureAdapter;
import com.pritavio.nhseller.ui.lpr.CaptureActivity;
import com.pritavio.nhseller.utils.GDLocationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FreshEditActivity extends BaseActivity {


    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_site_num)
    EditText tvSiteNum;
    @BindView(R.id.et_kg)
    EditText etKg;
    @BindView(R.id.et_pici)
    EditText etPici;


    /**
     * Built on the first call to showPicSelector and reused afterwards, so its callback is set
     * only once.
     */
    private SelectDialog mSelectPictureDialog;
    AddEvaluationPictureAdapter mAdapter;
    /**
     * Created on the first date tap and kept for later taps.
     */
    private SelectTimeDialog mSelectTimeDialog;


    /**
     * Overwritten by each successful location fix; until one arrives these starting values remain.
     */
    private double mLongitude = 113.270000;
    private double mLatitude = 23.130000;
    /**
     * Album picks arrive in onActivityResult under this code, and each chosen file is uploaded.
     */
    private final int REQUEST_CODE_PICTURE = 1010;
    private final int REQUEST_CODE_CAMERA = 1011;
    /**
     * Passed when the GPS hint dialog opens the system location settings.
     */
    private static final int GPS_REQUEST_CODE = 1010;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_remark_fresh;
    }

    /**
     * Asks for location permission straight away with code 10002, which leads to a GPS check and a
     * location fix. It also puts a scan icon in the right title slot and sets up the horizontal
     * picture list.
     */
    @Override
    protected void init(Bundle bundle) {
        setTitle(R.string.add_fresh);

        requestPermissions(10002, "定位权限", Manifest.permission.ACCESS_COARSE_LOCATION);
        // The right title icon starts a scan: code 1008 asks for camera and storage, and on
        // success opens CaptureActivity.
        mIvRight.setImageResource(R.drawable.b_saoyisao);
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions(1008, "相机权限", Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });

        // The same list object is handed to the adapter and changed directly by the delete
        // callback below.
        List<String> mPicturePathList = new ArrayList<>();

        mAdapter = new AddEvaluationPictureAdapter(mPicturePathList);
        mPicturePathList.add("");//先放到第一位，否则初始化时没有数据
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicture.setLayoutManager(linearLayoutManager);
        int space = getResources().getDimensionPixelOffset(R.dimen.px30dp);//上下左右边间距
        rvPicture.addItemDecoration(new SpaceItemDecoration(space, 0, space, 0, true));
        rvPicture.setAdapter(mAdapter);
        // A tap on any item, the empty placeholder included, opens the picture-source dialog.
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int i) {
                showPicSelector();
            }
        });
        mAdapter.setCallBack(new AddEvaluationPictureAdapter.CallBack() {
            @Override
            public void onClickDel(int position) {
                mPicturePathList.remove(position);
                // Deleting the only entry would leave the list empty, so one empty placeholder is
                // put back; for example, deleting from ["x"] leaves [""].
                if (mPicturePathList.size() == 0) {
                    mPicturePathList.add("");//先放到第一位，否则初始化时没有数据
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Results that are not RESULT_OK are dropped. Code 1001 carries the scanner's JSON, an album
     * result uploads every chosen file, and a camera result uploads only the first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {

            // CaptureActivity returns the scanned text under the "result" extra, and loadYuImage
            // parses it as FreshGetInfo JSON.
            String result = data.getStringExtra("result");
            loadYuImage(result);

        } else if (requestCode == REQUEST_CODE_PICTURE) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Each file starts its own upload, so URLs are appended in the order the uploads
            // finish, not necessarily in the order they were picked.
            for (LocalMedia localMedia : selectList) {
                String path = localMedia.getRealPath();
                //1 更新文件到服务器，2 将返回的名字放到
                updateFile(path);
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            // Only the first picture of a camera result is uploaded; an empty result uploads
            // nothing.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                updateFile(selectList.get(0).getRealPath());
            }
        }
    }

    /**
     * Writes fishName to etNumber and lauraceae to tvSiteNum, and writes weight to etKg, showing a
     * null weight as empty. Each comma-separated fishImages entry is appended after the existing
     * entries; for example, "a.jpg,b.jpg" adds two items and leaves the placeholder in place.
     */
    private void loadYuImage(String resultString) {
       FreshGetInfo  freshInfoDto = JsonUtil.fromJson(resultString, FreshGetInfo.class);
        etNumber.setText(freshInfoDto.fishName);
        tvSiteNum.setText(freshInfoDto.lauraceae);
        etKg.setText(freshInfoDto.weight==null?"":freshInfoDto.weight);
        // An empty or missing fishImages adds nothing, but the list is still redrawn.
        if(!StringUtil.isEmpty(freshInfoDto.fishImages)){
            String imags[]=freshInfoDto.fishImages.split(",");
            if(imags.length>0){
                for (String image:imags) {
                    mAdapter.getData().add(image);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 弹出图片选择器
     */
    private void showPicSelector() {

        // The top button asks for camera and storage with code 10004, and the bottom button asks
        // for storage with code 10005; requestPermissionSuccess then opens the camera or the
        // album.
        if (mSelectPictureDialog == null) {
            mSelectPictureDialog = new SelectDialog(mContext, "请选择图片", "拍照", "从相册选择");
            mSelectPictureDialog.setCallBack(new SelectDialog.CallBack() {
                @Override
                public void onClickTop() {
                    requestPermissions(10004, "相机权限", Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                @Override
                public void onClickBottom() {
                    requestPermissions(10005, "相册权限", Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                // Nothing happens on cancel.
                @Override
                public void onCancel() {

                }
            });
        }
        mSelectPictureDialog.show();
    }

    /**
     * Taps on these four ids are routed to this method by FreshEditActivity_ViewBinding.
     */
    @OnClick({R.id.tv_location, R.id.tv_date, R.id.tv_site_num, R.id.btn_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location:
                startLocaltion();
                break;
            case R.id.tv_date:
                // The dialog is created once, and each chosen date is written as yyyy-MM-dd text,
                // which saveFresh sends unchanged.
                if (mSelectTimeDialog == null) {
                    mSelectTimeDialog = new SelectTimeDialog(mContext);
                    mSelectTimeDialog.setCallBack(new SelectTimeDialog.CallBack() {
                        @Override
                        public void onTimeSelect(Date date) {
                            tvDate.setText(DateUtil.parseToString(date, "yyyy-MM-dd"));
                        }
                    });
                }
                mSelectTimeDialog.show();
                break;
            case R.id.btn_save:
                saveFresh();

                break;
            // tv_site_num is bound to this method but triggers no action.
            case R.id.tv_site_num:

                break;
        }
    }

    /**
     * Resumes whatever was waiting for a permission: 10002 location, 10004 camera, 10005 album and
     * 1008 scanner; any other code is ignored.
     */
    @Override
    public void requestPermissionSuccess(int requestCode) {
        if (requestCode == 10002) {
            //定位
            if (GpsUtil.isOPen(this)) {
                startLocaltion();
            } else {
                //没有开启GPS，提示用户去开启定位服务
                HintDialog hintDialog = new HintDialog(FreshEditActivity.this, "", "为了获取更精准的服务，请开启定位服务");
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void onClickLeftBtn() {

                    }

                    @Override
                    public void onClickConfirm() {

                    }

                    @Override
                    public void onClickRightBtn() {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, GPS_REQUEST_CODE);
                    }
                });
                hintDialog.show();
            }
        } else if (requestCode == 10004) {
            PictureSelectorUtil.openCamera(mContext, REQUEST_CODE_CAMERA);
        } else if (requestCode == 10005) {
            // The last argument is 7 minus the current list size, placeholder included: 6 with
            // only the placeholder, 4 with three entries.
            PictureSelectorUtil.openAluamOne(mContext, REQUEST_CODE_PICTURE, (7 - mAdapter.getData().size()));

        } else if (requestCode == 1008) {
            // The scanner's answer comes back to onActivityResult under code 1001.
            startForResult(null, 1001, CaptureActivity.class);
        }
    }

    /**
     * Only camera and album refusals are reported; a refused location or scan permission shows no
     * message.
     */
    @Override
    public void requestPermissionFailed(int requestCode) {
        if (requestCode == 10004) {
            showToast("获取相机权限失败");
        } else if (requestCode == 10005) {
            showToast("获取相册权限失败");
        }
    }

    /**
     * Requests a single fix from GDLocationUtil. With error code 0 it stores the coordinates and
     * shows the address; a null result or any other code only shows a toast and keeps the earlier
     * values.
     */
    private void startLocaltion() {
        GDLocationUtil.getInstance().startOnceLocation(mContext, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        mLongitude = aMapLocation.getLongitude();
                        mLatitude = aMapLocation.getLatitude();
                        tvLocation.setText(aMapLocation.getAddress());
                    } else {
                        showToast("定位失败，请确定已授予定位权限");
                    }
                } else {
                    showToast("定位失败，请确定已授予定位权限");
                }
            }
        });
    }

    /**
     * Checks the pictures, etPici, etNumber, tvDate and tvLocation in that order and stops at the
     * first empty one with its own toast. Only when all are filled does it show the loading view
     * and send the record.
     */
    private void saveFresh() {
        // The list always holds at least the placeholder, so emptiness is judged by getDataString
        // and not by the list size.
        if (StringUtil.isEmpty(mAdapter.getDataString())) {
            showToast("请上传渔货图片");
            return;
        }
        if (CheckUtil.isNull(etPici.getText().toString())) {
            showToast("请输入批次信息");
            return;
        }
        if (CheckUtil.isNull(etNumber.getText().toString())) {
            showToast("请输入渔货名称");
            return;
        }
        if (CheckUtil.isNull(tvDate.getText().toString())) {
            showToast("请输入登记时间");
            return;
        }

        if (CheckUtil.isNull(tvLocation.getText().toString())) {
            showToast("请输入地址信息");
            return;
        }
        showLoading();
        // Arguments go in this order: etPici, tvLocation text, etNumber, null, the picture string,
        // tvSiteNum, tvDate and etKg. etKg and tvSiteNum may be empty because they are never
        // checked.
        Api.GOODS_API.updateFishCatch(etPici.getText().toString(),
                tvLocation.getText().toString(),
                etNumber.getText().toString(),
                null,
                mAdapter.getDataString(),
                tvSiteNum.getText().toString(),
                tvDate.getText().toString(),
                etKg.getText().toString())
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto emptyDto) {
                        showToast("添加成功");
                        finishResult();
                    }

                    @Override
                    public void fail(int statusCode, String error) {
                        showToast(error);
                        dismissLoading();
                    }
                });
    }

    /**
     * Uploads one local file as the multipart field "file" under its own file name. Each call
     * shows the loading view and each callback hides it; on success the returned imageUrl is
     * appended and the list redrawn.
     */
    private void updateFile(String filePath) {
        showLoading();
        File imageFile = new File(filePath);//filePath 从相册选择下来就拿到了
        //创建RequestBody，把图片转换为二进制文件
        RequestBody imageFileBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        //最重要的一句，创建第一个参数
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", imageFile.getName(), imageFileBody);


        Api.USER_API.uploadFile(photo).enqueue(new CallBack<FileDto>() {
            @Override
            public void success(FileDto fileDto) {
                dismissLoading();
                mAdapter.getData().add(fileDto.imageUrl);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int statusCode, String error) {
                dismissLoading();
                showToast(error);
            }
        });
    }
}
