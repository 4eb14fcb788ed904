/*
 * Stand-in for the Android device that hosts the app: the start command. It is the host's part
 * and no more. It starts the stand-in API server on this machine, points the app at it (the
 * mbsf.baseUrl setting), then lets Robolectric boot the app the way Android does (MainApplication,
 * then the launcher activity from the manifest) and reads steps from standard input:
 *
 *   tap NAME          tap the view whose id name or text is NAME (in the topmost window that
 *                     takes touches there, as on a device)
 *   type NAME TEXT    put TEXT into the field whose id name, text or hint is NAME
 *   back              press the back key (or close what the app opened outside itself)
 *   longtap NAME      press and hold the view
 *   swipe NAME left|right|up|down   a quick flick across the view (a page, pull to refresh)
 *   drag NAME DX DY   move a finger slowly from the view's centre by DX, DY
 *   draw NAME X1,Y1 X2,Y2 ...   a stroke through these points of the view
 *   tapat NAME X Y    tap at a point of the view; tapat NAME TEXT taps where TEXT stands in it
 *                     (a link such as 《隐私政策》)
 *   scroll NAME down|up|right|left   scroll the list, scroll view or strip that NAME is (or is
 *                     in) by most of its size; scroll NAME TEXT scrolls it until TEXT shows
 *   allow / deny      answer the app's pending permission request, as the device's dialog would
 *   pick FILE         answer the app's pending request for a photo, video or file (gallery, file
 *                     chooser, camera app) with FILE of this machine (MediaHost keeps it)
 *   photo FILE        the device's camera (CameraHost) sees FILE: its next pictures are that JPEG
 *   intent CLASS KEY=VALUE ...   start an exported activity of the manifest as the system does
 *                     for a notification tap (numbers are int extras, true/false boolean)
 *   gallery           list what the app saved to the device's media store (MediaHost)
 *   wait              let the main looper and background work run until they are idle
 *   shot FILE.png     save a picture of the screen (Robolectric's native graphics)
 *   show              print the screen again
 *   link URL|TEXT     a tap on a link of the topmost web page (or its script navigating there)
 *   prompt TEXT       the topmost web page's script calls prompt(TEXT)
 *   reply [#N] VALUE  the page answers the last script the app ran in it, or script #N (VALUE as JSON)
 *   wechat ok|cancel  the WeChat stand-in answers the pending sign-in or payment
 *   quit
 *
 * After each step it prints the current activity, the texts of the visible views (a web view:
 * its URL, the page's title, text, links and prompt() calls) and what the app waits for outside
 * itself. The gestures are MotionEvents through the view's window (TouchHost), points in pixels from
 * the view's top left (the screen is 720x1280). Downloads the app hands to DownloadManager are
 * fetched (MediaHost). The web engine is WebHost, the WeChat app WeChatHost.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StandInServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {WebHost.class, CameraHost.class, MediaImagesHost.class})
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
    /** Activities covered by an opaque one: stopped, their windows hidden, as the device does. */
    private final Set<Activity> stopped = new HashSet<>();
    /** The instance each controller held at the last look (Robolectric recreates in place, at once). */
    private final Map<ActivityController<?>, Activity> instances = new HashMap<>();
    /** What the app asked outside itself for a result and still waits for, the latest last. */
    private final List<Request> outside = new ArrayList<>();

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
        MediaHost.install();
        CameraHost.install();
        start(launch, -1);
        settle();
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while (!stack.isEmpty() && prompt() && (line = in.readLine()) != null) {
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
                } else if (cmd.equals("gallery")) {
                    MediaHost.get().list();
                    continue;
                } else if (deviceStep(cmd, line.trim().split("\\s+"))) {
                    // done by the device stand-in
                } else if (!cmd.equals("wait") && !cmd.equals("show")) {
                    System.out.println("steps: tap NAME | type NAME TEXT | back | wait | shot FILE.png | show | quit"
                            + " | longtap NAME | swipe NAME left|right|up|down | drag NAME DX DY | draw NAME X1,Y1 X2,Y2 ..."
                            + " | tapat NAME X Y | tapat NAME TEXT | scroll NAME down|up|right|left|TEXT | allow | deny | pick FILE"
                            + " | photo FILE | intent CLASS KEY=VALUE ... | gallery"
                            + " | link URL|TEXT | prompt TEXT | reply [#N] VALUE | wechat ok|cancel");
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
        if (stack.isEmpty()) {
            System.out.println("(the app has closed)");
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

    private void start(Intent intent, int requestCode) {
        if (WeChatHost.receive(intent)) {
            return;
        }
        if (intent.getComponent() == null) {
            System.out.println("! the app asks this device for " + intent + " (outside the app)");
            if (requestCode >= 0 && !stack.isEmpty()) {
                outside.add(new Request(top().get(), intent));
            }
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("! no such activity: " + intent.getComponent().getClassName());
            return;
        }
        if (reuse(intent)) {
            return;
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : top();
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        controller.setup();
        if (below != null && !below.get().isFinishing() && !translucent(controller.get())) {
            below.stop();
            stopped.add(below.get());
            below.get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
        }
    }

    private static boolean translucent(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        boolean translucent = a.getBoolean(0, false);
        a.recycle();
        return translucent;
    }

    /**
     * A singleTask or singleInstance activity, or one started with FLAG_ACTIVITY_CLEAR_TOP, that is
     * already in the stack comes to the front with the new intent: those above it close.
     */
    private boolean reuse(Intent intent) {
        ActivityInfo info;
        try {
            info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK && info.launchMode != ActivityInfo.LAUNCH_SINGLE_INSTANCE
                && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
            return false;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) {
                ActivityController<? extends Activity> found = stack.get(i);
                if (i == stack.size() - 1) {
                    found.pause();
                }
                while (stack.size() > i + 1) {
                    close(stack.remove(stack.size() - 1));
                }
                if (stopped.remove(found.get())) {
                    found.restart();
                    found.get().getWindow().getDecorView().setVisibility(View.VISIBLE);
                }
                found.newIntent(intent).resume();
                return true;
            }
        }
        return false;
    }

    private void close(ActivityController<? extends Activity> c) {
        outside.removeIf(r -> r.asker == c.get());
        if (!stopped.remove(c.get())) {
            c.pause().stop();
        }
        c.destroy();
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
            busy |= MediaHost.completeDownloads(RuntimeEnvironment.getApplication());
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
        // one queue for the whole app (Robolectric's instrumentation), the latest first, with the
        // request code beside: started in the order the app asked
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        while (shadowOf(app).getNextStartedActivity() != null) {
            started.add(0, shadowOf(app).getNextStartedActivityForResult());
        }
        for (ShadowActivity.IntentForResult next : started) {
            start(next.intent, next.requestCode);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            Activity was = instances.put(c, c.get());
            if (was != null && was != c.get()) {
                // a device relaunches a recreated activity later: finished before then, it closes;
                // covered, it stays stopped and hidden
                if (was.isFinishing()) {
                    c.get().finish();
                }
                if (stopped.remove(was)) {
                    stopped.add(c.get());
                    c.get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
                }
            }
            if (c.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                close(c);
                if (wasTop && !stack.isEmpty()) {
                    deliverResult(c.get(), top().get());
                    if (stopped.remove(top().get())) {
                        top().restart();
                        top().get().getWindow().getDecorView().setVisibility(View.VISIBLE);
                    }
                    top().resume();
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
                int owner = owner(v);
                if (v.isShown() && v.getWidth() > 0 && (owner == stack.size() || !stopped.contains(stack.get(owner).get()))) {
                    shown.add(v);
                }
            }
            // by the activity they belong to, then the activity's window under its dialogs, popups
            // under both (by window type)
            shown.sort(Comparator.comparingInt(this::owner)
                    .thenComparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The place in the stack of the activity a window belongs to (past the top for the application's own). */
    private int owner(View window) {
        Context context = window.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a == context || a.getWindow().peekDecorView() == window) {
                return i;
            }
        }
        return stack.size();
    }

    /** Whether a finger at the middle of v reaches its window: no window above takes that touch. */
    private static boolean reachable(View v, List<View> above) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
        for (View window : above) {
            int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
            window.getLocationOnScreen(at);
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
                    && (new Rect(at[0], at[1], at[0] + window.getWidth(), at[1] + window.getHeight()).contains(x, y)
                    || (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0)) {
                return false;
            }
        }
        return true;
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
        for (Request r : outside) {
            System.out.println("-- outside the app: " + r);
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
            if (found != null && reachable(found, windows.subList(i + 1, windows.size()))) {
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
        if (kind && (name.equals(idName(v)) || v instanceof TextView && (name.equals(((TextView) v).getText().toString().trim().replace('\n', ' '))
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
        if (!outside.isEmpty()) {
            Request r = outside.get(outside.size() - 1);
            if (r.permissions()) {
                answerPermissions(false);
            } else {
                answer(r, Activity.RESULT_CANCELED, null);
            }
            return;
        }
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

    /** The device's part: touch gestures, answers to what the app asked outside itself, an outside intent. */
    private boolean deviceStep(String cmd, String[] all) throws Exception {
        int n = all.length;
        if (cmd.equals("longtap") && n > 1) {
            TouchHost.longTap(touched(find(words(all, 1, n), false)));
        } else if (cmd.equals("swipe") && n > 2) {
            TouchHost.swipe(touched(find(words(all, 1, n - 1), false)), all[n - 1]);
        } else if (cmd.equals("drag") && n > 3) {
            TouchHost.drag(touched(find(words(all, 1, n - 2), false)), Float.parseFloat(all[n - 2]), Float.parseFloat(all[n - 1]));
        } else if (cmd.equals("draw") && n > 2) {
            int first = n;
            while (first > 2 && all[first - 1].matches("-?[\\d.]+,-?[\\d.]+")) {
                first--;
            }
            float[] points = new float[2 * (n - first)];
            for (int i = first; i < n; i++) {
                String[] xy = all[i].split(",");
                points[2 * (i - first)] = Float.parseFloat(xy[0]);
                points[2 * (i - first) + 1] = Float.parseFloat(xy[1]);
            }
            TouchHost.draw(touched(find(words(all, 1, first), false)), points);
        } else if (cmd.equals("tapat") && n > 2) {
            if (n > 3 && all[n - 1].matches("-?[\\d.]+") && all[n - 2].matches("-?[\\d.]+")) {
                TouchHost.tapAt(touched(find(words(all, 1, n - 2), false)), Float.parseFloat(all[n - 2]), Float.parseFloat(all[n - 1]));
            } else {
                View v = touched(find(all[1], false));
                if (!(v instanceof TextView)) {
                    throw new IllegalArgumentException(all[1] + " holds no text");
                }
                float[] at = TouchHost.pointOf((TextView) v, words(all, 2, n));
                TouchHost.tapAt(v, at[0], at[1]);
            }
        } else if (cmd.equals("scroll") && n > 2) {
            boolean direction = all[n - 1].matches("down|up|left|right");
            scroll(direction ? words(all, 1, n - 1) : all[1], direction ? all[n - 1] : words(all, 2, n));
        } else if ((cmd.equals("allow") || cmd.equals("deny")) && n == 1) {
            answerPermissions(cmd.equals("allow"));
        } else if (cmd.equals("pick") && n > 1) {
            pick(new File(words(all, 1, n)));
        } else if (cmd.equals("photo") && n > 1) {
            CameraHost.aim(new File(words(all, 1, n)));
        } else if (cmd.equals("intent") && n > 1) {
            intent(all);
        } else {
            return false;
        }
        return true;
    }

    /** Says where the view a gesture is made on stands on the screen, so points in it can be chosen. */
    private static View touched(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        System.out.println("(touch) " + v.getClass().getSimpleName() + (idName(v) == null ? "" : " #" + idName(v))
                + " at " + at[0] + "," + at[1] + " size " + v.getWidth() + "x" + v.getHeight());
        return v;
    }

    private static String words(String[] all, int from, int to) {
        return String.join(" ", Arrays.copyOfRange(all, from, Math.max(from, to)));
    }

    /** Scrolls the scrolling view that NAME is or is in, by one step that way, or until TEXT shows. */
    private void scroll(String name, String to) throws InterruptedException {
        View v = find(name, false);
        List<String> ways = Arrays.asList("down", "up", "right", "left");
        boolean textWanted = !ways.contains(to);
        for (String way : textWanted ? ways : Arrays.asList(to)) {
            View list = v;
            while (list != null && !canScroll(list, way)) {
                list = list.getParent() instanceof View ? (View) list.getParent() : null;
            }
            for (int i = 0; list != null && i < (textWanted ? 30 : 1) && canScroll(list, way); i++) {
                if (textWanted && findOrNull(to) != null) {
                    return;
                }
                TouchHost.scroll(list, way);
                settle();
            }
            if (list == null && !textWanted) {
                throw new IllegalArgumentException("\"" + name + "\" does not scroll " + to);
            }
        }
        if (textWanted && findOrNull(to) == null) {
            throw new IllegalArgumentException("\"" + to + "\" did not show");
        }
    }

    private static boolean canScroll(View v, String way) {
        return way.equals("down") ? v.canScrollVertically(1) : way.equals("up") ? v.canScrollVertically(-1)
                : way.equals("right") ? v.canScrollHorizontally(1) : v.canScrollHorizontally(-1);
    }

    private View findOrNull(String name) {
        try {
            return find(name, false);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Something the app started outside itself for a result: the device's permission dialog, a gallery, a camera app. */
    private static final class Request {
        final Activity asker;
        final Intent intent;

        Request(Activity asker, Intent intent) {
            this.asker = asker;
            this.intent = intent;
        }

        boolean permissions() {
            return PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction());
        }

        Intent asked() {
            return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        }

        @Override
        public String toString() {
            return permissions() ? "the permission dialog asks for "
                    + String.join(", ", intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + " (allow | deny)"
                    : asked() + " waits for an answer (pick FILE | back)";
        }
    }

    private Request latest(boolean permissions) {
        for (int i = outside.size() - 1; i >= 0; i--) {
            if (outside.get(i).permissions() == permissions) {
                return outside.get(i);
            }
        }
        throw new IllegalArgumentException(permissions ? "the app asks for no permission now" : "the app waits for no photo or file now");
    }

    /** Hands the answer back to the activity that asked, as the device does when the outside activity finishes. */
    private void answer(Request r, int resultCode, Intent data) {
        outside.remove(r);
        shadowOf(r.asker).receiveResult(r.intent, resultCode, data);
    }

    /** The device's permission dialog: grants or denies what the request names and hands on the result. */
    private void answerPermissions(boolean allow) {
        Request r = latest(true);
        String[] names = r.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
        }
        answer(r, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** The gallery, file chooser or camera app the app asked for: answers with this file. */
    private void pick(File file) throws Exception {
        Request r = latest(false);
        if (!file.isFile()) {
            throw new IllegalArgumentException("no file " + file);
        }
        Intent asked = r.asked();
        String action = String.valueOf(asked.getAction());
        Intent data = new Intent();
        if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE) || action.equals(MediaStore.ACTION_VIDEO_CAPTURE)) {
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                    Files.copy(file.toPath(), out);
                }
            } else if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
                // without EXTRA_OUTPUT a camera app hands back a small picture
                Bitmap photo = BitmapFactory.decodeFile(file.getPath());
                float scale = Math.min(1f, 320f / Math.max(photo.getWidth(), photo.getHeight()));
                data.putExtra("data", Bitmap.createScaledBitmap(photo, Math.round(photo.getWidth() * scale),
                        Math.round(photo.getHeight() * scale), true));
            } else {
                data.setData(MediaHost.get().add(file));
            }
        } else if (action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT) || action.equals(Intent.ACTION_OPEN_DOCUMENT)) {
            data.setData(MediaHost.get().add(file)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            throw new IllegalArgumentException("pick answers a gallery, file chooser or camera; the app asks for " + asked);
        }
        answer(r, Activity.RESULT_OK, data);
    }

    /** An outside intent (a notification tap): the system starts only an exported activity of the manifest. */
    private void intent(String[] all) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo found = null;
        for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (a.name.equals(all[1]) || a.name.endsWith("." + all[1]) || a.name.equals(app.getPackageName() + all[1])) {
                found = a;
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("no activity " + all[1] + " in the manifest");
        }
        if (!found.exported) {
            throw new IllegalArgumentException(found.name + " is not exported: the system starts it for no outside intent");
        }
        Intent intent = new Intent().setClassName(app, found.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (int i = 2; i < all.length; i++) {
            String[] kv = all[i].split("=", 2);
            String value = kv.length > 1 ? kv[1] : "";
            if (value.matches("-?\\d{1,9}")) {
                intent.putExtra(kv[0], Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(kv[0], Boolean.parseBoolean(value));
            } else {
                intent.putExtra(kv[0], value);
            }
        }
        start(intent, -1);
    }
}
