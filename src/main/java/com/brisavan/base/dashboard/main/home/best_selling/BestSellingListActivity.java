package com.brisavan.base.dashboard.main.home.best_selling;

import com.brisavan.base.R;
import com.brisavan.base.dashboard.main.category.cat_product_list.CatProductListActivity;
import com.brisavan.base.utils.StringUtils;

/**
 * "View all" of the home screen's best selling products: the product list of every category,
 * opened sorted by best selling (sort type 2, sellcounter DESC). Started with no extras.
 */
public class BestSellingListActivity extends CatProductListActivity {

    @Override
    protected int getPresetSortType() {
        return 2;
    }

    @Override
    protected String getDefaultTitle() {
        return StringUtils.getAppKeyValue(this, R.string.best_selling_products);
    }
}
