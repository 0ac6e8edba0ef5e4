/*
 * Base for the app's fragments on top of the lazy fragment: onCreate makes the presenter, and the
 * first onCreateView inflates and caches the root, binds views, sets up permissions, the update
 * receiver, HUD and hooks. A later onCreateView reuses the cached root, rebinding it and detaching
 * it from any old parent. onDestroyView unbinds and undoes the immersion bar and EventBus, while
 * onDestroy detaches the presenter, unregisters the receiver and drops the cached root. lazyLoad
 * is forwarded to loadData.
 */
package com.zalvaro.tbk.ui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvaro.core.uikit.progresshud.KProgressHUD;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.uitil.event.EventBus;
import com.zalvaro.tbk.uitil.event.EventMessage;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * fragment base类
 */
public abstract class BaseFragment<T extends BasePresenter> extends BaseLazyFragment {
    /**
     * Both set in onAttach, which runs before onCreateView, so receiver registration has a
     * context.
     */
    protected Activity activity;
    protected Context context;

    protected T presenter;

    /**
     * The cached root reused across view recreations; cleared only in onDestroy.
     */
    private View rootView2;
    private Unbinder unbinder;

    private BaseFragment<T>.FragmentUpdateReceiver receiver;
    private IntentFilter filter;

    protected KProgressHUD progressHud;
    protected RxPermissions rxPermissions;


    /**
     * 注册基础通知更新
     */
    private void registerUpdateReceiver() {
        //注册广播接收器
        filter = new IntentFilter();
        filter.addAction("base_info_update");
        filter.addAction("go_home_update");
        filter.addAction("last_msg_update");//最后一条消息更新
        receiver = new FragmentUpdateReceiver();
        // Registered on the host context, the same one onDestroy unregisters it from.
        context.registerReceiver(receiver, filter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any view exists, so initView and initData can use it.
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cached, so receiver registration, HUD and init hooks run only on the
        // first view creation; binding and EventBus registration are redone on each view creation.
        if (rootView2 == null) {
            rootView2 = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView2);

            //权限申请框架
            rxPermissions = new RxPermissions(this);
            //是否显示权限申请框架默认log
            rxPermissions.setLogging(true);

            //注册通知接收器
            registerUpdateReceiver();

            //进度条
            createProgressHud(rootView2);

            //具体View逻辑参考各自初始化，初始化逻辑参考顺序为
            //#initView() --> #initData()
            initView();
            // Here initView runs before initData, the reverse of BaseActivity.
            initData();

            //是否重置状态栏
            if (resetState()) {
                // Applied only on the first view creation; onHiddenChanged reapplies it when the
                // fragment is shown again.
                initImmersiveBar();
            }
        } else {
            // onDestroyView unbound the previous binding, so the cached root is bound again.
            unbinder = ButterKnife.bind(this, rootView2);
            ViewGroup parent = (ViewGroup) rootView2.getParent();
            // The cached root can still be attached to the previous container; removing it avoids
            // adding a view that already has a parent, which Android rejects.
            if (parent != null) {
                parent.removeView(rootView2);
            }
        }
        //注册EventBus
        if (usesEventBus()) {
            // Registered on every onCreateView and unregistered on every onDestroyView, so the two
            // stay balanced.
            EventBus.register(this);
        }
        return rootView2;
    }

    protected void initImmersiveBar() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent)
                .statusBarDarkFont(true) //黑色文字
                .keyboardEnable(true)  //键盘弹出时view是否适配
                .init();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Assumes the host context is an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解绑
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        //注销广播
        context.unregisterReceiver(receiver);

        // Dropping the cache makes the next onCreateView inflate a new root.
        rootView2 = null;
    }

    /**
     * 标记为不可见的Fragment可重写本方法为空即可
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the status bar settings whenever the fragment is shown through show or hide
        // transactions.
        if (!hidden && ImmersionBar.with(this) != null) {
            ImmersionBar.with(this).init();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 解绑
        unbinder.unbind();

        //是否使用沉浸式状态栏
        if (resetState()) {
            // Releases the immersion bar for this fragment when resetState is true.
            ImmersionBar.with(this).destroy();
        }

        if (usesEventBus()) {
            EventBus.unregister(this);
        }
    }


    /**
     * 创建进度
     */
    public void createProgressHud(View view) {
        // Built on the host activity; the HUD is configured here and shown by subclasses.
        progressHud = KProgressHUD
                .create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
    }

    /**
     * 是否重置状态栏适配 （默认重置，如果有特殊情况可在各自fragment中重置）
     */
    protected boolean resetState() {
        // Subclasses return false to keep the status bar untouched on creation and view teardown.
        return true;
    }

    /**
     * 是否使用EventBus 默认false
     */
    protected boolean usesEventBus() {
        // Subclasses return true to receive EventMessage posts while their view exists.
        return false;
    }

    /**
     * 懒加载回调 具体逻辑在loadData中初始化
     */
    @Override
    protected void lazyLoad() {
        // Subclasses put their first data load in loadData, which runs once per first visible
        // view.
        loadData();
    }

    /**
     * 具体逻辑初始化
     */
    protected abstract void loadData();

    /**
     * 接收更新广播
     */
    public class FragmentUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 开启更新
            onUpdateReceived(intent);
        }
    }

    /**
     * No-op default; subclasses override it to react to the three update broadcasts.
     */
    public void onUpdateReceived(Intent intent) {
    }

    /**
     * 接收EventBus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage event) {
        // Null events are dropped before reaching the overridable handler.
        if (event != null) {
            handleEvent(event);
        }
    }

    /**
     * 接收粘性EventBus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(EventMessage event) {
        // As a sticky subscriber, this also gets the latest sticky EventMessage when onCreateView
        // registers.
        if (event != null) {
            handleStickyEvent(event);
        }
    }

    /**
     * 获取xml布局
     */
    protected abstract int getLayoutId();

    /**
     * 创建Presenter
     */
    protected abstract T createPresenter();

    public void initData() {
    }

    public void initView() {
    }


    /**
     * 处理普通EventBus消息 子类可重写
     *
     * @param event 事件消息
     */
    protected void handleEvent(EventMessage event) {
    }

    /**
     * 处理粘性EventBus消息 子类可重写
     *
     * @param event 事件消息
     */
    protected void handleStickyEvent(EventMessage event) {

    }

    /**
     * 开启新的activity
     */
    public void openActivity(Class targetActivity) {
        // Starts the target activity with an explicit intent and no extras.
        Intent intent = new Intent();
        intent.setClass(context, targetActivity);
        startActivity(intent);
    }

}
