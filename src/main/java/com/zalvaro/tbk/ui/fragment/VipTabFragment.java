/*
 * Tab container that shows either an OrdinaryFragment or a VIPFragment in R.id.container,
 * depending on whether the stored user's isVip flag is 1. loadData creates both children with this
 * tab's arguments and calls switchFragment. switchFragment hides the current child and adds or
 * shows the chosen one, then records it as current. A "base_info_update" intent runs the switch
 * again, so a change in VIP status swaps the child. Transactions go through the activity's support
 * fragment manager, and VipMarks results are accepted but ignored.
 */
package com.zalvaro.tbk.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.response.BaseInfo;
import com.zalvaro.tbk.model.response.VipMarksResp;
import com.zalvaro.tbk.ui.base.BaseFragment;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.VipMarksPresenter;
import com.zalvaro.tbk.ui.view.VipMarksListener;
import com.zalvaro.tbk.uitil.PrefsHelper;

import java.util.Objects;

public class VipTabFragment extends BaseFragment implements VipMarksListener {

    /**
     * Argument key name; it is not read in this file.
     */
    public static String SHOW_BACK_KEY = "is_show_back";

    /**
     * Null until the first switch completes; later it holds the child that is shown.
     */
    private Fragment currentFragment = null;
    private Fragment ordinaryFragment = null;
    private Fragment vipFragment = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_vip;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createVipMarksPresenter();
    }

    @Override
    protected void loadData() {
        // Both children get the same arguments bundle as this tab.
        ordinaryFragment = new OrdinaryFragment();
        ordinaryFragment.setArguments(getArguments());
        vipFragment = new VIPFragment();
        vipFragment.setArguments(getArguments());

        switchFragment();
    }

    @Override
    public void createProgressHud(View view){
        super.createProgressHud(view);
    }

    @Override
    protected void initImmersiveBar() {
        super.initImmersiveBar();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    protected VipMarksPresenter createVipMarksPresenter() {
        return new VipMarksPresenter(this);
    }

    @Override
    public void onVipMarksLoaded(VipMarksResp vipMarksResp) {
    }

    private void switchFragment() {
        // Defaults to the ordinary child; only an isVip of exactly 1 selects the VIP child, and a
        // missing user or a null flag stays ordinary.
        Fragment fragment = ordinaryFragment;
        BaseInfo baseInfo = RepositoryFactory.getBaseInfoRepository().findByPhone(PrefsHelper.getString("app_phone", ""));
        if ((baseInfo != null && baseInfo.getIsVip() != null && 1 == baseInfo.getIsVip())){
            fragment = vipFragment;
        }
        // Without an activity nothing is committed, and currentFragment keeps its old value.
        if (getActivity() == null){
            return;
        }
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // First showing of this child: the previous child is hidden and this one is added, e.g. a
        // user who just became VIP hides the ordinary child and adds the VIP one.
        if (!fragment.isAdded()){
            if (currentFragment != null){
                ft.hide(currentFragment);
            }
            ft.add(R.id.container, fragment).commitAllowingStateLoss();
            Logger.log("还没添加呢");
        }else {
            // An already added child is shown after the current one is hidden; when both are the
            // same child it ends up visible. commitAllowingStateLoss lets this run after state is
            // saved, at the cost of the change not being restored.
            ft.hide(currentFragment).show(fragment).commitAllowingStateLoss();
            Logger.log("添加了( ⊙o⊙ )哇");
        }
        currentFragment = fragment;
    }

    @Override
    public void onUpdateReceived(Intent intent) {
        super.onUpdateReceived(intent);
        Logger.log("VIPTABFragment");
        if (intent == null){
            return;
        }
        // requireNonNull throws a NullPointerException when the intent has no action.
        switch (Objects.requireNonNull(intent.getAction())){
            case "base_info_update":
                switchFragment();
                break;
            default:
                break;
        }
    }
}
