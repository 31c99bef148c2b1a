/*
 * Serializable holder for one selection flag that starts false.
 */
package com.pritavio.nhseller.ui.goods.dto;

import java.io.Serializable;

public class GoodsSelectDto implements Serializable {
    public Boolean isSelect = false;
}
