/*
 * One goods row: id, image, name, brand, price string, sales count, state, and a selection flag
 * that starts false.
 */
package com.pritavio.nhseller.ui.goods.dto;

public class GoodsDto {

    public String goodsId;
    public String goodsImage;
    public String goodsName;
    public String brandName;
    public String storePrice;
    public Integer saleNum;
    public Integer state;
    public Boolean isSelect=false;
}
