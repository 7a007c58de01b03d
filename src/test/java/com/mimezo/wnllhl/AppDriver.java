package com.mimezo.wnllhl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/** The host's part, shared by the launcher and the tests: starts activities as the system would, runs the looper, reads and taps the screen. */
public final class AppDriver {
    public final Application app = RuntimeEnvironment.getApplication();
    public Activity current;
    /**
     * Kept in start order, so resumeTop can walk back from the newest.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /** Installs the stubs' host setting, starts the stub server and starts the app from its launcher intent. */
    public static AppDriver launch() throws IOException {
        // The server starts before the app so that its first requests reach it.
        StubServer.start();
        AppDriver driver = new AppDriver();
        driver.start(driver.app.getPackageManager().getLaunchIntentForPackage(driver.app.getPackageName()));
        return driver;
    }

    public Activity start(Intent intent) {
        try {
            // Only explicit intents work; the component names the class to build.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            current = controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Picks up anything the new activity launches right away.
        settle();
        return current;
    }

    /** Lets the main looper and the app's threads run, starting each activity the app asks for. */
    public void settle() {
        // Up to 12 rounds of 300 ms looper time, each with a 25 ms real pause for background
        // threads.
        for (int quiet = 0; quiet < 12; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            for (ActivityController<? extends Activity> controller : controllers) {
                // Finishing activities are torn down so their destroy callbacks run.
                if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            // Starting an activity settles again inside start(), so this round ends here. Intents
            // without a component are ignored.
            if (next != null && next.getComponent() != null) {
                start(next);
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            // Read by reflection from the private list of root views. That list is in add order,
            // so the topmost window comes last.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> shown = new ArrayList<>();
            for (View root : (List<View>) views.get(instance)) {
                Context context = root.getContext();
                // Unwraps context wrappers, such as a dialog's themed context, to reach the owning
                // activity.
                while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                // Windows of finishing activities are dropped. Windows with no activity are kept.
                if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                    shown.add(root);
                }
            }
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts shown in every window, topmost window last. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) {
            collect(root, texts, null);
        }
        return texts;
    }

    private static View collect(View view, List<String> texts, String wanted) {
        // A hidden view hides its whole subtree.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            // texts is null when only searching.
            if (texts != null) {
                texts.add(text);
            }
            // Exact match only. The first match in tree order within a window wins.
            if (text.equals(wanted)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = collect(group.getChildAt(i), texts, wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View find(String text) {
        List<View> roots = windows();
        // Searches from the topmost window down.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = collect(roots.get(i), null, text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view shows " + text + " in " + texts());
    }

    /** Taps the topmost view showing this text, or its nearest clickable parent, then lets the app run. */
    public void tap(String text) {
        click(find(text));
    }

    public void click(View view) {
        View target = view;
        // Climbs to the nearest clickable ancestor; if none exists, the view itself is clicked.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : view).performClick();
        settle();
    }

    /** Taps the list or grid item showing this text (AdapterView items are not clickable views). */
    public void tapItem(String text) {
        View item = find(text);
        // The text must lie inside an AdapterView item.
        while (!(item.getParent() instanceof android.widget.AdapterView)) {
            item = (View) item.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        settle();
    }

    /** Settles until the condition holds, for background work slower than one settle (ten seconds at most). */
    public void settleUntil(java.util.function.BooleanSupplier condition) {
        // Ten seconds of real time. It returns quietly on timeout, leaving the caller's assertions
        // to fail.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            settle();
        }
    }

    /** Resumes the topmost activity left when the ones above it finished, as the system does. */
    public Activity resumeTop() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (!controllers.get(i).get().isFinishing()) {
                // Paused before resuming, as the system does when returning to an activity.
                current = controllers.get(i).pause().resume().get();
                break;
            }
        }
        settle();
        return current;
    }

    /** Launches, agrees to the privacy dialog and waits for the main screen, as a user's first start does. */
    public static AppDriver launchToMain() throws IOException {
        AppDriver driver = launch();
        driver.tap("同意");
        driver.settleUntil(() -> driver.current instanceof MainActivity);
        return driver;
    }

    /** Launches as on a later start (the privacy agreement, "first", was given before) and waits for the main screen. */
    public static AppDriver relaunch() throws IOException {
        // commit() writes synchronously, so the app reads the flag on this launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("first", true).commit();
        AppDriver driver = launch();
        driver.settleUntil(() -> driver.current instanceof MainActivity);
        return driver;
    }

    /** A later start, then 更多 and the row tapped there, as a user opens a tool. */
    public static AppDriver openFromMenu(String row) throws IOException {
        AppDriver driver = relaunch();
        driver.tap("更多");
        driver.tap(row);
        return driver;
    }

    /** Taps the link span at title inside text, then lets the app run. */
    public void tapLink(TextView text, String title) {
        int at = text.getText().toString().indexOf(title);
        ((android.text.Spanned) text.getText()).getSpans(at, at + 1, android.text.style.ClickableSpan.class)[0].onClick(text);
        settle();
    }

    /** Draws every window, dialogs centred over the activity, into a PNG. */
    public static void screenshot(String path) throws Exception {
        List<View> roots = windows();
        // The canvas takes the size of the first window, and windows smaller than it are centred.
        int width = roots.get(0).getRootView().getWidth(), height = roots.get(0).getRootView().getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            if (root.isShown()) {
                int save = canvas.save();
                canvas.translate((width - root.getWidth()) / 2f, (height - root.getHeight()) / 2f);
                root.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
