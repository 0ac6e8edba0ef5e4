/*
 * Base for the app's activities: onCreate locks portrait, sets the layout, binds views, optionally
 * applies an immersive status bar, then creates the presenter, permission helper, update receiver
 * and progress HUD before running the initData, initView and initListener hooks. The receiver
 * forwards three app broadcasts to onUpdateReceived, and EventBus messages reach handleEvent or
 * handleStickyEvent when usesEventBus is true. onDestroy undoes the immersive bar, receiver,
 * presenter and EventBus steps. Subclasses supply the layout id and presenter and override the
 * hooks they need.
 */
package com.zalvaro.tbk.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zalvaro.core.uikit.progresshud.KProgressHUD;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.uitil.event.EventBus;
import com.zalvaro.tbk.uitil.event.EventMessage;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    /**
     * Set to this activity only after layout, binding and the immersive bar, so the receiver, HUD
     * and openActivity, which read it, must run later in onCreate.
     */
    protected Context context;

    protected T presenter;

    /**
     * Registered in onCreate and unregistered in onDestroy; it exists for the whole created life
     * of the activity.
     */
    private BaseActivity<T>.ActivityUpdateReceiver receiver;
    private IntentFilter filter;

    protected KProgressHUD progressHud;
    protected RxPermissions rxPermissions;

    /**
     * 注册基础通知更新
     */
    private void registerUpdateReceiver() {
        //注册广播接收器
        filter = new IntentFilter();
        // Any of these three actions reaches onUpdateReceived; other broadcasts are filtered out.
        filter.addAction("base_info_update");
        filter.addAction("go_home_update");
        filter.addAction("last_msg_update");//最后一条消息更新
        receiver = new ActivityUpdateReceiver();
        // The receiver is registered on the activity itself, the same object that unregisters it
        // in onDestroy.
        context.registerReceiver(receiver, filter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A layout id of 0 skips setContentView, letting a subclass set its content some other
        // way.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }

        //ButterKnife绑定
        ButterKnife.bind(this);

        //是否使用沉浸式状态栏（默认true）可自行选择在overd方法中关闭
        //若关闭沉浸式后可自行设StatusBar相关
        if (usesImmersiveBar()) {
            initImmersiveBar();
        }

        // Assigned here rather than at the top of onCreate, so code running before this line must
        // use this instead of context.
        context = this;

        //创建Presenter
        presenter = createPresenter();

        //权限申请框架
        rxPermissions = new RxPermissions(this);
        //是否显示权限申请框架默认log
        rxPermissions.setLogging(true);

        //注册通知接收器
        registerUpdateReceiver();
        //进度条
        createProgressHud();

        //具体View逻辑参考各自初始化，初始化逻辑参考顺序为
        //#initData() --> #initView() --> #initListener()
        initData();
        // Hooks run after the presenter, permission helper and HUD exist, so each may use them.
        initView();
        initListener();

        // Reports the app start to the Umeng push agent for every activity created.
        PushAgent.getInstance(this).onAppStart();

        //是否使用EventBus（ 默认false ）
        if (usesEventBus()) {
            // Paired with the unregister in onDestroy; usesEventBus has to return the same value
            // at both points.
            EventBus.register(this);
        }

        //放宽StrictMode的文件Uri限制
        disableFileUriExposure();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //是否使用沉浸式状态栏（默认true）可自行选择在overd方法中关闭
        if (usesImmersiveBar()) {
            // Releases the immersion bar set up in onCreate when usesImmersiveBar is true.
            ImmersionBar.with(this).destroy();
        }

        //注销广播
        unregisterReceiver(receiver);

        //解绑presenter
        if (presenter != null) {
            // Detaching clears the presenter's view and disposes its pending subscriptions.
            presenter.detachView();
        }

        //取消EventBus注册
        if (usesEventBus()) {
            EventBus.unregister(this);
        }

    }


    /**
     * 创建进度
     */
    public void createProgressHud() {
        // The HUD is only configured here; subclasses show and dismiss it.
        progressHud = KProgressHUD
                .create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
    }


    /**
     * 与忽略是否使用沉浸式状态栏（默认使用，特殊情况可以忽略）
     */
    protected boolean usesImmersiveBar() {
        // Subclasses return false to skip initImmersiveBar and its teardown in onDestroy.
        return true;
    }

    /*
     * 初始化沉浸式状态栏
     */
    protected void initImmersiveBar() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent)
                .statusBarDarkFont(true) //黑色文字
                .keyboardEnable(true)  //键盘弹出时view是否适配
                .init();
    }

    /*
     * 是否使用EventBus
     *  true 使用
     *  false 忽略（默认）
     */
    protected boolean usesEventBus() {
        // Subclasses return true to be registered and receive onEventBusCome and
        // onStickyEventBusCome.
        return false;
    }

    /**
     * 接收更新广播
     */
    public class ActivityUpdateReceiver extends BroadcastReceiver {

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
        // As a sticky subscriber, this also gets the latest sticky EventMessage at registration
        // time, not only ones posted later.
        if (event != null) {
            handleStickyEvent(event);
        }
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
     * 布局layoutId
     */
    protected abstract int getLayoutId();

    /***
     * 创建Presenter
     */
    protected abstract T createPresenter();


    public void initData() {

    }

    public void initView() {

    }

    public void initListener() {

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

    /**
     * 放宽StrictMode的文件Uri限制
     */
    private void disableFileUriExposure() {
        // The builder has no detections when build is called, so setVmPolicy installs an empty
        // policy that drops file Uri exposure checks; the later detectFileUriExposure call only
        // changes the builder, not the installed policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

}
