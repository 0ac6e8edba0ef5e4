/*
 * Lets the user choose whether to receive income and fans pushes, and gives a way into the system
 * notification settings. On start it asks PushPresenter for the stored settings. onPushsLoaded
 * keeps them, and refreshSwitches copies them into the flag fields and the switches. Every switch
 * change sends both flags back through saveSettings. The flags use 0 for receive and 1 for do not
 * receive, so a checked switch maps to 0.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.model.response.Pushs;
import com.zalvaro.tbk.model.response.PushsResp;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.PushPresenter;
import com.zalvaro.tbk.ui.view.PushsListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.NotificationUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息设置。
 */
public class MsgSettingActivity extends BaseActivity implements PushsListener {

    @BindView(R.id.sc_0)
    SwitchCompat sc0;    //系统通知开关
    @BindView(R.id.sc_1)
    SwitchCompat sc1;      //收益推送开关
    @BindView(R.id.sc_2)
    SwitchCompat sc2;        //粉丝推送开关
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_notice_status)
    View tvNoticeStatus;


    /**
     * Last settings taken from a code-0 response. It stays null until one arrives, and
     * refreshSwitches does nothing while it is null.
     */
    private Pushs pushSettings;
    /**
     * The flags sent by saveSettings, kept in step with the switches: 0 means receive and 1 means
     * do not receive. Both start at 0.
     */
    private int fansPush = 0;
    private int incomePush = 0;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        applyImmersionBar();
        TitleBar titleBar = new TitleBar(toolbar);
        titleBar.setTitle(R.string.title_msg_setting);
        titleBar.setLeftIcon(R.drawable.icon_back, view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void applyImmersionBar() {
        com.gyf.barlibrary.ImmersionBar.with((Activity) context).titleBar(toolbar).init();
    }

    protected PushPresenter newPresenter() {
        return new PushPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        requestPushes();
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
    }

    /**
     * Requests the stored push settings with an empty parameter map; the answer arrives in
     * onPushsLoaded.
     */
    private void requestPushes() {
        HashMap<String, String> maps = new HashMap<>();
        ((PushPresenter) presenter).loadPushes(maps);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Always sends both flags together, so changing one switch also resends the other flag's
     * current value.
     */
    private void saveSettings() {
        Map<String, String> maps = new HashMap<>();
        maps.put("fans_push", "" + fansPush);
        maps.put("income_push", "" + incomePush);
        ((PushPresenter) presenter).loadPushStatus(maps);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Checked maps to 0 and unchecked to 1, the reverse of a plain on/off bit.
        sc1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {    //收到推送
                incomePush = 0;
            } else {
                incomePush = 1;
            }
            saveSettings();
        });
        sc2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {    //收到推送
                fansPush = 0;
            } else {
                fansPush = 1;
            }
            saveSettings();
        });
        // Only the checked transition acts: it opens the system settings and turns the switch
        // straight back off, so sc0 never stays on. The setChecked(false) call re-enters this
        // listener with false, which does nothing.
        sc0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    NotificationUtils.openNotificationSettings(context);
                    sc0.setChecked(false);
                }
            }
        });
    }

    @Override
    public void onCommonLoaded(CommonResp resp) {
        if (resp != null && resp.getCode() != null) {
            int nCode = resp.getCode();
        }
    }

    @Override
    public void onPushsLoaded(PushsResp resp) {
        if (resp != null && resp.getCode() != null) {
            int nCode = resp.getCode();
            // Only code 0 replaces pushSettings. Any other code keeps the previous value, and the
            // switches are still redrawn from that value below.
            switch (nCode) {
                case 0: {
                    pushSettings = resp.getData();
                }
                break;
                default:
                    break;
            }
        }
        refreshSwitches();
    }

    /**
     * A value of 1 unchecks a switch and any other value checks it. For example, fans_push 1 and
     * income_push 0 give sc2 off and sc1 on. A null field leaves both that switch and its flag as
     * they were.
     */
    private void refreshSwitches() {
        if (pushSettings != null) {
            if (pushSettings.getFans_push() != null) {
                // Both flags are set before setChecked because a state change runs the listener from
                // initListener, which recomputes its flag and calls saveSettings with both.
                fansPush = pushSettings.getFans_push();
                incomePush = pushSettings.getIncome_push() != null ? pushSettings.getIncome_push() : incomePush;
                if (1 == pushSettings.getFans_push()) {
                    sc2.setChecked(false);
                } else {
                    sc2.setChecked(true);
                }
            }
            if (pushSettings.getIncome_push() != null) {
                incomePush = pushSettings.getIncome_push();
                if (1 == pushSettings.getIncome_push()) {
                    sc1.setChecked(false);
                } else {
                    sc1.setChecked(true);
                }
            }
        }
    }

    /**
     * Runs on every resume, so the view reflects changes made in the system settings. When
     * notifications are enabled, the status view replaces the switch; when they are disabled, the
     * switch is shown.
     */
    private void updateNoticeStatus() {
        if (NotificationUtils.isNotificationEnabled(context)) {
            tvNoticeStatus.setVisibility(View.VISIBLE);
            sc0.setVisibility(View.GONE);
        } else {
            tvNoticeStatus.setVisibility(View.GONE);
            sc0.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateNoticeStatus();
    }
}
