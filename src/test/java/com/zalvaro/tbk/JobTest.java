package com.zalvaro.tbk;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalvaro.core.uikit.sms.VerificationCodeEditText;
import com.zalvaro.tbk.account.StartInfoManager;
import com.zalvaro.tbk.api.AppComponent;
import com.zalvaro.tbk.db.DbManager;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.ui.activity.MainActivity;
import com.zalvaro.tbk.ui.activity.SendCodeActivity;
import com.zalvaro.tbk.uitil.AppUtils;
import com.zalvaro.tbk.uitil.ClickUtils;

import io.reactivex.schedulers.Schedulers;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the backend stand-in runs once per test JVM (the app keeps its API client
 * in a static, so the address stays the same) with fresh state for each test, and the app's
 * address setting points at it. The helpers start the app from its launcher activity and follow
 * the screens it opens, as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    /** The seeded user of the backend stand-in. */
    protected static final String USER_MOBILE = "13900139000";

    protected static BackendServer server;

    @Before
    public void pointAppAtServer() {
        if (server == null) {
            server = BackendServer.start(0);
        } else {
            server.reset();
        }
        prefs().edit().putString("api_base_url", server.url()).commit();
        // Each test is a fresh install in a new process, whose statics are empty. Here all tests
        // share one, whose statics outlive the test that set them: the app's open database, its
        // start configuration, the time of its last accepted tap, ButterKnife's click guard
        // (re-enabled by a posted task that a finished test may never run), FileProvider's roots
        // (a finished test's folders) and EventBus' subscribers (screens of finished tests, which
        // load again on the home screen's events).
        DbManager.getInstance().release();
        ReflectionHelpers.setStaticField(StartInfoManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // A device has an Android id, which Android also answers when it is asked for through
        // Settings.System (as AppUtils does); Robolectric's settings have none and no such lookup.
        Settings.System.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b9c1e07a4d836");
    }

    /**
     * Ends the app's work that outlives the test, as the end of its process would: the requests in
     * flight, the image loads and the timers (a code's countdown ticks on for a minute). What they
     * post would otherwise run while the next test's application is being set up, before it exists.
     */
    @After
    public void endAppWork() {
        waitForAnswers();
        Glide.tearDown();
        Schedulers.shutdown();
        Schedulers.start();
        idle();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
    }

    protected static android.content.SharedPreferences prefs() {
        return app().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds; the app's requests answer on other threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            idle();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts the manifest's launcher activity, as the launcher does. */
    protected static Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    protected static Activity start(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the app to open its next screen, checks which one it is, and starts it. */
    protected static <T extends Activity> T follow(Class<T> expected) {
        return expected.cast(start(nextStarted(expected)));
    }

    /** Waits for the app to open its next screen and checks which one it is. */
    protected static Intent nextStarted(Class<? extends Activity> expected) {
        Intent[] next = new Intent[1];
        waitFor("a screen to open", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Signs the user in as the mobile login does: the login code is sent to the number, and the
     * code from the SMS is typed into SendCodeActivity, which stores the token and the profile.
     */
    protected static void signIn(String mobile) {
        Map<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        AppComponent.getInstance().getApiService().sendMobileLoginCode(form).blockingFirst();
        Intent intent = new Intent(app(), SendCodeActivity.class)
                .putExtra(SendCodeActivity.mobileKey, mobile)
                .putExtra(SendCodeActivity.fromTypeKey, "1");
        SendCodeActivity screen = (SendCodeActivity) start(intent);
        VerificationCodeEditText code = view(screen, R.id.am_et);
        code.setText(server.smsCode(mobile));
        waitFor("the signed-in profile", () -> screen.isFinishing()
                && RepositoryFactory.getBaseInfoRepository().findByPhone(mobile) != null);
    }

    /** Starts the app past its guide (seen before: its version is recorded) to the main screen. */
    protected static MainActivity launchMain() {
        prefs().edit().putInt("pre_version_code", AppUtils.getVersionCode()).commit();
        launch();
        return follow(MainActivity.class);
    }

    /** Signs the user in, then starts the app to its main screen. */
    protected static MainActivity launchSignedIn() {
        signIn(USER_MOBILE);
        return launchMain();
    }

    /** The fragment of the main screen's tab that is shown. */
    protected static Fragment shownTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /** The text of every visible text view under the view, one per line. */
    protected static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collectText(view, text);
        return text.toString();
    }

    protected static String visibleText(Activity activity) {
        return visibleText(activity.getWindow().getDecorView());
    }

    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Taps the visible view that shows the text (or its nearest clickable parent), as a user does:
     * after a user's pause.
     */
    protected static void tap(View root, String text) {
        pause();
        View view = find(root, text);
        assertNotNull("nothing shows \"" + text + "\"", view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The visible text view that shows the text, or null. */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags a finger over the view by dy dp (below 0: up), from its bottom or its top, and lets go. */
    protected static void drag(View view, float dy) {
        float step = dy / 3 * view.getResources().getDisplayMetrics().density;
        float y = dy < 0 ? view.getHeight() - 1 : 1;
        long down = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(down, down + 20 * i, actions[i], view.getWidth() / 2f,
                    y + step * Math.min(i, 3), 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** Scrolls the list down to its end, as a user's swipes do (the list's refresh layout then loads more). */
    protected static void scrollToEnd(RecyclerView list) {
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight());
            idle();
        }
    }

    /** The goods (or other items) that the list shows as rows. */
    protected static List<?> rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Taps the row that shows the item at this place of rows(list), after a user's pause. */
    protected static void tapRow(RecyclerView list, int position) {
        int row = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() + position;
        list.scrollToPosition(row);
        idle();
        tapLater(list.findViewHolderForAdapterPosition(row).itemView);
    }

    /** Taps the view after a user's pause, and lets the tap's work run. */
    protected static void tapLater(View view) {
        pause();
        view.performClick();
        idle();
    }

    /** Taps the page that the pager shows, after a user's pause. */
    protected static void tapShownPage(ViewPager pages) {
        pause();
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                pages.getChildAt(i).performClick();
            }
        }
    }

    /** Taps the icon at the right end of the screen's title bar (TitleBar adds it last). */
    protected static void tapTitleIcon(Activity activity) {
        ViewGroup toolbar = view(activity, R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof RelativeLayout) {
                ViewGroup bar = (ViewGroup) toolbar.getChildAt(i);
                tapLater(bar.getChildAt(bar.getChildCount() - 1));
                return;
            }
        }
        fail("no title bar");
    }

    /** A user's pace between taps: the app drops a tap within 500 ms of the last one it took. */
    protected static void pause() {
        Long last = ReflectionHelpers.getStaticField(ClickUtils.class, "lastClickTime");
        long wait = last == null ? 0 : last + 510 - System.currentTimeMillis();
        try {
            Thread.sleep(Math.max(wait, 0));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Pulls the list down at its top to refresh it while the backend fails the path (it answers
     * 404 there, as for an unknown path), then lets the backend answer the path again.
     */
    protected static void failedRefresh(RecyclerView list, String path) {
        Map<String, Object> routes = ReflectionHelpers.getField(server, "routes");
        Map<String, Object> failing = new HashMap<>(routes);
        failing.remove("/" + path);
        ReflectionHelpers.setField(server, "routes", failing);
        long sent = requests(path);
        list.scrollToPosition(0);
        idle();
        drag((View) list.getParent(), 300);
        waitForAnswers();
        ReflectionHelpers.setField(server, "routes", routes);
        assertEquals(sent + 1, requests(path));
    }

    /** Lets a while pass, so that a request sent (which should not be) would have been answered. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            idle();
        }
    }

    /** How many requests for the path the app has sent (its request log). */
    protected static long requests(String path) {
        return ShadowLog.getLogsForTag("Logger").stream().filter(line -> line.msg.equals("请求url == " + server.url() + path)).count();
    }

    /**
     * Runs the main looper until none of the app's requests is in flight (a closed screen's
     * requests are cancelled, and those never log an answer) and their answers have shown.
     */
    protected static void waitForAnswers() {
        Retrofit retrofit = ReflectionHelpers.getField(
                Proxy.getInvocationHandler(AppComponent.getInstance().getApiService()), "this$0");
        Dispatcher requests = ((OkHttpClient) retrofit.callFactory()).dispatcher();
        // none for ten turns of the looper: a request can be on its way to the client, or follow an answer
        int[] quiet = {0};
        waitFor("the answers", () -> (quiet[0] = requests.runningCallsCount() == 0 ? quiet[0] + 1 : 0) > 10);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    protected static String clipboard() {
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The text of the QR code in the picture. */
    protected static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    protected static <V extends View> V view(Activity activity, int id) {
        V view = activity.findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), view);
        return view;
    }

    /**
     * Answers the system's permission prompt that the app opened as the user does: each
     * permission asked for is granted or refused as Robolectric's grants say.
     */
    protected static void answerPermissionPrompt(Activity activity) {
        Intent[] prompt = new Intent[1];
        waitFor("the permission prompt", () -> (prompt[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt[0].getAction());
        String[] names = prompt[0].getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            results[i] = app().checkSelfPermission(names[i]);
        }
        shadowOf(activity).receiveResult(prompt[0], Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle();
    }

    /** Whether a share through the Umeng stand-in reached the platform and reported back. */
    protected static boolean sharedTo(String platform) {
        return ShadowLog.getLogsForTag("Logger").stream()
                .anyMatch(log -> log.msg.equals("platform onResult == " + platform));
    }
}
