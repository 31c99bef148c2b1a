/*
 * Serializable record passed through a Bundle to GoodsEditActivity, where a non-null instance
 * selects add mode and its id becomes freshId.
 */
package com.pritavio.nhseller.ui.fresh.dto;

import java.io.Serializable;

public class FreshInfoDto implements Serializable {

    public Long id;
    public String batch;
    public String weight;
    public String registerDate;
    public String currentAddress;
    public String lauraceae;
    public String fishName;
    public String imageUrl;
    public Boolean isSelect = false;


}
