/*
 * Category tree node with id, name and logo, a selection flag that starts false, and a child list
 * that starts empty.
 */
package com.pritavio.nhseller.ui.goods.dto;

import java.util.ArrayList;
import java.util.List;

public class Categories {

    public String categoryId;
    public String categoryName;
    public String cateLogo;
    public Boolean isSelect=false;
    public List<Categories> childCategories=new ArrayList();
}
