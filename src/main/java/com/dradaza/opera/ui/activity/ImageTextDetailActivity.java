package com.dradaza.opera.ui.activity;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dradaza.opera.R;
import com.dradaza.opera.model.response.DetailInfo;
import com.dradaza.opera.model.response.RelatesResponse;
import com.dradaza.opera.model.response.VideoUrlInfo;

/**
 * 图文详情：title, time and the HTML body of a content, with the comment list and the like,
 * collect, score and share bar of the base.
 */
public class ImageTextDetailActivity extends NewsDetailBaseActivity {

    private TextView tvDetailTitle;
    private TextView tvTime;
    private WebView webView;

    @Override
    protected int getViewContentViewId() {
        return R.layout.activity_image_text_detail;
    }

    @Override
    public void initView() {
        super.initView();
        initHeaderView("详情", null);
        tvDetailTitle = findViewById(R.id.tv_detail_title);
        tvTime = findViewById(R.id.tv_time);
        webView = findViewById(R.id.wv_content);
        // links stay inside this WebView
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onGetDetailSuccess(DetailInfo.ResultBean.CategoryContentInfoBean detailInfo) {
        super.onGetDetailSuccess(detailInfo);
        tvDetailTitle.setText(detailInfo.getCategoryTitle());
        String time = detailInfo.getCreateTime();
        if (!TextUtils.isEmpty(time)) {
            // yyyy-MM-dd only
            tvTime.setText("时间: " + (time.length() > 10 ? time.substring(0, 10) : time));
        }
        String body = detailInfo.getCategoryContent() == null ? "" : detailInfo.getCategoryContent();
        webView.loadDataWithBaseURL(null, getHtmlData(body), "text/html", "utf-8", null);
    }

    /**
     * Wraps the HTML fragment in a page that fits the screen width; images scale down to it.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>" +
                "body{word-wrap:break-word;font-size:15px;color:#222222;line-height:1.6;padding:0px;margin:0px} " +
                "img{max-width:100%; width:auto; height:auto;}" +
                "</style></head><body>";
        return head + bodyHTML + "</body></html>";
    }

    // 图文详情没有播放地址和相关推荐

    @Override
    public void onGetVideoUrlSuccess(VideoUrlInfo.ResultBean resultBean) {
    }

    @Override
    public void onGetUrlError() {
    }

    @Override
    public void onGetRelatesSuccess(RelatesResponse.ResultBean resultBean) {
    }

    @Override
    public void onGetRelatesError() {
    }
}
