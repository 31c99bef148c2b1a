/*
 * Carries one fish record parsed from JSON, including comma-separated image lists;
 * FreshEditActivity prefills its form from it and FreshInfoActivity displays it.
 */
package com.pritavio.nhseller.dto;

import java.io.Serializable;
import java.util.List;

public class FreshGetInfo implements Serializable {

    public String fishName;
    public String englishFishName;
    public String lauraceae;
    public String weight;
    public String geographical;
    public String fishImages;
    public String characteristic;
    public String habit;
    public String basicsInfo;
    public String images;
    public List<?> recommends;


}
