package by.st.priormobile;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the app as Android would, under Robolectric: the manifest's application, then its launcher
 * activity, against the bank server stand-in. Shows what the screen shows (a PNG of the window and
 * the visible text) and runs an optional file of steps, one a line:
 * <pre>
 *   tap ID_NAME [N]        click the view with that id (the N-th shown one when several share it), or its clickable parent
 *   tapText TEXT           click the shown view with that text (or its clickable parent)
 *   scroll TEXT            scroll the shown lists down until a view with that text shows
 *   enter ID_NAME|"LABEL"  press the keyboard's action key (search, done) in that field
 *   swipe ID_NAME          swipe the list with that id (one that runs sideways) on by its width, a pager to its next page
 *   type ID_NAME TEXT      put TEXT into that text field, or the field in that frame (ID_NAME#N: the N-th shown with that id; "LABEL": the
 *                          first shown field with that hint, or with that text shown just before it)
 *   hold MILLIS ID_OR_TEXT press the view with that id (else that text) and lift the finger after MILLIS
 *   drag ID_NAME FROM TO   drag the list item by its handle (the FROM-th shown view with that id) to the TO-th's place
 *   pull                   pull the shown list down to refresh it
 *   permission grant|deny  answer the screen's pending runtime permission request, as the system's dialog does
 *   sms [ID_NAME|"LABEL"]  the bank stand-in's last SMS reaches the phone (the SMS Retriever hands it to the app), or
 *                          its code is typed into that field
 *   finger add|known|unknown  enroll a finger (a sensor, a secured lock screen), or touch the sensor with it or another
 *   nfc on|off|touch|card  switch the phone's NFC on (a chip) or off, or hold another phone to it: it takes the message
 *                          the app offers to push (printed) and the app is told it was taken; or hold a contactless card
 *                          (FundingCardTest's) to it
 *   browser CODE           play the browser for the shown web view (Robolectric's loads nothing): fetch the page the app
 *                          posted it (a 3-D Secure issuer's), submit its form with CODE, print the page it lands on and
 *                          hand the answer form's address on it to the app's web view client, as a browser would
 *   back                   press back
 *   restart                close every screen and start the launcher again (the app's data stays)
 *   wait MILLIS            let the app run for that long
 *   png FILE               write a PNG of the window, its showing dialogs over it
 *   text                   print the visible text (showing dialogs first, the top one first; not what a later, opaque
 *                          view fills over), each field's error, and
 *                          the intents handed to other apps (action, data), the permissions asked and the toasts since
 *                          the last text
 *   result                 hand the result of the screen that closed last to the one that started it for a result
 *   camera FILE            point the back camera of the shown scanner at a picture (or, FILE.txt, at that text); where
 *                          a screen asked the camera app for a photo, FILE is the photo taken
 *   start CLASS [NAME=TEXT|NAME#NUMBER|NAME@CLASS ...]  open a screen that nothing in the app opens, with those
 *                          extras (NAME@CLASS: a new CLASS made with its defaults)
 * </pre>
 * Run with {@code mvn test -Dtest=AppLauncher [-Dlaunch.steps=FILE] [-Dlaunch.out=DIR] [-Dlaunch.data=FILE]} (the bank
 * stand-in's data, stubs/bank-server/bank-data.json by default). It has no
 * "Test" in its name, so the plain test run leaves it out. Its device speaks Russian, as the app's users' do.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "ru-rRU-w360dp-h640dp-xhdpi", shadows = {GreyYuvImage.class, FundingCardTest.PostingWebView.class, FundingCardTest.ContactlessCard.class})
public class AppLauncher {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The screens covered by another, stopped as Android stops them, until they are on top again. */
    private final List<ActivityController<? extends Activity>> stopped = new ArrayList<>();
    /** The screen that closed last. */
    private Activity closed;
    /** The camera app's photo that a screen asked for, and that screen. */
    Intent photoRequest;
    private Activity photoAsker;
    private int shots;
    /** What the app handed to other apps, and how many toasts had shown, since the last {@code text}. */
    private final List<String> handedOut = new ArrayList<>();
    private int toastsSeen;
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void launch() throws Exception {
        File out = new File(System.getProperty("launch.out", "target/launch"));
        out.mkdirs();
        File data = new File(System.getProperty("launch.data", "stubs/bank-server/bank-data.json"));
        try (BankServerProcess server = BankServerProcess.start(data)) {
            if ("test".equals(System.getProperty("launch.bank"))) server.useTestBank();
            String steps = System.getProperty("launch.steps", "");
            List<String> lines = steps.isEmpty() ? new ArrayList<>() : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8);
            // The app asks for the phone's NFC adapter once (its manager keeps the answer): a phone whose NFC a step uses
            // has it, switched off, from the start.
            if (lines.stream().anyMatch(line -> line.trim().startsWith("nfc "))) {
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
            }
            start();
            writePng(new File(out, "screen-start.png"));
            System.out.println(launched);
            settle(3000);
            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                step(line, out);
            }
            writePng(new File(out, "screen-final.png"));
            System.out.println(visibleText());
        }
    }

    /** What the launcher activity showed when it had started, before it handed on. */
    public String launched;

    /** Resolves the launcher the manifest declares and starts it; {@link #settle} then lets it hand on. */
    public Activity start() {
        // Each test has its own data folder while a sandbox keeps its statics: the file provider forgets the last one's.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        main.setClassName(app, found.get(0).activityInfo.name);
        launch(main);
        launched = visibleText();
        return current();
    }

    /** Starts the app, signs in with this login and password, leaving the password unsaved, then runs the steps. */
    public static AppLauncher signedIn(String login, String password, File out, String... then) throws IOException {
        AppLauncher app = new AppLauncher();
        app.start();
        app.settle(3000);
        for (String step : new String[] {"type loginEditText " + login, "type passwordEditText " + password,
                "tap loginButton", "wait 3000", "tapText Не сохранять", "wait 3000"}) {
            app.step(step, out);
        }
        for (String step : then) app.step(step, out);
        return app;
    }

    /** Closes every screen and starts the launcher again, as a person reopening the app; saved data stays. */
    public Activity restart() {
        for (ActivityController<? extends Activity> c : stack) {
            if (!c.get().isDestroyed()) {
                if (stopped.contains(c)) c.destroy();
                else c.pause().stop().destroy();
            }
        }
        stack.clear();
        stopped.clear();
        Activity a = start();
        settle(3000);
        return a;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> top = top();
            if (top != null && !stopped.contains(top)) {
                top.pause().stop();
                stopped.add(top);
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private ActivityController<? extends Activity> top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return stack.get(i);
        }
        return null;
    }

    public Activity current() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        throw new IllegalStateException("no activity left");
    }

    /** Lets the main looper and the app's background work run, and follows the activities it starts. */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis, last = System.currentTimeMillis();
        do {
            // The app's clock runs with the real one (also on a busy machine), so delayed work comes due.
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(20, now - last)));
            last = now;
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            for (ActivityController<? extends Activity> c : stack) {
                Intent fromActivity = shadowOf(c.get()).getNextStartedActivity();
                if (fromActivity != null && next == null) next = fromActivity;
            }
            if (next != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
                photoRequest = next;
                photoAsker = current();
            }
            if (next != null && (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName()))) {
                handedOut.add(PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()) ? "(permission asked) "
                        + String.join(", ", next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) : "(intent) " + describe(next));
            } else if (next != null) {
                launch(next);
                end = Math.max(end, System.currentTimeMillis() + 1000);
            }
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().isFinishing() && !c.get().isDestroyed()) {
                    closed = c.get();
                    if (stopped.remove(c)) c.destroy();
                    else c.pause().stop().destroy();
                }
            }
            ActivityController<? extends Activity> top = top();
            if (top != null && stopped.remove(top)) top.restart().resume();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    public void step(String line, File out) throws IOException {
        String[] p = line.split("\\s+", 3);
        switch (p[0]) {
            case "tap":
                View v = p.length > 2 ? views(p[1]).get(Integer.parseInt(p[2]) - 1) : view(p[1]);
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                if (!v.performClick()) v.callOnClick();
                break;
            case "tapText":
                View shown = withText(p.length > 2 ? p[1] + " " + p[2] : p[1]);
                while (!shown.isClickable() && shown.getParent() instanceof View) shown = (View) shown.getParent();
                if (!shown.performClick()) shown.callOnClick();
                break;
            case "scroll":
                String wanted = p.length > 2 ? p[1] + " " + p[2] : p[1];
                for (int i = 0; i < 40 && findShown(wanted) == null; i++) {
                    boolean moved = false;
                    for (View root : windows()) moved |= scrollDown(root);
                    if (!moved) break;
                    settle(200);
                }
                break;
            case "enter":
                // The keyboard's action key (search, done) pressed in that field.
                TextView entered = (TextView) field(line.substring(5).trim());
                entered.onEditorAction(entered.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                break;
            case "swipe":
                View row = view(p[1]);
                // A pager turns to its next page, as a swipe settles it; other lists move on by their width.
                if (row instanceof androidx.viewpager.widget.ViewPager) {
                    androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) row;
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    row.scrollBy(row.getWidth(), 0);
                }
                break;
            case "type":
                String rest = line.substring(4).trim();
                int cut = rest.startsWith("\"") ? rest.indexOf('"', 1) + 1 : rest.contains(" ") ? rest.indexOf(' ') : rest.length();
                View typed = field(rest.substring(0, cut));
                // A field's frame with that id (a clear button beside the text) takes the text into its field.
                TextView t = (TextView) (typed instanceof TextView ? typed : shown(typed, EditText.class));
                t.requestFocus();
                t.setText(rest.substring(cut).trim());
                break;
            case "hold":
                View held;
                try {
                    held = view(p[2]);
                } catch (IllegalArgumentException noId) {
                    held = withText(p[2]);
                }
                float[] at = middle(held);
                touch(held.getRootView(), MotionEvent.ACTION_DOWN, at[0], at[1]);
                // Held for that long on the app's clock.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(p[1])));
                touch(held.getRootView(), MotionEvent.ACTION_UP, at[0], at[1]);
                break;
            case "drag":
                // The handle is held down and moved a bit past the other item's place, the list laid out after each move
                // (not by the looper, where the list's scroll at its edge never ends while held), then lifted.
                String[] ft = p[2].split("\\s+");
                View handle = views(p[1]).get(Integer.parseInt(ft[0]) - 1), to = views(p[1]).get(Integer.parseInt(ft[1]) - 1);
                View window = handle.getRootView();
                float[] from = middle(handle), onto = middle(to);
                onto[1] += Math.signum(onto[1] - from[1]) * to.getHeight();
                touch(window, MotionEvent.ACTION_DOWN, from[0], from[1]);
                for (int i = 1; i <= 10; i++) {
                    touch(window, MotionEvent.ACTION_MOVE, from[0] + (onto[0] - from[0]) * i / 10, from[1] + (onto[1] - from[1]) * i / 10);
                    window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
                    window.layout(window.getLeft(), window.getTop(), window.getRight(), window.getBottom());
                }
                touch(window, MotionEvent.ACTION_UP, onto[0], onto[1]);
                break;
            case "pull":
                View list = shown(current().getWindow().getDecorView(), SwipeRefreshLayout.class);
                if (list == null) throw new IllegalArgumentException("no list to pull on " + current().getClass().getSimpleName());
                float[] top = middle(list);
                top[1] -= list.getHeight() / 2f - 10;
                float down = list.getResources().getDisplayMetrics().density * 300;
                for (int i = 0; i <= 11; i++) {
                    touch(list.getRootView(), i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                            top[0], top[1] + down * Math.min(i, 10) / 10);
                }
                // Android's drawing tells the spinner its animation has ended, which starts the refresh; Robolectric's doesn't.
                for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                    View spinner = ((ViewGroup) list).getChildAt(i);
                    if (spinner.getAnimation() == null) continue;
                    settle(spinner.getAnimation().getDuration() + 200);
                    ReflectionHelpers.callInstanceMethod(spinner, "onAnimationEnd");
                }
                break;
            case "permission":
                // The system's dialog pauses the screen; its answer reaches the screen before it resumes.
                ActivityController<? extends Activity> asker = top();
                ShadowActivity.PermissionsRequest r = shadowOf(asker.get()).getLastRequestedPermission();
                if (r == null || r == answered) throw new IllegalStateException("no permission request pending");
                answered = r;
                int[] results = new int[r.requestedPermissions.length];
                Arrays.fill(results, "grant".equals(p[1]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                if ("grant".equals(p[1])) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
                else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(r.requestedPermissions);
                asker.pause();
                ReflectionHelpers.callInstanceMethod(Activity.class, asker.get(), "dispatchActivityResult",
                        ReflectionHelpers.ClassParameter.from(String.class, "@android:requestPermissions:"),
                        ReflectionHelpers.ClassParameter.from(int.class, r.requestCode),
                        ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                        ReflectionHelpers.ClassParameter.from(Intent.class, new Intent()
                                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, r.requestedPermissions)
                                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results)),
                        ReflectionHelpers.ClassParameter.from(String.class, "permission"));
                asker.resume();
                break;
            case "sms":
                Matcher m = Pattern.compile("SMS to \\S+: code (\\S+)").matcher(new String(Files.readAllBytes(BankServerProcess.LOG.toPath())));
                String code = null;
                while (m.find()) code = m.group(1);
                if (code == null) throw new IllegalStateException("the bank has sent no SMS");
                if (p.length > 1) {
                    ((TextView) field(line.substring(4).trim())).setText(code);
                    break;
                }
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                        .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                        .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "code " + code));
                break;
            case "finger":
                Application app = RuntimeEnvironment.getApplication();
                ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
                if ("add".equals(p[1])) {
                    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
                    sensor.setIsHardwareDetected(true);
                    sensor.setHasEnrolledFingerprints(true);
                    ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
                    ((ShadowKeyguardManager) Shadow.extract(app.getSystemService(KeyguardManager.class))).setIsKeyguardSecure(true);
                    shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT, Manifest.permission.USE_BIOMETRIC);
                } else if (ShadowBiometricPrompt.getCurrentPrompt() != null) {
                    if ("known".equals(p[1])) ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
                    else ShadowBiometricPrompt.failCurrentSessionOnce();
                } else if ("known".equals(p[1])) {
                    sensor.authenticationSucceeds();
                } else {
                    sensor.authenticationFails();
                }
                break;
            case "nfc":
                Application phone = RuntimeEnvironment.getApplication();
                shadowOf(phone.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
                ShadowNfcAdapter.setNfcHardwareExists(true);
                ShadowNfcAdapter nfc = shadowOf(NfcAdapter.getDefaultAdapter(phone));
                if ("card".equals(p[1])) {
                    // A contactless card held to the phone reaches the screen that asked for NFC tags in the foreground.
                    Tag card = Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0L);
                    ReflectionHelpers.callInstanceMethod(Activity.class, current(), "onNewIntent", ReflectionHelpers.ClassParameter.from(
                            Intent.class, new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, card)));
                } else if ("touch".equals(p[1])) {
                    System.out.println("(nfc) " + nfc.getNdefPushMessage().getRecords()[0].toUri());
                    nfc.getOnNdefPushCompleteCallback().onNdefPushComplete(null);
                } else {
                    nfc.setEnabled("on".equals(p[1]));
                }
                break;
            case "browser":
                WebView web = (WebView) shown(current().getWindow().getDecorView(), WebView.class);
                FundingCardTest.PostingWebView given = Shadow.extract(web);
                String[] form = FundingCardTest.form(FundingCardTest.post(given.url, new String(given.body, StandardCharsets.UTF_8)), given.url);
                String page = FundingCardTest.post(form[0], form[1] + "&code=" + URLEncoder.encode(p[1], "UTF-8"));
                System.out.println("(page) " + page.replaceAll("<(title|script)>.*?</\\1>|<[^>]*>", " ").replaceAll("\\s+", " ").trim());
                if (page.contains("name=\"PaRes\"")) {
                    form = FundingCardTest.form(page, given.url);
                    Uri answer = Uri.parse(form[0] + "?" + form[1]);
                    shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, (WebResourceRequest) Proxy.newProxyInstance(
                            getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class}, (x, method, args) -> answer));
                }
                break;
            case "restart":
                restart();
                return;
            case "pattern":
                // A finger drawn over a 3x3 lock view through the dots numbered 1-9 from the top left: "pattern ID 1 2 3 6".
                View lock = view(p[1]);
                float cw = (lock.getWidth() - lock.getPaddingLeft() - lock.getPaddingRight()) / 3f;
                float ch = (lock.getHeight() - lock.getPaddingTop() - lock.getPaddingBottom()) / 3f;
                String[] dots = p[2].split("\\s+");
                for (int i = 0; i < dots.length; i++) {
                    int d = Integer.parseInt(dots[i]) - 1;
                    lock.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                            lock.getPaddingLeft() + (d % 3 + 0.5f) * cw, lock.getPaddingTop() + (d / 3 + 0.5f) * ch, 0));
                }
                lock.dispatchTouchEvent(MotionEvent.obtain(0, dots.length, MotionEvent.ACTION_UP, 0, 0, 0));
                break;
            case "back":
                Dialog shownDialog = null;
                for (Dialog d : ShadowDialog.getShownDialogs()) if (showing(d)) shownDialog = d;
                if (shownDialog != null) {
                    shownDialog.onBackPressed();
                    break;
                }
                Activity a = current();
                if (!a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                        | !a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))) {
                    a.onBackPressed();
                }
                break;
            case "result":
                if (closed == null) throw new IllegalStateException("no screen has closed");
                giveResult(closed);
                break;
            case "camera":
                if (photoAsker != null) takePhoto(new File(p[1]));
                else showToCamera(new File(p[1]));
                break;
            case "start":
                // A screen that nothing in the app opens, opened as its starter would: "start CLASS position#1 acode=2580".
                Intent intent;
                try {
                    intent = new Intent(current(), Class.forName(p[1]));
                } catch (ClassNotFoundException e) {
                    throw new IllegalArgumentException("no such screen: " + p[1], e);
                }
                for (String extra : p.length > 2 ? p[2].split("\\s+") : new String[0]) {
                    String[] kv = extra.split("[=#@]", 2);
                    char kind = extra.charAt(kv[0].length());
                    if (kind == '#') intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                    else if (kind == '@') intent.putExtra(kv[0], newParcelable(kv[1]));
                    else intent.putExtra(kv[0], kv[1]);
                }
                current().startActivity(intent);
                break;
            case "wait":
                settle(Long.parseLong(p[1]));
                return;
            case "png":
                writePng(new File(out, p.length > 1 ? p[1] : "screen-" + (++shots) + ".png"));
                return;
            case "text":
                System.out.println(visibleText());
                handedOut.clear();
                toastsSeen = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
                return;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle(1500);
    }

    /** A new CLASS made with its defaults, for a screen's parcelable extra. */
    private static Parcelable newParcelable(String className) {
        try {
            return (Parcelable) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no such extra: " + className, e);
        }
    }

    /** The camera app that the screen asked for a photo takes this picture into the file the screen named. */
    private void takePhoto(File picture) throws IOException {
        Uri output = photoRequest.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream stream = photoAsker.getContentResolver().openOutputStream(output)) {
            Files.copy(picture.toPath(), stream);
        }
        shadowOf(photoAsker).receiveResult(photoRequest, Activity.RESULT_OK, null);
        photoAsker = null;
    }

    /**
     * The device's back camera (Robolectric's) pointed at a picture: the shown scanner's preview surface comes up, which
     * starts its camera, and the camera hands it one preview frame (NV21) with the picture's grey levels in its middle on
     * white. For a text file (.txt) the frame is blank and the text engine stand-in reads the file as the text seen.
     */
    private void showToCamera(File seen) throws IOException {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        boolean text = seen.getName().endsWith(".txt");
        if (text) System.setProperty("camera.text", seen.getPath());
        else System.clearProperty("camera.text");
        SurfaceView surface = (SurfaceView) ((ViewGroup) view("cameraView")).getChildAt(0);
        for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            c.surfaceCreated(surface.getHolder());
        }
        Camera camera;
        try {
            Field source = current().getClass().getDeclaredField("cameraSource");
            source.setAccessible(true);
            camera = app.auth.CameraAccess.getCamera((com.google.android.gms.vision.CameraSource) source.get(current()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        if (!text) {
            byte[] png = Files.readAllBytes(seen.toPath());
            Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
            int side = h * 6 / 10;
            new Canvas(frame).drawBitmap(picture, null, new Rect((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2), null);
        }
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] nv21 = shadowOf(camera).getAddedCallbackBuffers().get(0);
        java.util.Arrays.fill(nv21, (byte) 128);
        for (int i = 0; i < w * h; i++) {
            nv21[i] = (byte) ((Color.red(pixels[i]) * 299 + Color.green(pixels[i]) * 587 + Color.blue(pixels[i]) * 114) / 1000);
        }
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    /**
     * Hands the result of a closed screen to the screen under it, which started it for a result, as Android does (the
     * launcher doesn't on its own); returns that screen.
     */
    public Activity giveResult(Activity closed) {
        Activity to = null;
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == closed) break;
            if (!c.get().isDestroyed()) to = c.get();
        }
        shadowOf(to).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        settle(2000);
        return to;
    }

    /** The windows a person sees, the top one first: the showing dialogs, the latest first, then the current activity. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (showing(d) && d.getWindow() != null) roots.add(0, d.getWindow().getDecorView());
        }
        roots.add(current().getWindow().getDecorView());
        return roots;
    }

    /** Whether the dialog shows: a dialog of a screen that has closed is gone with it. */
    private static boolean showing(Dialog d) {
        Context c = d.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return d.isShowing() && !(c instanceof Activity && (((Activity) c).isFinishing() || ((Activity) c).isDestroyed()));
    }

    /** A text field by id ("ID#N": the N-th shown with it) or, quoted, by its hint or the label shown just before it. */
    public View field(String target) {
        if (!target.startsWith("\"")) {
            return target.contains("#") ? views(target.split("#")[0]).get(Integer.parseInt(target.split("#")[1]) - 1) : view(target);
        }
        String label = target.replace("\"", "");
        for (View root : windows()) {
            View v = labelled(root, label, new String[1]);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no field " + target + " on " + current().getClass().getSimpleName());
    }

    private static View labelled(View v, String label, String[] lastText) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof EditText) {
            if (label.equals(lastText[0]) || label.contentEquals(String.valueOf(((EditText) v).getHint()))) return v;
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            lastText[0] = ((TextView) v).getText().toString().trim();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = labelled(((ViewGroup) v).getChildAt(i), label, lastText);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The view's middle in its window. */
    private static float[] middle(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new float[] {at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    }

    /** A finger's touch on the window at x, y. */
    private static void touch(View window, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        window.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The first shown view of that kind. */
    private static View shown(View v, Class<?> kind) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (kind.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shown(((ViewGroup) v).getChildAt(i), kind);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** An intent handed to another app: its action and data (a shared file's stream; a chooser's intent). */
    private static String describe(Intent i) {
        Object stream = i.getParcelableExtra(Intent.EXTRA_STREAM);
        Intent chosen = i.getParcelableExtra(Intent.EXTRA_INTENT);
        return i.getAction() + (i.getData() != null ? " " + i.getData() : "") + (stream != null ? " " + stream : "")
                + (chosen != null ? " [" + describe(chosen) + "]" : "");
    }

    public View view(String idName) {
        Activity a = current();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        for (View root : windows()) {
            View v = id == 0 ? null : root.findViewById(id);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view with id " + idName + " on " + a.getClass().getSimpleName());
    }

    /** Every view with this id, the top window first, in tree order. */
    public List<View> views(String idName) {
        Activity a = current();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        List<View> found = new ArrayList<>();
        for (View root : windows()) collectIds(root, id, found);
        return found;
    }

    private static void collectIds(View v, int id, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectIds(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    /** Scrolls each shown list or scroll view that can go further down by half its height. */
    private static boolean scrollDown(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v.canScrollVertically(1)) {
            if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(v.getHeight() / 2);
            else v.scrollBy(0, v.getHeight() / 2);
            return true;
        }
        boolean moved = false;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) moved |= scrollDown(((ViewGroup) v).getChildAt(i));
        }
        return moved;
    }

    /** On-screen views first, so a pager's page beside the shown one yields to the shown page. */
    private View findShown(String text) {
        for (boolean onScreen : new boolean[] {true, false}) {
            for (View root : windows()) {
                View v = find(root, text, onScreen);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The first shown TextView whose text is {@code text}, the top window first. */
    public View withText(String text) {
        View v = findShown(text);
        if (v != null) return v;
        throw new IllegalArgumentException("no view with text " + text + " on " + current().getClass().getSimpleName());
    }

    private static View find(View v, String text, boolean onScreen) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())
                && (!onScreen || v.getGlobalVisibleRect(new android.graphics.Rect()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text, onScreen);
                if (f != null) return f;
            }
        }
        return null;
    }

    public void writePng(File file) throws IOException {
        View root = current().getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // The showing dialogs over it, the top one last, where their windows' gravity puts them.
        List<View> dialogs = windows();
        for (int i = dialogs.size() - 2; i >= 0; i--) {
            View d = dialogs.get(i);
            int gravity = ((WindowManager.LayoutParams) d.getLayoutParams()).gravity;
            canvas.save();
            canvas.translate((w - d.getWidth()) / 2f, (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? h - d.getHeight()
                    : (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? 0 : (h - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("wrote " + file.getPath());
    }

    /**
     * The text a person sees: every shown TextView (the hints of empty fields, the errors of fields) that no later, opaque
     * view covers, in tree order, the showing dialogs first; then the intents handed to other apps and the toasts since the
     * last {@code text}.
     */
    public String visibleText() {
        StringBuilder sb = new StringBuilder("[" + current().getClass().getSimpleName() + "]\n");
        for (View root : windows()) collect(root, sb);
        for (String intent : handedOut) sb.append(intent).append('\n');
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (Toast toast : toasts.subList(Math.min(toastsSeen, toasts.size()), toasts.size())) {
            Object text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            if (text == null && toast.getView() != null) {
                StringBuilder custom = new StringBuilder();
                collect(toast.getView(), custom);
                text = custom.toString().trim();
            }
            sb.append("(toast) ").append(text).append('\n');
        }
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText();
            if ((s == null || s.length() == 0) && t instanceof EditText && t.getHint() != null) {
                s = "[" + t.getHint() + "]";
            }
            if (s != null && s.length() > 0) sb.append(s).append('\n');
            if (t.getError() != null) sb.append("(error) ").append(t.getError()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (!covered(g, i)) collect(g.getChildAt(i), sb);
        }
    }

    /** Whether a later, opaque child of the group fills the i-th's place (a fragment added over it), hiding it. */
    private static boolean covered(ViewGroup g, int i) {
        View c = g.getChildAt(i);
        for (int j = i + 1; j < g.getChildCount(); j++) {
            View o = g.getChildAt(j);
            if (o.getVisibility() == View.VISIBLE && o.getWidth() > 0 && o.getLeft() <= c.getLeft() && o.getTop() <= c.getTop()
                    && o.getRight() >= c.getRight() && o.getBottom() >= c.getBottom() && opaque(o)) return true;
        }
        return false;
    }

    /** A view with an opaque background, or a group with such a child filling it. */
    private static boolean opaque(View v) {
        if (v.getAlpha() < 1) return false;
        if (v.getBackground() != null && v.getBackground().getOpacity() == PixelFormat.OPAQUE) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = ((ViewGroup) v).getChildAt(i);
                if (c.getVisibility() == View.VISIBLE && c.getLeft() <= 0 && c.getTop() <= 0 && c.getRight() >= v.getWidth()
                        && c.getBottom() >= v.getHeight() && opaque(c)) return true;
            }
        }
        return false;
    }

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppLauncher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
