/*
 * Stand-in for the Android device that hosts the app: the start command. It is the host's part
 * and no more. It starts the stand-in API server on this machine, points the app at it (the
 * mbsf.baseUrl setting), then lets Robolectric boot the app the way Android does (MainApplication,
 * then the launcher activity from the manifest) and reads steps from standard input:
 *
 *   tap NAME          tap the view whose id name or text is NAME (topmost window first)
 *   type NAME TEXT    put TEXT into the field whose id name, text or hint is NAME
 *   back              press the back key
 *   wait              let the main looper and background work run until they are idle
 *   shot FILE.png     save a picture of the screen (Robolectric's native graphics)
 *   show              print the screen again
 *   link URL|TEXT     a tap on a link of the topmost web page (or its script navigating there)
 *   prompt TEXT       the topmost web page's script calls prompt(TEXT)
 *   reply [#N] VALUE  the page answers the last script the app ran in it, or script #N (VALUE as JSON)
 *   wechat ok|cancel  the WeChat stand-in answers the pending sign-in or payment
 *   quit
 *
 * After each step it prints the current activity and the texts of the visible views (a web view:
 * its URL, the page's title, text, links and prompt() calls). The web engine is WebHost, the
 * WeChat app WeChatHost.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;


import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StandInServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = WebHost.class)
public class StartHost {

    public static void main(String[] args) throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("mbsf.baseUrl", server.baseUrl());
        Result result = JUnitCore.runClasses(StartHost.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The activities on the back stack, the top last. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WeChatHost.install(app);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        if (info == null) {
            System.out.println("no launcher activity in the manifest");
            return;
        }
        launch.setClassName(app, info.activityInfo.name);
        start(launch);
        settle();
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while (prompt() && (line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+", 3);
            String cmd = words[0];
            try {
                if (cmd.isEmpty() || cmd.startsWith("#")) {
                    continue;
                } else if (cmd.equals("quit")) {
                    break;
                } else if (cmd.equals("tap") && words.length > 1) {
                    tap(line.trim().substring(4).trim());
                } else if (cmd.equals("type") && words.length > 2) {
                    type(words[1], words[2]);
                } else if (cmd.equals("back")) {
                    back();
                } else if (cmd.equals("shot") && words.length > 1) {
                    shot(words[1]);
                    continue;
                } else if ((cmd.equals("link") || cmd.equals("prompt") || cmd.equals("reply")) && words.length > 1) {
                    WebHost.step(cmd, line.trim().substring(cmd.length()).trim(), windows());
                } else if (cmd.equals("wechat") && words.length > 1 && words[1].matches("ok|cancel")) {
                    WeChatHost.answer(words[1].equals("ok"));
                } else if (!cmd.equals("wait") && !cmd.equals("show")) {
                    System.out.println("steps: tap NAME | type NAME TEXT | back | wait | shot FILE.png | show"
                            + " | link URL|TEXT | prompt TEXT | reply [#N] VALUE | wechat ok|cancel | quit");
                    continue;
                }
                settle();
            } catch (IllegalArgumentException e) {
                System.out.println("! " + e.getMessage());
            } catch (RuntimeException e) {
                System.out.println("! " + e);
                e.printStackTrace(System.out);
            }
            show();
        }
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
    }

    private static boolean prompt() {
        System.out.print("> ");
        System.out.flush();
        return true;
    }

    private void start(Intent intent) {
        if (WeChatHost.receive(intent)) {
            return;
        }
        if (intent.getComponent() == null) {
            System.out.println("! the app asks this device for " + intent + " (outside the app)");
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("! no such activity: " + intent.getComponent().getClassName());
            return;
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : top();
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        controller.setup();
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** Runs the main looper and waits for background work until the app has been quiet for a while. */
    private void settle() throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20_000;
        while (System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            refreshDisplay();
            busy |= followActivities();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1_500) {
                return;
            }
            Thread.sleep(50);
        }
    }

    private Bitmap display;

    /** Draws the windows as a display would each frame, so scrolls and animations that advance while drawing run on. */
    private void refreshDisplay() {
        for (View window : windows()) {
            if (display == null || display.getWidth() < window.getWidth() || display.getHeight() < window.getHeight()) {
                display = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            }
            window.draw(new Canvas(display));
        }
    }

    /** Starts what the app asked to start and drops what it finished. Returns whether anything changed. */
    private boolean followActivities() {
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                start(next);
                changed = true;
            }
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                c.pause().stop().destroy();
                if (wasTop && !stack.isEmpty()) {
                    deliverResult(c.get(), top().get());
                    top().restart().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    /** Hands a finished activity's result to the one below, when it was started for a result. */
    private static void deliverResult(Activity finished, Activity below) {
        if (shadowOf(finished).getResultCode() == Activity.RESULT_CANCELED && shadowOf(finished).getResultIntent() == null) {
            return;
        }
        try {
            shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started without asking for a result
        }
    }

    /** Every window's root view, the topmost last (the activity, its dialogs and popups). */
    @SuppressWarnings("unchecked")
    private List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> shown = new ArrayList<>();
            for (View v : new ArrayList<>((List<View>) views.get(instance))) {
                if (v.isShown() && v.getWidth() > 0) {
                    shown.add(v);
                }
            }
            // the activity's window under its dialogs, popups under both (by window type)
            shown.sort(Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Toast lastToast;

    private void show() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
        }
        if (stack.isEmpty()) {
            System.out.println("== (no activity: the app has closed)");
            return;
        }
        System.out.println("== " + top().get().getClass().getName());
        List<View> windows = windows();
        for (int i = 0; i < windows.size(); i++) {
            System.out.println("-- window " + (i + 1) + " of " + windows.size());
            print(windows.get(i));
        }
    }

    private void print(View v) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof android.webkit.WebView) {
            WebHost.print((android.webkit.WebView) v);
            return;
        }
        String id = idName(v);
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString().trim().replace('\n', ' ');
            String hint = t.getHint() == null ? "" : t.getHint().toString();
            if (!text.isEmpty() || !hint.isEmpty() || id != null) {
                System.out.println("  " + (id == null ? "" : "#" + id + " ")
                        + (text.isEmpty() ? "" : "\"" + text + "\"")
                        + (v instanceof EditText ? " [field" + (hint.isEmpty() ? "" : ", hint \"" + hint + "\"") + "]" : "")
                        + (t.isSelected() || (v instanceof android.widget.Checkable && ((android.widget.Checkable) v).isChecked()) ? " [on]" : ""));
            }
        } else if (id != null && v.isClickable() && !(v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0
                && hasText((ViewGroup) v))) {
            System.out.println("  #" + id + " [button]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i));
            }
        }
    }

    private static boolean hasText(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof TextView && ((TextView) c).getText().length() > 0
                    || c instanceof ViewGroup && hasText((ViewGroup) c)) {
                return true;
            }
        }
        return false;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() <= 0) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private View find(String name, boolean fieldsOnly) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = find(windows.get(i), name, fieldsOnly);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("nothing visible is called \"" + name + "\"");
    }

    private View find(View v, String name, boolean fieldsOnly) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        boolean kind = !fieldsOnly || v instanceof EditText;
        if (kind && (name.equals(idName(v)) || v instanceof TextView && (name.equals(((TextView) v).getText().toString().trim())
                || ((TextView) v).getHint() != null && name.equals(((TextView) v).getHint().toString())))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = find(g.getChildAt(i), name, fieldsOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void tap(String name) {
        View v = find(name, false);
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                return;
            }
            if (c.hasOnClickListeners() || c.isClickable()) {
                c.performClick();
                return;
            }
        }
        System.out.println("! \"" + name + "\" takes no tap");
    }

    private void type(String name, String text) {
        EditText field = (EditText) find(name, true);
        field.requestFocus();
        field.setText(text);
        field.setSelection(field.getText().length());
    }

    private void back() {
        List<View> windows = windows();
        View topWindow = windows.isEmpty() ? top().get().getWindow().getDecorView() : windows.get(windows.size() - 1);
        topWindow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        topWindow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private void shot(String file) throws Exception {
        View decor = top().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View window : windows()) {
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
