package com.brisavan.base.dashboard.main.home.recently_added;

import com.brisavan.base.R;
import com.brisavan.base.dashboard.main.category.cat_product_list.CatProductListActivity;
import com.brisavan.base.utils.StringUtils;

/**
 * "View all" of the home screen's recently added products: the product list of every category,
 * opened sorted by newest first (sort type 1, created DESC). Started with no extras.
 */
public class RecentlyAddedListActivity extends CatProductListActivity {

    @Override
    protected int getPresetSortType() {
        return 1;
    }

    @Override
    protected String getDefaultTitle() {
        return StringUtils.getAppKeyValue(this, R.string.recently_added);
    }
}
