/*
 * Base for the home recommendation block providers. convert drops the position and forwards each
 * RcmbBean block to the subclass's setData, which builds the views for that block.
 */
package com.dradaza.opera.ui.adapter.provider.rcmb;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.dradaza.opera.model.response.RcmbData;

public abstract class BaseRcmbItemProvider extends BaseItemProvider<RcmbData.ResultBean.RcmbBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, RcmbData.ResultBean.RcmbBean data, int position) {
        setData(helper, data);
    }

    protected abstract void setData(BaseViewHolder helper, RcmbData.ResultBean.RcmbBean data);
}
