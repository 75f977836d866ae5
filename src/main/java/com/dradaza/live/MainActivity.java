/*
 * Broadcast setup screen. The user enters a title and a summary, the presenter asks the server for
 * a push address, and the start and stop buttons drive one AlivcLivePusher on that address.
 * mPushUrl links these steps: only onGetUrlSuccess fills it, and starting is refused while it is
 * empty. The camera preview starts whenever the SurfaceView's surface is created, and the pusher
 * is destroyed with the screen.
 */
package com.dradaza.live;

import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alivc.live.pusher.AlivcLivePusher;
import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.model.response.PushUrlResponse;
import com.dradaza.opera.presenter.PushLivePresenter;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.presenter.view.lPushUrlView;
import com.socks.library.KLog;

/**
 * Start a live broadcast: the server gives the push address of the user's room, the camera is
 * previewed on the SurfaceView and the pusher is started and stopped on that address.
 */
public class MainActivity extends BaseActivity<PushLivePresenter> implements lPushUrlView {

    private EditText mEtTitle;
    private EditText mEtSummary;
    private TextView mTvPushUrl;
    private TextView mTvStatus;
    private SurfaceView mSvPreview;

    /**
     * Created once in initView and shared by the surface callback and all three buttons.
     */
    private AlivcLivePusher mPusher;
    /**
     * Null until the first successful address request; each later success replaces it.
     */
    private String mPushUrl;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_live_push;
    }

    @Override
    protected PushLivePresenter createPresenter() {
        return new PushLivePresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        initHeaderView("开始直播", null);
        mEtTitle = findViewById(R.id.et_title);
        mEtSummary = findViewById(R.id.et_summary);
        mTvPushUrl = findViewById(R.id.tv_push_url);
        mTvStatus = findViewById(R.id.tv_status);
        mSvPreview = findViewById(R.id.sv_preview);

        // Must be initialised before the surface callback is added, because surfaceCreated starts
        // the preview on it.
        mPusher = new AlivcLivePusher();
        mPusher.init(getApplicationContext());
        mSvPreview.getHolder().addCallback(mSurfaceCallback);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.btn_get_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = mEtTitle.getText().toString().trim();
                // Only the title is required. An empty summary is sent as it is, and a missing
                // user image is replaced by an empty string.
                if (TextUtils.isEmpty(title)) {
                    toast("请输入直播标题");
                    return;
                }
                String image = UserManager.getUserImage();
                mTvPushUrl.setText("正在获取推流地址...");
                mPresenter.getPushUrl(UserManager.getUserId(), title, mEtSummary.getText().toString().trim(),
                        image != null ? image : "");
            }
        });
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops a start before any address has arrived.
                if (TextUtils.isEmpty(mPushUrl)) {
                    toast("请先获取推流地址");
                    return;
                }
                try {
                    mPusher.startPush(mPushUrl);
                    mTvStatus.setText("推流中");
                } catch (IllegalArgumentException | IllegalStateException e) {
                    KLog.e(e.getMessage());
                    toast("推流失败");
                }
            }
        });
        findViewById(R.id.btn_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPusher.stopPush();
                mTvStatus.setText("已停止");
            }
        });
    }

    @Override
    public void onGetUrlSuccess(PushUrlResponse.ResultBean resultBean) {
        mPushUrl = resultBean.getPushUrl();
        KLog.i("push url " + mPushUrl);
        mTvPushUrl.setText("推流地址：" + mPushUrl);
    }

    @Override
    public void onError(String msg) {
        // Only the shown address text is cleared. mPushUrl keeps any address from an earlier
        // success, so start still works with it.
        mTvPushUrl.setText("");
        toast(msg != null ? msg : "获取推流地址失败");
    }

    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Runs each time the surface is created, so the preview begins as soon as the
            // SurfaceView can draw.
            mPusher.startPreview(mSvPreview);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, which detaches the presenter.
        mPusher.destroy();
        super.onDestroy();
    }
}
