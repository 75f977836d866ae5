/*
 * Registers the item_empty_provider layout under view type 1000. setData is empty, so a block of
 * that type shows only the static layout.
 */
package com.dradaza.opera.ui.adapter.provider.rcmb;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.RcmbData;

public class EmptyProvider extends BaseRcmbItemProvider{
    @Override
    public int viewType() {
        return 1000;
    }

    @Override
    public int layout() {
        return R.layout.item_empty_provider;
    }

    @Override
    protected void setData(BaseViewHolder helper, RcmbData.ResultBean.RcmbBean data) {

    }


}
