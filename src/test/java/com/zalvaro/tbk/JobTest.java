package com.zalvaro.tbk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.zalvaro.core.uikit.sms.VerificationCodeEditText;
import com.zalvaro.tbk.api.AppComponent;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.ui.activity.SendCodeActivity;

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
        // A device has an Android id, which Android also answers when it is asked for through
        // Settings.System (as AppUtils does); Robolectric's settings have none and no such lookup.
        Settings.System.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b9c1e07a4d836");
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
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

    /** The text of every visible text view under the view, one per line. */
    protected static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collectText(view, text);
        return text.toString();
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

    /** Taps the visible view that shows the text (or its nearest clickable parent), as a user does. */
    protected static void tap(View root, String text) {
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

    private static View find(View view, String text) {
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

    protected static <V extends View> V view(Activity activity, int id) {
        V view = activity.findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), view);
        return view;
    }

    /** Waits as a user does between taps: the app drops a tap within 500 ms of the one before. */
    protected static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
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
