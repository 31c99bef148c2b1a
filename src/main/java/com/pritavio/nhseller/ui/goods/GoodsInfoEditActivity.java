/*
 * Lets the user build an ordered list of goods detail entries, each a text or an image URL,
 * starting from the JSON array passed in "mobileBody" and handing the edited list back as JSON
 * under "imageInfo" when saved. mPicturePathList is the single list that the adapter shows, the
 * drag helper reorders and the save button serialises. Text goes through a prompt dialog. An image
 * goes through a source dialog, then a permission request, then a PictureSelector result, then an
 * upload. selectPosition decides, when a dialog or upload finishes, whether the result replaces
 * that entry or is appended (-1).
 */
package com.pritavio.nhseller.ui.goods;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.dialog.PrompDialog;
import com.library.dialog.SelectDialog;
import com.library.http.CallBack;
import com.library.http.JsonUtil;
import com.library.utils.glide.PictureSelectorUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.api.Api;
import com.pritavio.nhseller.dto.FileDto;
import com.pritavio.nhseller.ui.goods.adapter.GoodsDetailAdapter;
import com.pritavio.nhseller.ui.goods.dto.GoodsDetailDto;
import com.pritavio.nhseller.utils.ItemTouchHelperImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 商品信息编辑
 */

public class GoodsInfoEditActivity extends BaseActivity {
    /**
     * Request codes handed to PictureSelectorUtil and matched in onActivityResult: an album pick
     * may return several files, while a camera shot uses only the first.
     */
    private final int REQUEST_CODE_PICTURE = 1010; //相册
    private final int REQUEST_CODE_CAMERA = 1011;//相机

    private PrompDialog prompDialog;

    private SelectDialog mSelectPictureDialog;

    /**
     * Shared list: any change to it must be followed by a notify call so the rows match, and its
     * order at save time is the order returned.
     */
    List<GoodsDetailDto> mPicturePathList = new ArrayList<>();//展示图片历史列表
    /**
     * Index of the entry being edited, or -1 to append. edit() sets it, the add buttons reset it,
     * and the text dialog and upload callbacks read it only when they finish.
     */
    private int selectPosition = -1; //选中的对象

    @BindView(R.id.rv_main)
    RecyclerView rvPicture; //展示图片

    @BindView(R.id.btn_save)
    Button btnSave;//保存

    @Override
    protected int getViewId() {
        return R.layout.activity_goods_info_edit;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Parsed entries are appended after anything the list already holds.
        String mobileBody = bundle.getString("mobileBody");
        // Parsed as it is, so escapes inside values, such as \" in a text, are kept.
        List<GoodsDetailDto> list = JsonUtil.fromJson(mobileBody, new TypeToken<List<GoodsDetailDto>>() {
        });
        mPicturePathList.addAll(list);
    }


    GoodsDetailAdapter mAdapter;

    @Override
    protected void init(Bundle bundle) {
        setTitle(R.string.edit_goods_info);
        mAdapter = new GoodsDetailAdapter(this, mPicturePathList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvPicture.setLayoutManager(manager);
        rvPicture.setAdapter(mAdapter);

        //保存
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The caller receives the entire list as JSON, in its order after any drags or
                // deletes.
                intent.putExtra("imageInfo", JsonUtil.toJson(mPicturePathList));
                finishResult(intent);
            }
        });

        //点击事件
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                // Single selection: every flag is cleared and then the tapped one is set. Tapping
                // row 2 after row 0 leaves only row 2 flagged.
                for (GoodsDetailDto detailDto : mPicturePathList) {
                    detailDto.isSelect = false;
                }
                mPicturePathList.get(position).isSelect = true;
                mAdapter.notifyDataSetChanged();
            }
        });

        //编辑与删除回调
        mAdapter.setCallBack(new GoodsDetailAdapter.CallBack() {
            @Override
            public void edit(int position) {
                // Stored before the dialog opens so that the later confirm or upload overwrites
                // this entry instead of appending.
                selectPosition = position;
                GoodsDetailDto detailDto = mPicturePathList.get(position);
                // Any type other than "text" is treated as an image and picked again through the
                // picture dialog.
                if ("text".equals(detailDto.type)) {
                    showAddInputText(detailDto.value);
                } else {
                    showPicSelector();
                }
            }

            @Override
            public void delete(int position) {
                // Later entries shift down one index, and the full notify redraws them at their
                // new positions.
                mPicturePathList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });


        //关联拖动辅助
        itemTouchHelper = new ItemTouchHelperImpl(this, mPicturePathList, mAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(itemTouchHelper);
        touchHelper.attachToRecyclerView(rvPicture);
    }

    @OnClick({R.id.add_image, R.id.add_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_image:
                // Resetting to -1 makes the upload append a new image rather than overwrite an
                // entry edited earlier.
                selectPosition = -1;
                showPicSelector();
                break;
            case R.id.add_text:
                selectPosition = -1;
                showAddInputText("");
                break;
        }
    }

    private void showAddInputText(String content) {
        // content pre-fills the prompt: empty for a new text, the current value when editing.
        prompDialog = new PrompDialog(this, "请输入", content);
        prompDialog.setCallback(new PrompDialog.Callback() {
            @Override
            public void onClickRightBtn(String msg) {
                // Read at confirm time, so the dialog follows whatever selectPosition holds when
                // the user taps the button.
                if (selectPosition == -1) {
                    GoodsDetailDto detailDto = new GoodsDetailDto();
                    detailDto.type = "text";
                    detailDto.value = msg;
                    mAdapter.getData().add(detailDto);
                } else {
                    mPicturePathList.get(selectPosition).value = msg;
                }
                mAdapter.notifyDataSetChanged();

            }
        });
        prompDialog.show();
    }

    /**
     * 弹出选择图片
     */
    private void showPicSelector() {
        //首次调用时创建选择对话框
        if (null == mSelectPictureDialog) {
            mSelectPictureDialog = new SelectDialog(mContext, "请选择图片",
                    "拍照", "从相册选择");
            mSelectPictureDialog.setCallBack(new SelectDialog.CallBack() {
                @Override
                public void onClickTop() {
                    // Codes 10004 (camera, which also needs storage read) and 10005 (album) are
                    // the ones requestPermissionSuccess and requestPermissionFailed switch on.
                    requestPermissions(10004, "相机权限", Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                @Override
                public void onClickBottom() {
                    requestPermissions(10005, "相册权限", Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        mSelectPictureDialog.show();
    }

    private void updateFile(String localPath) {
        // Each upload shows loading, and both success and fail dismiss it.
        showLoading();
        File file = new File(localPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file goes as the multipart part "file", under its own file name.
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Api.USER_API.uploadFile(multipartBody).enqueue(new CallBack<FileDto>() {
            @Override
            public void success(FileDto data) {
                dismissLoading();
                // Appends a new "image" entry with the returned imageUrl, or replaces only the
                // value of the edited entry, keeping its position and type.
                if (selectPosition == -1) {
                    GoodsDetailDto detailDto = new GoodsDetailDto();
                    detailDto.type = "image";
                    detailDto.value = data.imageUrl;
                    mAdapter.getData().add(detailDto);
                } else {
                    mPicturePathList.get(selectPosition).value = data.imageUrl;
                    // Only the first upload to finish replaces the edited entry; later ones append.
                    selectPosition = -1;
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int code, String msg) {
                // On failure the list is left unchanged and the server message is toasted.
                dismissLoading();
                showToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the list and selectPosition untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_PICTURE) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Each picked album file starts its own upload; each one that succeeds appends an
            // entry, except the first when an entry is being edited.
            for (LocalMedia media : selectList) {
                updateFile(media.getRealPath());
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first camera file is uploaded, and an empty result uploads nothing.
            if (selectList.size() > 0) {
                updateFile(selectList.get(0).getRealPath());
            }
        }
    }

    private ItemTouchHelperImpl itemTouchHelper;

    @Override
    public void requestPermissionSuccess(int code) {
        if (code == 10004) {
            PictureSelectorUtil.openCamera(mContext, REQUEST_CODE_CAMERA);
        } else if (code == 10005) {
            // The album allows 7 minus the current entry count, with text entries counting too.
            // With 3 entries, up to 4 pictures can be picked.
            PictureSelectorUtil.openAluamOne(mContext, REQUEST_CODE_PICTURE, 7 - mPicturePathList.size());
        }
    }

    @Override
    public void requestPermissionFailed(int code) {
        // Each denial toasts which permission failed, and no picker opens.
        if (code == 10004) {
            showToast("获取相机权限失败");
        } else if (code == 10005) {
            showToast("获取相册权限失败");
        }
    }
}
