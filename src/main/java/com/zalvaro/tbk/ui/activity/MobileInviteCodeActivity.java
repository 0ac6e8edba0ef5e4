/*
 * Lets the user enter a referrer's invite code, looks it up while they type, and continues only
 * after a lookup has succeeded. Each edit clears searchInviate and, when the trimmed code has 5 to
 * 11 characters, sends it to SearchInvitePresenter. onSearchInviteLoaded stores the result, and
 * updateInviteInfo then either shows the nick, the avatar and a scale animation with next enabled,
 * or hides them and shows the error tip. Submitting by button or keyboard goes to SendCodeActivity
 * or, when actionType is "2", to MobileActivity with openId; both carry the invite id that was
 * found. Results equal to resultCodeLogin are passed up and close the screen.
 */
package com.zalvaro.tbk.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.model.response.SearchInviate;
import com.zalvaro.tbk.model.response.SearchInviateResp;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.animation.interpolator.ElasticInterpolator;
import com.zalvaro.tbk.ui.dialog.ExplainDialog;
import com.zalvaro.tbk.ui.presenter.SearchInvitePresenter;
import com.zalvaro.tbk.ui.view.SearchInviteListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

public class MobileInviteCodeActivity extends BaseActivity implements SearchInviteListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R.id.ed_invite_code)
    EditText edInviteCode;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.iv_pict_url)
    ImageView ivPictUrl;
    @BindView(R.id.tv_tip_error)
    View tvTipError;
    @BindView(R.id.ll_invite_info)
    View llInviteInfo;

    /**
     * The single gate for moving on: set only by a successful lookup, and cleared by every edit
     * and by hideInviteInfo.
     */
    private SearchInviate searchInviate;
    private String mobile = "";
    private String openId = "";
    /**
     * Only "2" changes what submit does; any other value, including the "0" that MobileActivity
     * passes, leads to SMS.
     */
    private String actionType = "0";

    @Override
    protected BasePresenter createPresenter() {
        return createInvitePresenter();
    }

    @Override
    public void initView() {
        super.initView();
        // Sets up the immersive status bar rather than any receiver, and runs before the TitleBar
        // is built.
        applyImmersionBar();
        //toolbar相关
        TitleBar titleBar = new TitleBar(toolbar);
        titleBar.getToolbar()
                .setBackgroundColor(0);
        titleBar.setLeftIcon(R.drawable.icon_back, this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        // Extras are read only when present; otherwise the defaults stay in place.
        if (getIntent().hasExtra(SendCodeActivity.mobileKey)) {
            mobile = getIntent().getStringExtra(SendCodeActivity.mobileKey);
        }
        if (getIntent().hasExtra(SendCodeActivity.openidKey)) {
            openId = getIntent().getStringExtra(SendCodeActivity.openidKey);
        }
        if (getIntent().hasExtra(SendCodeActivity.fromTypeKey)) {
            actionType = getIntent().getStringExtra(SendCodeActivity.fromTypeKey);
        }
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
    }

    private void applyImmersionBar() {
        //添加沉浸式状态栏
        ImmersionBar.with((Activity) context).titleBar(toolbar)
                .init();
    }

    protected SearchInvitePresenter createInvitePresenter() {
        return new SearchInvitePresenter(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        edInviteCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString().trim();
                Logger.log("s1 == " + s1);
                // Cleared before any check, and the lookup in flight dropped, so a code edited
                // after or during a lookup cannot be submitted with the old result.
                searchInviate = null;
                ((SearchInvitePresenter) presenter).cancelSearchInvite();
                if (!TextUtils.isEmpty(s1)) {
                    int length = s1.length();
                    Logger.log("length == " + length);
                    // For example, "1234" (4 characters) hides the info, "12345" or an
                    // 11-character code is searched, and 12 characters hides it again; every
                    // qualifying keystroke sends a new request.
                    if (length < 5 || length > 11) {
                        hideInviteInfo();
                    } else {
                        searchInviteCode(s1);
                    }
                } else {
                    hideInviteInfo();
                }
            }
        });
        edInviteCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submitting here ignores rlNext's enabled state, but submitInviteCode does not
                // navigate until a lookup has succeeded.
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                        event != null &&
                                KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                    submitInviteCode();
                    return true;
                }
                return false;
            }
        });
    }

    private void searchInviteCode(String s1) {
        Map<String, String> map = new HashMap<>();
        map.put("q", s1);
        ((SearchInvitePresenter) presenter).loadSearchInvite(map);
    }

    @Override
    public void onSearchInviteLoaded(SearchInviateResp commonResp) {
        // Reset first so that a non-zero code leaves it null; code 0 with null data also counts as
        // not found. updateInviteInfo always runs, so any failure shows the error tip, and codes 1
        // and 2 also toast the message.
        searchInviate = null;
        if (commonResp.getCode() != null) {
            switch (commonResp.getCode()) {
                case 0:
                    searchInviate = commonResp.getData();
                    break;
                case 1:
                case 2:
                    ToastBuilder.make(context, commonResp.getMessage(), Toast.LENGTH_SHORT, 0).show();
                    break;
            }
        }
        updateInviteInfo();
    }

    @OnClick({R.id.rl_next, R.id.tv_no_code})
    public void OnclickView(View view) {
        // Drops the click when ClickUtils.isFastClick() reports a rapid repeat.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_next:
                submitInviteCode();
                break;
            case R.id.tv_no_code:
                DialogModel dialogModel = new DialogModel();
                dialogModel.setTitle("提示");
                dialogModel.setType("5");
                showExplainDialog(dialogModel);
                break;
        }
    }

    private void submitInviteCode() {
        // default is written before "2" but still covers "0" and any unknown value.
        switch (actionType) {
            default:
                goToSendCode();
                break;
            case "2":
                //跳转到手机号界面
                goToMobileActivity();
                break;
        }
    }

    private void updateInviteInfo() {
        // On success the tip becomes INVISIBLE, which keeps its space; on failure the info block
        // is set to GONE, which collapses it.
        if (searchInviate != null) {
            showInviteAnimation();
            tvTipError.setVisibility(View.INVISIBLE);
            tvNick.setText(searchInviate.getNick());
            // An empty pict_url falls back to the launcher icon as the avatar.
            if (!TextUtils.isEmpty(searchInviate.getPict_url())) {
                //显示邀请图片
                ImageLoader.loadImage(context, searchInviate.getPict_url(), ivPictUrl);
            } else {
                //加载默认头像
                ivPictUrl.setImageResource(R.mipmap.ic_launcher);
            }
        } else {
            hideInviteInfo();
            tvTipError.setVisibility(View.VISIBLE);
        }
    }

    private ExplainDialog explainDialog;

    private void showExplainDialog(DialogModel dialogModel) {
        explainDialog = new ExplainDialog(context, dialogModel);
        explainDialog.show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    /**
     * The animator fields are overwritten on each show, and the one AnimatorSet is reused for the
     * whole life of the activity.
     */
    ObjectAnimator scaleXAnimator = null;
    ObjectAnimator scaleYAnimator = null;
    //组合动画
    AnimatorSet animatorSet = new AnimatorSet();

    private void showInviteAnimation() {
        rlNext.setEnabled(true);
        llInviteInfo.setVisibility(View.VISIBLE);
        // Scales the avatar from 1x to 2x on both axes over 2500 ms with
        // ElasticInterpolator(0.3f); it ends at double size, and the next show starts again from
        // 1x.
        scaleXAnimator = ObjectAnimator.ofFloat(ivPictUrl, "scaleX", new float[]{1.0f, 2});
        scaleYAnimator = ObjectAnimator.ofFloat(ivPictUrl, "scaleY", new float[]{1.0f, 2});
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(2500);
        animatorSet.setInterpolator(new ElasticInterpolator(0.3f));
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
    }

    /**
     * Disables next, drops the result and collapses the info, but leaves the error tip as it was.
     */
    private void hideInviteInfo() {
        rlNext.setEnabled(false);
        searchInviate = null;
        llInviteInfo.setVisibility(View.GONE);
    }

    //跳转到短信界面
    private void goToSendCode() {
        // Without a successful lookup, submit does nothing.
        if (searchInviate == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(SendCodeActivity.fromTypeKey, "0");
        intent.putExtra(SendCodeActivity.mobileKey, mobile);
        intent.putExtra(SendCodeActivity.inviteIdKey, searchInviate.getInviateId() + "");
        intent.setClass(context, SendCodeActivity.class);
        startActivityForResult(intent, LoginStartActivity.requestCodeLogin);
    }

    //跳转到手机号界面
    private void goToMobileActivity() {
        if (searchInviate == null) {
            return;
        }
        // No mobile extra is sent, so MobileActivity takes the number from its own field.
        Intent intent = new Intent();
        intent.putExtra(SendCodeActivity.openidKey, openId);
        intent.putExtra(SendCodeActivity.fromTypeKey, "2");
        intent.putExtra(SendCodeActivity.inviteIdKey, "" + searchInviate.getInviateId());
        intent.setClass(context, MobileActivity.class);
        startActivityForResult(intent, LoginStartActivity.requestCodeLogin);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == LoginStartActivity.resultCodeLogin) {
            setResult(LoginStartActivity.resultCodeLogin);
            finish();
        }
    }
}
