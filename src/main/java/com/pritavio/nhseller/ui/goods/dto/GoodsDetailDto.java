/*
 * Pairs a value with its type, plus a selection flag that starts false.
 */
package com.pritavio.nhseller.ui.goods.dto;

public class GoodsDetailDto {
    public String value;
    public String type;
    public Boolean isSelect=false;
}
