package com.brisavan.base;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brisavan.base.api.RestClient;
import com.brisavan.base.base.Constant;
import com.brisavan.base.cart.CartListingActivity;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.login.otp.OTPActivity;
import com.brisavan.base.login.signin.SignInActivity;
import com.brisavan.base.orders.OrderListingActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import standin.api.ApiStandIn;

/**
 * Base of the app's Robolectric tests: starts the API stand-in on this machine, points the app at
 * it through {@link RestClient#apiOrigin}, and drives screens the way the host would, by starting
 * each activity that the one in front asks for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiStandIn api;

    static {
        allowPatch();
    }

    /**
     * Android's HttpURLConnection sends PATCH, which the app's updates use; the JVM's refuses it.
     * The host's part: let the JVM's accept it too.
     */
    private static void allowPatch() {
        try {
            java.lang.reflect.Field methods = java.net.HttpURLConnection.class.getDeclaredField("methods");
            java.lang.reflect.Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            unsafe.ensureClassInitialized(java.net.HttpURLConnection.class);
            Object base = unsafe.staticFieldBase(methods);
            long offset = unsafe.staticFieldOffset(methods);
            String[] known = (String[]) unsafe.getObject(base, offset);
            if (!java.util.Arrays.asList(known).contains("PATCH")) {
                String[] more = java.util.Arrays.copyOf(known, known.length + 1);
                more[known.length] = "PATCH";
                unsafe.putObject(base, offset, more);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void startApi() {
        api = ApiStandIn.start();
        RestClient.apiOrigin = api.origin();
    }

    @After
    public void stopApi() {
        RestClient.apiOrigin = null;
        api.stop();
    }

    /** Runs the main looper, moving its clock on, until the condition holds (30 s of real time at most: other builds may share the machine). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app has sent the stand-in nothing new for half a second: its screens have loaded. */
    public void settle() {
        long[] seen = {-1, 0};
        waitFor(() -> {
            int now = api.store().requests().size();
            if (now != seen[0]) {
                seen[0] = now;
                seen[1] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - seen[1] > 500;
        });
    }

    /** Waits until {@code from} starts another activity, then creates and resumes it as the host does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        if (!started[0].getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName() + ", expected " + expected.getName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, started[0]).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

    /**
     * Waits until {@code from} finishes, then brings {@code to}, the screen under it (opened by
     * {@link #next}), back to the front as the host does: stopped, restarted and resumed.
     */
    public static <T extends Activity> T back(Activity from, T to) {
        waitFor(from::isFinishing);
        controllers.get(to).pause().stop().restart().resume();
        return to;
    }

    /** The user's pull-to-refresh gesture on the layout: its refresh listener runs. */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's start: the launcher activity, run until it opens the next screen. */
    public static Activity startApp() {
        return Robolectric.buildActivity(com.brisavan.base.splash.SplashActivity.class).setup().get();
    }

    /**
     * Signs in from the app's start through the real screens: splash, sign-in with the mobile
     * number, the one-time code the stand-in issued typed into the OTP fields; returns the
     * dashboard it opens.
     */
    public MainDashboardActivity signIn(String mobile) {
        OTPActivity otp = askForCode(next(startApp(), SignInActivity.class), mobile);
        enterCode(otp, api.store().lastOtp(api.store().userIdByCell(mobile)));
        return next(otp, MainDashboardActivity.class);
    }

    /** Types the mobile number into the sign-in screen and taps Login; returns the OTP screen once the stand-in has issued the code. */
    public OTPActivity askForCode(SignInActivity signIn, String mobile) {
        ((EditText) signIn.findViewById(R.id.etMobile)).setText(mobile);
        signIn.findViewById(R.id.btnLogin).performClick();
        OTPActivity otp = next(signIn, OTPActivity.class);
        String userId = api.store().userIdByCell(mobile);
        waitFor(() -> api.store().lastOtp(userId) != null);
        return otp;
    }

    /**
     * Signs in and adds each named product (distinct, without variations) to the cart as the user
     * does, with its add button in the home tab's recently added row; returns the dashboard once
     * its cart badge counts them.
     */
    public MainDashboardActivity signInWithCart(String mobile, String... products) {
        MainDashboardActivity dashboard = signIn(mobile);
        RecyclerView row = dashboard.findViewById(R.id.rv_recently_added_products);
        for (String product : products) {
            View[] item = new View[1];
            waitFor(() -> (item[0] = itemNamed(row, product)) != null);
            int lines = cartLines(mobile).size();
            item[0].findViewById(R.id.btn_add_to_cart).performClick();
            waitFor(() -> cartLines(mobile).size() == lines + 1 && Constant.CART_COUNTER == lines + 1);
        }
        return dashboard;
    }

    /** Signs in and opens My orders from the drawer; returns it once it shows that many rows. */
    public OrderListingActivity myOrders(String mobile, int rows) {
        MainDashboardActivity dashboard = signIn(mobile);
        dashboard.findViewById(R.id.llOrder).performClick();
        OrderListingActivity orders = next(dashboard, OrderListingActivity.class);
        RecyclerView list = orders.findViewById(R.id.rvOrderListing);
        waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return orders;
    }

    /** Opens the cart from the dashboard's cart icon; returns it once it shows its lines. */
    public static CartListingActivity openCart(MainDashboardActivity dashboard) {
        dashboard.findViewById(R.id.ivThird).performClick();
        CartListingActivity cart = next(dashboard, CartListingActivity.class);
        RecyclerView lines = cart.findViewById(R.id.rvEditOrderDetails);
        waitFor(() -> lines.getChildCount() > 0);
        return cart;
    }

    /** The open lines of the user's cart in the stand-in. */
    public List<JsonObject> cartLines(String mobile) {
        String userId = api.store().userIdByCell(mobile);
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject order : api.store().rows("orders")) {
            if (order.get("userId").getAsString().equals(userId) && order.get("inshoppingcart").getAsInt() == 1) {
                for (JsonObject line : api.store().rows("orderdetails")) {
                    if (line.get("orderId").getAsString().equals(order.get("id").getAsString()) && line.get("deletedAt").isJsonNull()) {
                        lines.add(line);
                    }
                }
            }
        }
        return lines;
    }

    /** The shown row of a list whose text is the name, or null. */
    public static View itemNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Types the four digits into the OTP screen's fields and taps its button. */
    public static void enterCode(Activity otp, String code) {
        int[] fields = {R.id.etOne, R.id.etTwo, R.id.etThree, R.id.etFour};
        for (int i = 0; i < 4; i++) {
            ((EditText) otp.findViewById(fields[i])).setText(code.substring(i, i + 1));
        }
        otp.findViewById(R.id.btnLogin).performClick();
    }

    /** Texts of the views that are shown, in tree order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Texts of the shown views under root (a dialog's window, a row), in tree order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static PrefHelper prefs() {
        return PrefHelper.getInstance();
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
