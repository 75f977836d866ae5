/*
 * Renders the user profile tab: a login label, an avatar and a new-message dot, plus a menu that
 * launches other screens. The header reads its state from UserManager and from the PreUtils flag,
 * and it does so again on every onResume, so changes made in other screens appear on return.
 * loadData and the EventBus login event both ask the presenter for user info. onGetUserInfoSuccess
 * stores the returned fields in UserManager, then updates the header. Menu taps reach
 * onViewClicked, where the entries that need a login send users without a token to LoginActivity.
 */
package com.dradaza.opera.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dradaza.live.MainActivity;
import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseFragment;
import com.dradaza.opera.jpush.PushMediaItem;
import com.dradaza.opera.model.response.LoginResponse;
import com.dradaza.opera.model.response.UserInfoResponse;
import com.dradaza.opera.presenter.MinePresenter;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.presenter.view.lMineView;
import com.dradaza.opera.ui.activity.WebViewActivity;
import com.dradaza.opera.ui.activity.user.CollectionActivity;
import com.dradaza.opera.ui.activity.user.EditUserInfoActivity;
import com.dradaza.opera.ui.activity.user.FeedbackActivity;
import com.dradaza.opera.ui.activity.user.HistoryActivity;
import com.dradaza.opera.ui.activity.user.LiveListActivity;
import com.dradaza.opera.ui.activity.user.LoginActivity;
import com.dradaza.opera.ui.activity.user.NotifyMsgActivity;
import com.dradaza.opera.ui.activity.user.SettingActivity;
import com.dradaza.opera.utils.PreUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment<MinePresenter> implements lMineView {

    @Bind(R.id.iv_user_head)
    ImageView ivUserHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.v_red)
    View vRed;

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view) {
        // Registering with the default bus is what lets the two @Subscribe methods below receive
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // A non-empty token counts as logged in; a null or empty token shows the logged-out label.
        if (!TextUtils.isEmpty(UserManager.getUserToken())) {
            tvName.setText("已登录");
        } else {
            tvName.setText("未登录");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored name and image on every resume, so a login or profile edit made
        // elsewhere shows on return; logged-out users get the bundled default avatar.
        if (!TextUtils.isEmpty(UserManager.getUserToken())) {
            tvName.setText(UserManager.getUserName());
            Glide.with(getActivity()).load(UserManager.getUserImage()).into(ivUserHead);
        } else {
            tvName.setText("未登录");
            Glide.with(getActivity()).load(R.mipmap.default_headimage).into(ivUserHead);
        }
        // The red dot follows a persisted flag and stays hidden if that flag was never written.
        boolean hasNew = PreUtils.getBoolean("has_new_message", false);
        if (hasNew) {
            vRed.setVisibility(View.VISIBLE);
        } else {
            vRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // User info is fetched only when UserManager reports a login, and the answer arrives in
        // onGetUserInfoSuccess or onError.
        if (UserManager.checkIsLogin()) {
            mPresenter.getUserInfo();
        }
    }

    @OnClick({R.id.iv_user_head, R.id.llt_setting, R.id.llt_feed_back, R.id.tv_collect, R.id.tv_history, R.id.tv_notify, R.id.llt_share, R.id.llt_live,R.id.llt_agreement})
    public void onViewClicked(View view) {
        Intent intent;
        // Read once per click so every branch tests the same token value.
        final String token = UserManager.getUserToken();
        switch (view.getId()) {
            case R.id.iv_user_head:
                // With a token the avatar opens profile editing; without one it opens login.
                if (!TextUtils.isEmpty(token)) {
                    intent = new Intent(mActivity, EditUserInfoActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.llt_live:
                // Uses checkIsLogin rather than the token test. Users below level 3 (for example
                // 0, 1 or 2) get LiveListActivity, those at 3 or above get the live package's
                // MainActivity, and logged-out users get login.
                if (UserManager.checkIsLogin()) {
                    if (UserManager.getUserLevel() < 3) {
                        intent = new Intent(mActivity, LiveListActivity.class);
                        startActivity(intent);
                    } else {
                        intent = new Intent(mActivity, MainActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            // History, collection, notifications and settings open without any login check.
            case R.id.tv_history:
                intent = new Intent(mActivity, HistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_collect:
                intent = new Intent(mActivity, CollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_notify:
                intent = new Intent(mActivity, NotifyMsgActivity.class);
                startActivity(intent);
                break;
            case R.id.llt_setting:
                intent = new Intent(mActivity, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.llt_feed_back:
                // Feedback is gated on the same token test as the avatar.
                if (!TextUtils.isEmpty(token)) {
                    intent = new Intent(mActivity, FeedbackActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            //分享
            case R.id.llt_share:
                // Builds a plain-text ACTION_SEND so any app that accepts text can be picked from
                // the system chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "指尖上的黄梅剧院，下载地址：【https://download.example/app】");
                startActivity(Intent.createChooser(shareIntent, "掌上黄梅"));
                break;
            case R.id.llt_agreement:
                // Opens the agreement page in the in-app web view.
                WebViewActivity.enter(getActivity(), "http://www.opera-app.example/agreement.html");
                break;
        }
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoResponse response, String msg) {
        // Every level of the response is null-checked; if any level is missing, nothing is stored
        // or shown.
        if (response != null && response.getResult() != null && response.getResult().getUser() != null) {
            UserInfoResponse.ResultBean.UserBean userBean = response.getResult().getUser();
            // Id and level are saved whenever a user is present. Image and name are saved only
            // when non-empty, so empty server values keep the ones stored earlier.
            UserManager.saveUserId(userBean.getId());
            if (!TextUtils.isEmpty(userBean.getHeadPic())) {
                UserManager.saveImage(userBean.getHeadPic());
            }
            if (!TextUtils.isEmpty(userBean.getUserAliase())) {
                UserManager.saveName(userBean.getUserAliase());
                tvName.setText(userBean.getUserAliase());
            }
            UserManager.saveUserLevel(userBean.getUserLevel());
            // Loads the avatar from UserManager rather than from the response, so it falls back to
            // the stored image when headPic came back empty.
            Glide.with(getActivity()).load(UserManager.getUserImage()).into(ivUserHead);
        }
    }

    /**
     * Runs for each LoginResponse posted on the default bus and refetches user info, using the
     * same login check as loadData.
     */
    @Subscribe
    public void onLoginSuccess(LoginResponse response){
        if (UserManager.checkIsLogin()) {
            mPresenter.getUserInfo();
        }
    }

    /**
     * Ignores the payload and recomputes the dot from the persisted flag, the same way onResume
     * does.
     */
    @Subscribe
    public void onPushComeEvent(PushMediaItem item) {
        boolean hasNew = PreUtils.getBoolean("has_new_message", false);
        if (hasNew) {
            vRed.setVisibility(View.VISIBLE);
        } else {
            vRed.setVisibility(View.GONE);
        }
    }

    /**
     * Presenter failures leave the view as it is.
     */
    @Override
    public void onError() {

    }
}
