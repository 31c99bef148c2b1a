/*
 * Flat record of one goods item: its name, the pcId, gcId, tcId and store id pairs with their
 * names, brand, fishCatchId, prices held as strings, stock, sort, show state, mobile body and
 * banner.
 */
package com.pritavio.nhseller.ui.goods.dto;

public class GoodsDetailInfo {

    public String id;
    public String goodsName;
    public String pcId;
    public String pcName;
    public String gcId;
    public String gcName;
    public String tcId;
    public String tcName;
    public Integer sort;
    public String storeGcId;
    public String storeGcName;
    public String storePcId;
    public String storePcName;
    public String brandName;
    public String fishCatchId;
    public String brandId;
    public String goodsMarketPrice;
    public String goodsStorePrice;
    public Integer stock;
    public Integer goodsShow;
    public String mobileBody;
    public String goodsBanner;

}
