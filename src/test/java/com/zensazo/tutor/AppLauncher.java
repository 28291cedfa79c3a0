/*
 * Walks the app's screens under Robolectric and serves other tests as a toolkit. run starts the
 * launcher or link screen and follows each Activity it starts; when one finishes, it returns to
 * the screen below and hands back the result. settle then gives network answers time and picks a
 * grade. The helpers share the main looper's clock, which idle moves forward, and Robolectric's
 * latest-dialog record, which agree and chooseGrade read. open, startedPage and started work on
 * screens that run has opened; signIn needs no screen.
 */
package com.zensazo.tutor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.bramenia.tutor.api.AccountApi;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.infra.model.user.Grade;
import com.bramenia.tutor.infra.model.user.User;
import com.vallenix.tutor.user.helper.UserHelper;
import com.zensazo.tutor.R;

/**
 * Starts the app as Android's host would, under Robolectric: the Application that the manifest
 * names, then the launcher Activity (or the Activity that answers -Dapp.uri, as a link would), and
 * each Activity that it starts in turn. Prints the last screen's view tree and saves a PNG of its
 * window to -Dapp.png (target/screen.png). Not a test: the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AppLauncher {
    @org.junit.BeforeClass public static void backend() throws Exception { com.zensazo.tutor.backend.TutorBackend.startAndPointApp(); } // local backend stand-in (stubs/backend); sets tutor.api.baseUrl, read by ApiUrls, before the Application is created

    @Test
    public void start() throws Exception {
        // This is the Application that Robolectric built from the manifest, under the backend
        // address set once before.
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // run returns whichever screen the walk stopped on, which is usually home.
        Activity screen = run(app);
        // Home opens a link that waits for it (tutor/classroom, tutor/homework) once its launch checks answer.
        for (Intent late; (late = shadowOf(screen).getNextStartedActivity()) != null; settle()) {
            // Each late intent replaces the screen outright; unlike run, there is no stack to
            // return to, and a settle follows each launch.
            screen = launch(app, late);
        }
        System.out.println("screen: " + screen.getClass().getName());
        // The decor view covers the whole window, so the printout and the picture include the
        // window's own frame as well as the content.
        View root = screen.getWindow().getDecorView();
        print(root, 0);
        String png = System.getProperty("app.png", "target/screen.png");
        save(root, png);
        System.out.println("saved: " + png);
    }

    /** Starts the app on the app's own link, as a link from outside does; returns the page shown. */
    public static <T extends Fragment> T open(String link, Class<T> page) throws Exception {
        // startIntent inside run reads app.uri. finally clears it so that later runs start from
        // the launcher again.
        System.setProperty("app.uri", "tutor1f6f42334e1709a4://" + link);
        try {
            // The screen that answers the link must be a FragmentActivity, since its pages are
            // fragments.
            return page((FragmentActivity) run(RuntimeEnvironment.getApplication()), page);
        } finally {
            System.clearProperty("app.uri");
        }
    }

    /** The page of that class that the screen shows. */
    public static <T extends Fragment> T page(FragmentActivity screen, Class<T> page) {
        // Only the fragment manager's top-level fragments are searched, not ones nested inside
        // them. The first match wins, and no match fails with both names.
        return screen.getSupportFragmentManager().getFragments().stream()
                .filter(page::isInstance).map(page::cast).findFirst()
                .orElseThrow(() -> new AssertionError(screen.getClass().getSimpleName() + " shows no " + page.getSimpleName()));
    }

    /** The screen that the given one started last (asserted to be of that class), opened; returns its page. */
    public static <T extends Fragment> T startedPage(Activity from, Class<? extends Activity> screen, Class<T> page)
            throws Exception {
        // getNextStartedActivity also removes the intent from the record, so the next call sees
        // the one after it.
        Intent started = shadowOf(from).getNextStartedActivity();
        // The null check comes first, so an empty record reports "started null" instead of reading
        // a component.
        if (started == null || !screen.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("started " + started + ", not " + screen.getSimpleName());
        }
        FragmentActivity next = (FragmentActivity) launch(RuntimeEnvironment.getApplication(), started);
        // One second of looper time lets the new screen add its page before the search.
        idle(1);
        return page(next, page);
    }

    /** What the screen started (waited for: it follows network answers), still to be opened. */
    public static Intent started(Activity from) throws InterruptedException {
        // This peeks rather than takes, so the intent stays in the record for startedPage or
        // launch to use later.
        TestApp.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent started = shadowOf(from).peekNextStartedActivity();
        // The wait can end without an intent, so the second peek can still be null.
        if (started == null) {
            throw new AssertionError("nothing started");
        }
        return started;
    }

    /** Signs in by SMS code against the backend stand-in, as the login screen does. */
    public static void signIn() throws Exception {
        // Calling getApplication first makes Robolectric create the Application before the API
        // call below.
        RuntimeEnvironment.getApplication();
        // Either callback counts down, so a failed sign-in also ends the wait; the user-id check
        // below tells the two apart.
        CountDownLatch done = new CountDownLatch(1);
        new AccountApi(ApiLogger.getInstance()).loginByVerificationCode("13800000001", "246810",
                new DataHandler<>(user -> {
                    UserHelper.saveCurrentUser(user);
                    done.countDown();
                }, e -> {
                    done.countDown();
                    return true;
                }, User.class));
        TestApp.waitFor(() -> done.getCount() == 0);
        // An id of 0 means no user was saved.
        if (UserHelper.getCurrentUserId() == 0) {
            throw new AssertionError("not signed in");
        }
    }

    /** Follows the start from the launcher (or -Dapp.uri) screen by screen; answers the last one. */
    public static Activity run(Application app) throws Exception {
        // A device has an Android id; Robolectric's settings hold none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4e60");
        // With no app.uri this is the launcher intent; otherwise it is a view intent for the link.
        Intent intent = startIntent(app);
        Activity screen = launch(app, intent);
        // The two stacks move together. screens holds the screens below, and intents holds the
        // intent that each of them was started with.
        Deque<Activity> screens = new ArrayDeque<>();
        Deque<Intent> intents = new ArrayDeque<>();
        // The walk is capped at 8 steps, forward or back; a longer chain stops on whichever screen
        // is current.
        for (int hops = 0; hops < 8; hops++) {
            // Two seconds on the clock, then the privacy dialog if it is showing, before the
            // screen's state is read.
            idle(2);
            agree();
            // A finishing screen with nothing below it is kept, and the walk goes on to look for
            // what it started.
            if (screen.isFinishing() && !screens.isEmpty()) {
                // Back to the screen below, with the result that the finished one set.
                Activity done = screen;
                screen = screens.pop();
                System.out.println("back: " + screen.getClass().getName());
                // The finished screen's own intent is passed as the request, so the screen below
                // gets the result for the start it made.
                shadowOf(screen).receiveResult(intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                // The lower screen's intent is restored, ready for the next step back or forward.
                intent = intents.pop();
                continue;
            }
            // The screen's own record is read first; starts made through the application context
            // are recorded on the application instead.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            // The current screen and its intent are pushed before the new one is launched, so a
            // later finish can come back to them.
            screens.push(screen);
            intents.push(intent);
            intent = next;
            screen = launch(app, next);
        }
        // The last screen's network answers and the grade dialog are handled after the walk, once.
        settle();
        return screen;
    }

    /** The last screen's pages come after its network calls, which answer on other threads. */
    static void settle() throws InterruptedException {
        // Ten rounds of 300 ms of real sleep and 1 s of looper time, about 3 s real and 10 s of
        // app time. Each round also tries the grade dialog, which can appear after any answer.
        for (int wait = 0; wait < 10; wait++) {
            Thread.sleep(300);
            idle(1);
            chooseGrade();
        }
    }

    /** A first-time user picks a grade (-Dapp.grade, default 7) in the dialog that the courses tab opens. */
    static void chooseGrade() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed or missing dialog, or one without the phase container, is left alone.
        View phases = dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.phase_container) : null;
        // Integer.getInteger reads the app.grade system property as an int, and gives 7 when it is
        // missing or not a number.
        View item = phases != null ? gradeItem(phases, Integer.getInteger("app.grade", 7)) : null;
        if (item != null) {
            // gradeItem only matches views tagged with a Grade, so the cast holds.
            System.out.println("grade: " + ((Grade) item.getTag()).getName());
            item.performClick();
            // Two seconds let the choice be applied before the next round looks again.
            idle(2);
        }
    }

    /** The text view shown with that text in the view's tree, or null. */
    public static View shown(View view, String text) {
        // contentEquals compares characters, so text with spans still matches plain text.
        return find(view, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
    }

    /** The first view of the view's tree (the view, then its children's trees in order) that is wanted, or null. */
    public static View find(View view, Predicate<View> wanted) {
        // This is a depth-first search: the view itself, then each child's whole tree in order.
        if (wanted.test(view)) {
            return view;
        }
        // A view that is not a ViewGroup runs the loop zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view, or the nearest of its parents that takes taps (a row that shows it). */
    public static void tap(View view) {
        // The search climbs parents until one has a click listener, so a label inside a tappable
        // row taps the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Uses the same depth-first order as find, matching a view whose tag is a Grade with that id.
     */
    static View gradeItem(View view, int gradeId) {
        if (view.getTag() instanceof Grade && ((Grade) view.getTag()).getId() == gradeId) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View item = gradeItem(((ViewGroup) view).getChildAt(i), gradeId);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /** A first-time user agrees to the privacy dialog that the splash shows before anything else runs. */
    static void agree() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.confirm_button_positive) : null;
        // The firstParagraph view is what marks the privacy dialog out from other dialogs with the
        // same positive button.
        if (button != null && dialog.findViewById(R.id.firstParagraph) != null) {
            System.out.println("agree: " + ((TextView) button).getText());
            button.performClick();
            // Two seconds let the splash continue after agreeing, before run looks for a started
            // screen.
            idle(2);
        }
    }

    static Intent startIntent(Application app) {
        String uri = System.getProperty("app.uri", "");
        // An empty property, the default, means a normal start from the launcher.
        if (uri.isEmpty()) {
            return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        // setPackage limits the link to this app's activities.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.getPackageName());
    }

    static Activity launch(Application app, Intent intent) throws ClassNotFoundException {
        // An explicit component names the Activity directly; otherwise the package manager
        // resolves it from the action and data.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalStateException("no activity answers " + intent);
            }
            name = info.activityInfo.name;
        }
        System.out.println("start: " + name + (intent.getData() != null ? " " + intent.getData() : ""));
        // A resolved name that is not an Activity fails here with a ClassCastException.
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the screen is fully shown
        // when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle(int seconds) {
        // Everything due within that span of looper time runs, including delayed messages and
        // animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void print(View view, int depth) {
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getSimpleName());
        // >>> 24 takes a resource id's package byte. Ids from resources have it non-zero
        // (0x7f0a0012 gives 0x7f), while generated ids are below 0x01000000 and give 0.
        if (view.getId() != View.NO_ID && view.getId() >>> 24 != 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamed) {
                line.append(" #").append(view.getId());
            }
        } else if (view.getId() != View.NO_ID) {
            line.append(" #").append(view.getId()); // generated (View.generateViewId), no resource name
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // isShown also counts the parents, so a visible child of a hidden group prints as hidden.
        line.append(view.isShown() ? " shown" : " hidden");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }

    static void save(View root, String path) throws Exception {
        // Both sides are at least 1 because createBitmap rejects 0, so a root that was never laid
        // out still gives a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        // The class's native graphics mode makes draw render real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
