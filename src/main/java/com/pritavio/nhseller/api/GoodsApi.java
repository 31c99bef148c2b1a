/*
 * Declares the Retrofit endpoints for catches and store goods: paged catch listing and detail,
 * catch editing, goods search, changing whether goods are shown, goods editing and detail,
 * category and brand lists, and image recognition for catches. GET calls send query parameters,
 * form posts send fields, and the recognition call sends one multipart part. Every reply is a
 * JsonResult around the matching dto type.
 */
package com.pritavio.nhseller.api;

import com.library.dto.EmptyDto;
import com.library.http.JsonResult;
import com.pritavio.nhseller.dto.FreshGetInfo;
import com.pritavio.nhseller.ui.fresh.dto.FreshInfoDto;
import com.pritavio.nhseller.ui.goods.dto.BrandDto;
import com.pritavio.nhseller.ui.goods.dto.Categories;
import com.pritavio.nhseller.ui.goods.dto.GoodsDetailInfo;
import com.pritavio.nhseller.ui.goods.dto.GoodsDto;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The pageNumber and pageSize arguments on listFresh and searchFishGoods are Integer query
 * parameters. Retrofit drops a query parameter whose value is null, so passing null leaves paging
 * to the server.
 */
public interface GoodsApi {

    /**
     *  渔获列表
     * */
    @GET("api/fish/catchs.json")
    Call<JsonResult<List<FreshInfoDto>>> listFresh(
            @Query("pageNumber") Integer pageNumber,
            @Query("pageSize") Integer pageSize
            );


    /**
     * 渔获详情
     *
     * */
    @GET("api/fish/fishCatchs.json")
    Call<JsonResult<FreshInfoDto>> fishCatchs(@Query("id") Long id);


    /**
     * Every catch field except id is sent as text, so callers must format weight and registerDate
     * themselves. Any field passed as null is left out of the body.
     */
    @FormUrlEncoded
    @POST("api/fish/updateFishCatch.json")
    Call<JsonResult<EmptyDto>> updateFishCatch(@Field("batch") String batch ,
                                               @Field("currentAddress") String currentAddress,
                                               @Field("fishName")String fishName,
                                               @Field("id") Long id,
                                               @Field("imageUrl")String imageUrl,
                                               @Field("lauraceae")String lauraceae,
                                               @Field("registerDate")String registerDate,
                                               @Field("weight")String weight);

    /**
     *  搜索海货
     * */
    @FormUrlEncoded
    @POST("api/index/searchFishGoods.json")
    Call<JsonResult<List<GoodsDto>>> searchFishGoods(@Field("keyword")String keyword,
                                                   @Query("pageNumber") Integer pageNumber,
                                                   @Query("pageSize") Integer pageSize);

    /**
     * All target goods travel in the single ids string, so the caller joins them in whatever
     * format the server expects. goodsShow carries the show value for that request.
     */
    @FormUrlEncoded
    @POST("api/index/updateGoodShows.json")
    Call<JsonResult<EmptyDto>> offLine(@Field("ids")String ids,
                                   @Field("goodsShow") Integer goodsShow);


    /**
     * Ids, prices, sort and stock are all strings, so numeric formatting is up to the caller. Null
     * arguments are omitted from the form, and only goodsShow is typed as a number.
     */
    @FormUrlEncoded
    @POST("api/index/updateFishGoods.json")
    Call<JsonResult<EmptyDto>> updateFishGoods(@Field("id") String id,
                                               @Field("brandId") String brandId,
                                               @Field("fishCatchId") String fishCatchId,
                                               @Field("pcId") String pcId,
                                               @Field("gcId") String gcId,
                                               @Field("tcId") String tcId,
                                               @Field("goodsBanner") String goodsBanner,
                                               @Field("goodsMarketPrice") String goodsMarketPrice,
                                               @Field("goodsName") String goodsName,
                                               @Field("goodsShow") Integer goodsShow,
                                               @Field("goodsStorePrice") String goodsStorePrice,
                                               @Field("mobileBody") String mobileBody,
                                               @Field("sort") String sort,
                                               @Field("stock") String stock,
                                               @Field("storePcId") String storePcId,
                                               @Field("storeGcId") String storeGcId);

    /**
     * Unlike fishCatchs, this detail call posts its id as a form field rather than as a query
     * parameter.
     */
    @FormUrlEncoded
    @POST("api/fishGoodsDetail.json")
    Call<JsonResult<GoodsDetailInfo>> goodsDetail(@Field("goodsId")String goodsId);

    /**
     * Takes no parameters, so the POST carries no fields. It shares the Categories result type
     * with storeCategoriesTree.
     */
    @POST("api/index/categoriesTree.json")
    Call<JsonResult<List<Categories>>> categoriesTree();

    @POST("api/index/storeCategoriesTree.json")
    Call<JsonResult<List<Categories>>> storeCategoriesTree();

    /**
     * Also parameterless, returning the brand list as BrandDto entries.
     */
    @POST("api/index/brandsKey.json")
    Call<JsonResult<List<BrandDto>>> brandsKey();

    /**
     * The annotation gives no part name, so the caller must build the MultipartBody.Part with its
     * form name and file name. The reply is a list of FreshGetInfo.
     */
    @Multipart
    @POST("api/fish/fishDiscriminateImage.json")
    Call<JsonResult<List<FreshGetInfo>>> fishDiscriminateImage(@Part MultipartBody.Part  file);

}
