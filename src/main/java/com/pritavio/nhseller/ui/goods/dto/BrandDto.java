/*
 * Holds a named group of brand entries, each with id, name, logo, recommend flag and sort value.
 */
package com.pritavio.nhseller.ui.goods.dto;

import java.util.List;

public class BrandDto {
    public String name;
    public List<ChildBean> child;

    public static class ChildBean {
        public String brandId;
        public String brandName;
        public String brandLogo;
        public int brandRecommend;
        public int brandSort;
    }
}
