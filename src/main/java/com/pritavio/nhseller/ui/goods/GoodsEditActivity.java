/*
 * Screen for creating or editing a goods listing. A FreshInfoDto in the bundle selects add mode;
 * otherwise goodsId is used to load the existing goods detail and fill the form. Brand, platform
 * category and store category are picked from dialogs that are fetched once and then reused, and
 * each choice is stored in the id fields that saveGoods sends. Banner images go through a picker
 * and are uploaded one file at a time, and their returned URLs are appended to the picture
 * adapter's data. saveGoods checks the required inputs in order and, on success, returns to
 * MainActivity.
 */
package com.pritavio.nhseller.ui.goods;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ewhale.library.widget.SpaceItemDecoration;
import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.dialog.SelectDialog;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.utils.CheckUtil;
import com.library.utils.StringUtil;
import com.library.utils.glide.PictureSelectorUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritavio.nhseller.MainActivity;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.api.Api;
import com.pritavio.nhseller.dialog.SelectBrandDialog;
import com.pritavio.nhseller.dialog.SelectClassDialog;
import com.pritavio.nhseller.dialog.SelectSellerClassDialog;
import com.pritavio.nhseller.dto.FileDto;
import com.pritavio.nhseller.ui.fresh.adapter.AddEvaluationPictureAdapter;
import com.pritavio.nhseller.ui.fresh.dto.FreshInfoDto;
import com.pritavio.nhseller.ui.goods.dto.BrandDto;
import com.pritavio.nhseller.ui.goods.dto.Categories;
import com.pritavio.nhseller.ui.goods.dto.GoodsDetailInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GoodsEditActivity extends BaseActivity {

    @BindView(R.id.et_number)
    EditText etNumber;              //商品名称
    @BindView(R.id.seller_class)
    TextView sellerClass;
    @BindView(R.id.plat_class)
    TextView platClass;
    @BindView(R.id.select_dialog_listview)
    LinearLayout selectDialogListview;
    @BindView(R.id.plat_brand)
    TextView platBrand;
    @BindView(R.id.et_kg)
    EditText etKg;
    @BindView(R.id.rb_up)
    RadioButton rbUp;
    @BindView(R.id.rb_down)
    RadioButton rbDown;
    @BindView(R.id.rb_check)
    RadioGroup rbCheck;

    @BindView(R.id.et_goods_price)
    EditText etGoodsPrice;
    @BindView(R.id.et_market_price)
    EditText etMarketPrice;
    @BindView(R.id.et_stock)
    EditText etStock;
    @BindView(R.id.tv_site_num)
    TextView tvSiteNum;

    @BindView(R.id.tv_image_num)
    TextView tvImageNum;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;       //图片列表


    /**
     * Non-null only when the screen was opened with a "freshDto" extra; init uses that to choose
     * add mode instead of loading goodsId.
     */
    private FreshInfoDto freshDto;
    private String goodsId;
    private String freshId;
    /**
     * Three-level platform category ids. They are set together by the class dialog callback, or
     * from pcId, gcId and tcId of the loaded detail.
     */
    private String platPcId;
    private String platGcId;
    private String platLcId;

    /**
     * Store category ids; the seller dialog's sId fills sellerPcId and its pid fills sellerGcId.
     */
    private String sellerPcId;
    private String sellerGcId;
    private String brandId;
    /**
     * Request codes handed to the picture selector and matched again in onActivityResult; 1002 is
     * used the same way for the detail editor.
     */
    private final int REQUEST_CODE_PICTURE = 1010;
    private final int REQUEST_CODE_CAMERA = 1011;
    /**
     * This and the three dialogs below are built on first use and then kept, so each list is
     * fetched from the server only until one request succeeds.
     */
    private SelectDialog mSelectPictureDialog;
    private SelectClassDialog selectClassDialog;      //平台分类
    private SelectSellerClassDialog selectSellerClassDialog;  //商家分类
    private SelectBrandDialog selectBrandDialog;                //品牌
    private List<Categories> platCategory = new ArrayList<>();            //平台分类
    private List<Categories> sellerCategory = new ArrayList<>();            //商家分类
    private List<BrandDto.ChildBean> brandList = new ArrayList<>();

    AddEvaluationPictureAdapter mAdapter;
    /**
     * Visibility flag sent by saveGoods. The radio listener in init writes 0 for rb_down and 1 for
     * any other button, so it stays 0 until a button is checked.
     */
    private Integer goodsShow = 0;

    /**
     * Detail content exchanged with GoodsInfoEditActivity. It stays "[]" unless the loaded detail
     * has a non-empty mobileBody or the editor returns one.
     */
    private String mobileBody = "[]";

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Bundle returns null for absent keys, which is how init tells the two modes apart.
        freshDto = (FreshInfoDto) bundle.getSerializable("freshDto");
        goodsId = bundle.getString("goodsId");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_goods_edit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Edit mode fetches the existing goods; add mode takes freshId from the passed dto and
        // leaves the other fields empty.
        if (freshDto == null) {
            setTitle(R.string.edit_goods);
            loadData();
        } else {
            setTitle(R.string.add_goods);
            freshId = freshDto.id.toString();
        }
        // The empty string is a placeholder entry. The delete callback re-adds it whenever the
        // list becomes empty, so the list always holds at least one entry.
        List<String> mPicturePathList = new ArrayList<String>();


        mAdapter = new AddEvaluationPictureAdapter(mPicturePathList);
        mPicturePathList.add("");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicture.setLayoutManager(manager);
        int space = getResources().getDimensionPixelOffset(R.dimen.px30dp);
        rvPicture.addItemDecoration(new SpaceItemDecoration(space, 0, space, 0, true));
        rvPicture.setAdapter(mAdapter);
        // Any item tap opens the picture source dialog; the adapter reports deletions separately
        // through its CallBack.
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View mView, int position) {
                showPicSelector();
            }
        });
        mAdapter.setCallBack(new AddEvaluationPictureAdapter.CallBack() {
            @Override
            public void onClickDel(int pos) {
                // Removing the last remaining entry empties the list, so the placeholder is
                // restored before the refresh.
                mPicturePathList.remove(pos);
                if (mPicturePathList.size() == 0) {
                    mPicturePathList.add("");
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // Maps the checked button to goodsShow. rbCheck.check in loadData goes through this
        // listener too, so the loaded state reaches goodsShow.
        rbCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_down) {
                    goodsShow = 0;
                } else {
                    goodsShow = 1;
                }
            }
        });
    }

    /**
     * Fills every form field from the goods detail and records the ids that saveGoods sends back,
     * so an unchanged edit resubmits the same brand and categories. On failure only a toast is
     * shown and the fields stay empty.
     */
    private void loadData() {
        Api.GOODS_API.goodsDetail(goodsId)
                .enqueue(new CallBack<GoodsDetailInfo>() {
                    @Override
                    public void success(GoodsDetailInfo dto) {
                        freshId = dto.fishCatchId;
                        platPcId = dto.pcId;   //平台分类id
                        platGcId = dto.gcId;
                        // The detail's tcId fills the third platform level.
                        platLcId = dto.tcId;

                        sellerPcId = dto.storePcId;
                        sellerGcId = dto.storeGcId;
                        etNumber.setText(dto.goodsName);
                        // The display text joins the level names with nothing between them.
                        platClass.setText(dto.pcName + StringUtil.toString(dto.gcName) + StringUtil.toString(dto.tcName));
                        sellerClass.setText(dto.storePcName + StringUtil.toString(dto.storeGcName));
                        brandId = dto.brandId;
                        platBrand.setText(dto.brandName);
                        // A null sort leaves etKg empty rather than showing "null".
                        if (dto.sort != null) {
                            etKg.setText(dto.sort + "");
                        } else {
                            etKg.setText("");
                        }
                        if (dto.goodsShow == 1) {
                            rbCheck.check(R.id.rb_up);
                        } else {
                            rbCheck.check(R.id.rb_down);
                        }
                        etGoodsPrice.setText(dto.goodsStorePrice);
                        etMarketPrice.setText(dto.goodsMarketPrice);
                        etStock.setText(dto.stock + "");

                        // Keeps "[]" when the detail has no mobileBody.
                        if (!StringUtil.isEmpty(dto.mobileBody)) {
                            mobileBody = dto.mobileBody;
                        }
                        // goodsBanner is comma-separated and empty pieces are skipped, so
                        // "a.jpg,,b.jpg" appends two URLs after the placeholder.
                        if (!StringUtil.isEmpty(dto.goodsBanner)) {
                            String[] split = dto.goodsBanner.split(",");
                            for (String str : split) {
                                if (!StringUtil.isEmpty(str))
                                    mAdapter.getData().add(str);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void fail(int errCode, String errMsg) {
                        showToast(errMsg);
                    }
                });
    }


    /**
     * Routes the five bound clicks. The site-number view opens GoodsInfoEditActivity with the
     * current mobileBody and expects its result under request code 1002.
     */
    @OnClick({R.id.btn_save, R.id.plat_brand, R.id.select_dialog_listview, R.id.tv_site_num, R.id.seller_class})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                saveGoods();
                break;
            case R.id.plat_brand:
                showBrand();
                break;
            case R.id.select_dialog_listview:  //平台分类
                showPlatCategory();
                break;
            case R.id.seller_class:  //商家分类
                showSellerClass();
                break;
            case R.id.tv_site_num:
                Bundle bundle = new Bundle();
                bundle.putString("mobileBody", mobileBody);
                startForResult(bundle, 1002, GoodsInfoEditActivity.class);
                break;
        }

    }

    /**
     * Checks brand, platform category, store category, market price, goods price, stock and sort,
     * in that order. The first missing value shows its toast and returns before any request is
     * made. Only the first-level category ids are checked; the lower levels are sent as they are.
     */
    private void saveGoods() {
        if (CheckUtil.isNull(brandId)) {
            showToast("请选择品牌信息");
            return;
        }
        if (CheckUtil.isNull(platPcId)) {
            showToast("请选择平台分类信息");
            return;
        }
        if (CheckUtil.isNull(sellerPcId)) {
            showToast("请选择店铺分类信息");
            return;
        }
        if (CheckUtil.isNull(etMarketPrice.getText().toString())) {
            showToast("请输入划线价格");
            return;
        }
        if (CheckUtil.isNull(etGoodsPrice.getText().toString())) {
            showToast("请输入商品价格");
            return;
        }
        if (CheckUtil.isNull(etStock.getText().toString())) {
            showToast("请输入库存数据");
            return;
        }
        if (CheckUtil.isNull(etKg.getText().toString())) {
            showToast("请输入排序数据");
            return;
        }
        // Loading stays up until the request succeeds or fails; both callbacks dismiss it.
        showLoading();

        // One call serves both modes. goodsId comes from the bundle, freshId from the dto or the
        // loaded detail, and mAdapter.getDataString() supplies the banner images.
        Api.GOODS_API.updateFishGoods(goodsId, brandId, freshId, platPcId, platGcId, platLcId,
                        mAdapter.getDataString(), etMarketPrice.getText().toString(), etNumber.getText().toString(), goodsShow,
                        etGoodsPrice.getText().toString(), mobileBody, etKg.getText().toString(), etStock.getText().toString(), sellerPcId, sellerGcId)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto dto) {
                        dismissLoading();
                        Intent intent = new Intent(mContext, MainActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
                        // MainActivity, including this screen, instead of stacking a new one on
                        // top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }

                    @Override
                    public void fail(int errCode, String errMsg) {
                        dismissLoading();
                        showToast(errMsg);
                    }
                });

    }

    /**
     * The top option requests camera and storage permissions under 10004, and the bottom option
     * requests storage only under 10005. requestPermissionSuccess then opens the matching picker.
     */
    private void showPicSelector() {
        if (mSelectPictureDialog == null) {
            mSelectPictureDialog = new SelectDialog(mContext, "请选择图片", "拍照", "从相册选择");
            mSelectPictureDialog.setCallBack(new SelectDialog.CallBack() {
                @Override
                public void onClickTop() {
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


    /**
     * The category tree is fetched only while no dialog exists. A failed fetch leaves the dialog
     * null, so the next tap requests again.
     */
    private void showPlatCategory() {
        if (selectClassDialog == null) {
            Api.GOODS_API.categoriesTree()
                    .enqueue(new CallBack<List<Categories>>() {
                        @Override
                        public void success(List<Categories> dto) {
                            // Cleared first so a repeated fetch does not duplicate entries.
                            platCategory.clear();
                            platCategory.addAll(dto);
                            selectClassDialog = new SelectClassDialog(mContext, platCategory);
                            selectClassDialog.setCallBack(new SelectClassDialog.CallBack() {
                                @Override
                                public void onSelectAddress(String gcId1, String gcId2, String gcId3, String className) {
                                    platClass.setText(className);   //平台分类
                                    //1级ID+2级ID+3及ID
                                    platPcId = gcId1;
                                    platGcId = gcId2;
                                    platLcId = gcId3;
                                }
                            });
                            selectClassDialog.show();
                        }

                        @Override
                        public void fail(int errCode, String errMsg) {

                        }
                    });
        } else {
            selectClassDialog.show();
        }
    }

    /**
     * Same on-first-use pattern as showPlatCategory, for the store's two-level tree.
     */
    private void showSellerClass() {
        if (selectSellerClassDialog == null) {
            Api.GOODS_API.storeCategoriesTree()
                    .enqueue(new CallBack<List<Categories>>() {
                        @Override
                        public void success(List<Categories> dto) {
                            sellerCategory.clear();
                            sellerCategory.addAll(dto);
                            selectSellerClassDialog = new SelectSellerClassDialog(mContext, sellerCategory);
                            selectSellerClassDialog.setCallBack(new SelectSellerClassDialog.CallBack() {
                                @Override
                                public void onSelectAddress(String sId, String pid, String className) {
                                    sellerClass.setText(className);
                                    sellerPcId = sId;
                                    sellerGcId = pid;
                                }
                            });
                            selectSellerClassDialog.show();
                        }

                        @Override
                        public void fail(int errCode, String errMsg) {

                        }
                    });
        } else {
            selectSellerClassDialog.show();
        }
    }


    /**
     * Brands arrive grouped, and each group's child list is flattened into brandList for the
     * dialog.
     */
    private void showBrand() {
        if (selectBrandDialog == null) {
            Api.GOODS_API.brandsKey()
                    .enqueue(new CallBack<List<BrandDto>>() {
                        @Override
                        public void success(List<BrandDto> dto) {
                            for (BrandDto brandDto : dto) {
                                brandList.addAll(brandDto.child);
                            }
                            selectBrandDialog = new SelectBrandDialog(mContext, brandList);
                            selectBrandDialog.setCallBack(new SelectBrandDialog.CallBack() {
                                @Override
                                public void onTimeSelect(BrandDto.ChildBean child) {
                                    // Only the picked child's brandId is stored; the group it came
                                    // from is not recorded.
                                    brandId = child.brandId;  //品牌id
                                    platBrand.setText(child.brandName);
                                }
                            });
                            selectBrandDialog.show();
                        }

                        @Override
                        public void fail(int errCode, String errMsg) {

                        }
                    });

        } else {
            selectBrandDialog.show();
        }
    }

    /**
     * Uploads one local file as multipart field "file" under its own file name, then appends the
     * returned imageUrl to the adapter data. Picking several gallery images starts several
     * uploads, and their URLs are appended in the order the responses arrive.
     */
    private void updateFile(String url) {
        showLoading();
        File file = new File(url);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Api.USER_API.uploadFile(part)
                .enqueue(new CallBack<FileDto>() {
                    @Override
                    public void success(FileDto fileDto) {
                        dismissLoading();
                        mAdapter.getData().add(fileDto.imageUrl);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int errCode, String errMsg) {
                        dismissLoading();
                        showToast(errMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Gallery results upload every selected item; camera results upload only the first.
        if (requestCode == REQUEST_CODE_PICTURE) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : localMediaList) {
                updateFile(localMedia.getRealPath());
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            if (localMediaList.size() > 0) {
                updateFile(localMediaList.get(0).getRealPath());
            }
        } else if (requestCode == 1002) {
            mobileBody = data.getStringExtra("imageInfo");
            tvSiteNum.setText("已填写");
        }
    }

    @Override
    public void requestPermissionSuccess(int requestCode) {
        if (requestCode == 10004) {
            PictureSelectorUtil.openCamera(mContext, REQUEST_CODE_CAMERA);
        } else if (requestCode == 10005) {
            // The limit passed is 7 minus the adapter's current entry count, placeholder included;
            // for example, the placeholder plus two images gives 4.
            PictureSelectorUtil.openAluamOne(mContext, REQUEST_CODE_PICTURE, 7 - mAdapter.getData().size());
        }
    }

    @Override
    public void requestPermissionFailed(int requestCode) {
        if (requestCode == 10004) {
            showToast("获取相机权限失败");
        } else if (requestCode == 10005) {
            showToast("获取相册权限失败");
        }
    }
}
