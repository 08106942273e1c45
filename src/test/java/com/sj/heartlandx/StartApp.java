/*
 * Starts the app under Robolectric the way a phone does and drives it by visible text. launch
 * resets the login session and activity tracking, creates the startup provider and builds the
 * launcher activity. steps then finds each named view or Compose node, taps or types into it, and
 * lets the local server answer. It also builds any activities the app started and hands back their
 * results. Shared static state links these calls (the tracked activities, who started which, the
 * tap times, the print switch and the shot counter), so launch must come before steps. With print
 * on, each step prints the view tree and saves a PNG; with it off, a missing target throws.
 */
package com.sj.heartlandx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (see README): starts the app as a phone does — the manifest's application,
 * then the MAIN/LAUNCHER activity through the launcher intent — prints the screen as a view tree
 * with its texts and saves it as target/screen-N.png. The server stand-in starts first on a free
 * localhost port and the app is pointed at it. -Dtap="Text1,Text2" taps the views showing
 * those texts in turn ("#name" the view with that id name), printing the screen after each tap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
public class StartApp {

  /** The app's server stand-in on a free local port; every request of the app goes to it. */
  static final server.AppServer SERVER;

  static {
    try {
      // Port 0 lets the system pick a free port. A failure here aborts class initialisation, so
      // every test that uses StartApp fails at once.
      SERVER = server.AppServer.start(0);
    } catch (java.io.IOException e) {
      throw new ExceptionInInitializerError(e);
    }
    // The property carries the server's URL under the name app.http.HostOverride defines, which is
    // how the app is pointed at this server.
    System.setProperty(app.http.HostOverride.PROPERTY, SERVER.url());
  }

  @Test
  public void start() throws Exception {
    launch();
    // shot++ numbers the first screen 0, and each later printed step takes the next number.
    show(shot++);
    // An empty tap property splits into one empty step, which steps skips, so plain start only
    // prints the first screen.
    steps(System.getProperty("tap", ""));
  }

  /** The tests' login from the start: a new phone's user fills the profile and reaches the main screen. */
  static final String LOGIN = "OK,Phone number=13800138000,Get code,SMS code=$code,I have read and agree to,OK,随机,男,请选择出生日期,确定,下一步";

  /** LOGIN with another phone (each phone is a user of its own). */
  static String login(String phone) {
    // Only the phone number changes; every other step, including $code, stays the same, so a
    // second user logs in with the same sequence.
    return LOGIN.replace("13800138000", phone);
  }

  /** Screens are printed and saved after each step (the start command); tests turn it off. */
  static boolean print = true;
  /**
   * Counts saved screens across launches and is never reset, so file numbers keep rising within
   * one JVM.
   */
  static int shot = 0;

  /** Starts the app as a phone does: the startup provider, then the launcher activity. */
  static void launch() throws Exception {
    // Each start begins clean: the activities, the app's activity stack and the session of a start before are gone.
    activities.clear();
    // callers holds activities from the last start; clearing it keeps deliverResults from handing
    // results to activities of an earlier launch.
    callers.clear();
    com.sj.heartlandx.service.manage.AppActivityManager.INSTANCE.setActivityStack(null);
    // LoginSession keeps its singleton in the static field instance. A fresh object, made through
    // its no-argument constructor by reflection, replaces it so no login carries over from one
    // launch to the next.
    java.lang.reflect.Constructor<login.session.LoginSession> session = login.session.LoginSession.class.getDeclaredConstructor();
    session.setAccessible(true);
    java.lang.reflect.Field instance = login.session.LoginSession.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, session.newInstance());
    // Tracker fills activities as activities are created and destroyed; current() and roots() read
    // that list.
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Tracker());
    // Media plays as a phone would: any source is a track of a minute, ready at once.
    org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0));
    // A phone creates the manifest's content providers at start; Robolectric leaves that to us.
    Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.sj.heartlandx.androidx-startup");
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    // found.get(0) takes the first resolved launcher activity; an app with none would throw
    // IndexOutOfBoundsException here.
    List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(launcher, 0);
    String name = found.get(0).activityInfo.name;
    // setClassName makes the intent explicit, so the activity receives the MAIN/LAUNCHER intent
    // with its component set, as a launcher sends it.
    launcher.setClassName(RuntimeEnvironment.getApplication(), name);
    @SuppressWarnings("unchecked")
    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
    // setup runs the activity through create, start, postCreate and resume and makes it visible;
    // the idle below then runs whatever it posted.
    Robolectric.buildActivity(type, launcher).setup();
    ShadowLooper.idleMainLooper();
  }

  /**
   * Taps or types each step in turn ("Text" taps the view or Compose node showing it,
   * "Hint=value" types into a field) and lets the app and the server stand-in answer.
   */
  static void steps(String taps) throws Exception {
    // Steps are split on commas, so a text containing a comma cannot be named. For example "Phone
    // number=13800138000,Get code" is one typing step followed by one tap.
    for (String step : taps.split(",")) {
      if (step.isEmpty()) continue;
      // A "~" step skips the row, id and Compose lookups; for example "~1990>1995" turns the wheel
      // currently showing 1990 until 1995 is in its middle.
      if (step.startsWith("~")) {
        // "~From>To" drags the wheel showing From in its middle until To is there.
        turnWheel(step.substring(1, step.indexOf('>')), step.substring(step.indexOf('>') + 1));
        waitForServer();
        if (print) show(shot++);
        continue;
      }
      // Only the first "=" splits, so a value may itself contain "="; "SMS code=$code" gives the
      // text "SMS code" and the value "$code".
      int eq = step.indexOf('=');
      String text = (eq < 0 ? step : step.substring(0, eq)).trim();
      // "Row>Text" is the view showing Text in the row (clickable parent) of the view showing Row.
      int gt = text.indexOf('>');
      View row = gt > 0 ? find(roots(), text.substring(0, gt)) : null;
      View view = row != null ? find(clickable(row), text.substring(gt + 1))
          : text.startsWith("#") ? byId(roots(), text.substring(1)) : find(roots(), text);
      // Compose nodes are searched only when no plain view matched.
      SemanticsNode node = view == null ? findNode(roots(), text) : null;
      String where = view == null && node == null ? "not on screen" : "done";
      // With printing on, a missing target is only reported and the step still runs its waits;
      // with it off (tests), the run stops here.
      if (!print && view == null && node == null) throw new AssertionError("not on screen: " + text);
      if (eq >= 0) {
        // "Hint=value" types the value into the field showing that hint or text; "$code" is the
        // SMS code that the server stand-in printed last.
        String value = step.substring(eq + 1).trim().replace("$code", String.valueOf(SERVER.lastSmsCode()));
        if (print) System.out.println("type \"" + value + "\" into \"" + text + "\": " + where);
        // find only returns TextViews. A "#id=value" step needs the id to be on a TextView, or
        // this cast throws.
        if (view != null) ((TextView) view).setText(value);
        if (node != null) act(node, value);
      } else {
        if (print) System.out.println("tap \"" + text + "\": " + where);
        // The tap goes to the nearest clickable ancestor, so a label inside a clickable row or tab
        // taps that row or tab.
        if (view != null) tap(clickable(view));
        if (node != null) act(node, null);
      }
      // The order matters: run the main looper, let the server reply, then build any activity the
      // reply started.
      ShadowLooper.idleMainLooper();
      waitForServer();
      startNextActivity();
      // A screen just started loads its data: let its requests answer too.
      if (started) waitForServer();
      // Repeats while results were delivered, because a delivered result may send a request or
      // start an activity that needs the same round again.
      while (deliverResults()) {
        waitForServer();
        startNextActivity();
      }
      if (print) show(shot++);
    }
  }

  /** When each view was tapped last (real time, as ClickUtils counts). */
  static final java.util.Map<View, Long> tapped = new java.util.WeakHashMap<>();

  /** Taps the view as a finger does: the same view not twice within ClickUtils' 700 ms. */
  static void tap(View view) throws InterruptedException {
    Long last = tapped.get(view);
    // Waits until 750 ms after the same view's last tap, 50 ms past ClickUtils' 700 ms. For
    // example, a last tap at t=1000 and now=1300 sleeps 450 ms. Math.max makes the sleep zero once
    // 750 ms have passed.
    if (last != null) Thread.sleep(Math.max(0, last + 750 - System.currentTimeMillis()));
    // The time is recorded before performClick. WeakHashMap lets views of closed screens be
    // dropped from the map.
    tapped.put(view, System.currentTimeMillis());
    view.performClick();
  }

  /** Drags the wheel whose middle item reads from, as a finger does, until the item to is in the middle. */
  static void turnWheel(String from, String to) throws InterruptedException {
    com.contrarywind.view.WheelView wheel = findWheel(roots(), from);
    if (wheel == null) throw new AssertionError("no wheel showing " + from);
    int target = -1;
    // Items are compared by String.valueOf; when items repeat, the last matching index wins.
    for (int i = 0; i < wheel.getItemsCount(); i++) if (to.equals(String.valueOf(wheel.getAdapter().getItem(i)))) target = i;
    if (target < 0) throw new AssertionError("no item " + to + " on the wheel showing " + from);
    // A signed pixel distance: current 2, target 5 and item height 40 give 120, so the finger
    // moves up 120 px to bring later items into the middle.
    float distance = (target - wheel.getCurrentItem()) * wheel.getItemHeight();
    float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
    // Event times come from uptimeMillis. Moves are 50 ms apart over 500 ms, ten more rest at the
    // end point over the next 500 ms, and the up comes at +1010 ms.
    long t = android.os.SystemClock.uptimeMillis();
    wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++) {
      // Ten equal moves; for 120 px each one goes 12 px further up.
      wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50 * i, android.view.MotionEvent.ACTION_MOVE, x, y - distance * i / 10, 0));
    }
    // The finger rests before it lifts, so the wheel is dragged, not flung.
    for (int i = 1; i <= 10; i++) {
      wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500 + 50 * i, android.view.MotionEvent.ACTION_MOVE, x, y - distance, 0));
    }
    Thread.sleep(200);
    wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1010, android.view.MotionEvent.ACTION_UP, x, y - distance, 0));
  }

  /**
   * Breadth-first over each root's visible views, with all serving as the queue and growing while
   * it is walked. An invisible view is skipped together with its children. Returns the first
   * WheelView with items whose current item reads shown, or null.
   */
  static com.contrarywind.view.WheelView findWheel(List<View> roots, String shown) {
    for (View root : roots) {
      List<View> all = new ArrayList<>();
      all.add(root);
      for (int i = 0; i < all.size(); i++) {
        View v = all.get(i);
        if (v.getVisibility() != View.VISIBLE) continue;
        if (v instanceof com.contrarywind.view.WheelView) {
          com.contrarywind.view.WheelView w = (com.contrarywind.view.WheelView) v;
          if (w.getItemsCount() > 0 && shown.equals(String.valueOf(w.getAdapter().getItem(w.getCurrentItem())))) return w;
        }
        if (v instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) all.add(((ViewGroup) v).getChildAt(c));
      }
    }
    return null;
  }

  /**
   * Lets requests to the server stand-in finish and their answers reach the main thread: the clock
   * moves on 2 s in steps of 100 ms. Before each step 20 ms of real time pass, more while the app
   * is busy (at most 120 ms); once it has been quiet for three steps with nothing on the main
   * looper (a thread just handed work may not run yet on a loaded machine), the rest of the 2 s
   * passes at once.
   */
  static void waitForServer() throws InterruptedException {
    // step counts 100 ms clock ticks up to 20 (2 s); quiet counts consecutive checks that found
    // nothing running or scheduled.
    for (int step = 0, quiet = 0; step < 20; step++) {
      Thread.sleep(20);
      // Real time per tick is 20 ms plus at most 49 × 2 ms, about 118 ms, and the extra is spent
      // only while busy() is true.
      for (int w = 0; w < 49 && busy(); w++) Thread.sleep(2);
      // getNextScheduledTaskTime is zero when nothing is scheduled on the main looper. Any busy or
      // scheduled check resets quiet to 0.
      quiet = !busy() && org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime().isZero() ? quiet + 1 : 0;
      if (quiet == 3) {
        // Each call moves the clock 2 s in total: quiet reached at step 2 has already advanced 200
        // ms and adds (20 - 2) × 100 = 1800 ms.
        ShadowLooper.idleMainLooper((20 - step) * 100L, java.util.concurrent.TimeUnit.MILLISECONDS);
        return;
      }
      ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
  }

  /** Threads that are RUNNABLE while they wait (the JDK's, the server's dispatcher, the renderer): not app work. */
  static final java.util.Set<String> WAITING_RUNNABLE = java.util.Set.of("Reference Handler", "Signal Dispatcher",
      "Notification Thread", "Attach Listener", "Service Thread", "Monitor Deflation Thread", "HTTP-Dispatcher",
      "FileSystemWatchService", "RenderThread");

  /** Whether the server stand-in answers a request or one of the app's other threads runs. */
  static boolean busy() {
    if (SERVER.inFlight() > 0) return true;
    for (Thread t : Thread.getAllStackTraces().keySet()) {
      // Surefire's command reader waits on its stdin while RUNNABLE too.
      if (t.getName().startsWith("surefire")) continue;
      // The calling thread is always RUNNABLE while it checks, so it is skipped. Any other
      // RUNNABLE thread not in WAITING_RUNNABLE counts as work.
      if (t != Thread.currentThread() && t.getState() == Thread.State.RUNNABLE && !WAITING_RUNNABLE.contains(t.getName())) return true;
    }
    return false;
  }

  /** Hands the result of each activity that finished to the activity that started it. */
  static boolean deliverResults() {
    boolean delivered = false;
    // The loop walks a copy because entries are removed inside it.
    for (Activity child : new ArrayList<>(callers.keySet())) {
      // Only finished children deliver; the others keep their entries for a later call.
      if (!child.isFinishing()) continue;
      delivered = true;
      Object[] caller = callers.remove(child);
      org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(child);
      // caller[0] is the starting activity and caller[1] the intent it used, as startNextActivity
      // stored them. receiveResult pairs that intent with the child's result code and data so the
      // caller's request is matched.
      org.robolectric.Shadows.shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1], shadow.getResultCode(), shadow.getResultIntent());
      ShadowLooper.idleMainLooper();
    }
    // True when at least one result went out, which makes steps run another round.
    return delivered;
  }

  /** Whether the last step started an activity. */
  private static boolean started;

  /** Each started activity: the activity that started it and the intent. */
  static final java.util.Map<Activity, Object[]> callers = new java.util.HashMap<>();

  /** Moves to the activities the app started (from any of its activities), as the system would. */
  static void startNextActivity() {
    Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // The field records only whether the first poll found an intent. The local variable named
    // started inside the loop hides it and leaves it unchanged.
    started = next != null;
    while (next != null) {
      // The caller is the screen on top (a finished one stays in the list until destroyed).
      Activity caller = current();
      try {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(type, next).setup().get();
        // The launcher activity, and any activity started with no live activity on top, get no
        // entry, so no result is ever delivered for them.
        if (caller != null) callers.put(started, new Object[] {caller, next});
        ShadowLooper.idleMainLooper();
      } catch (ClassNotFoundException e) {
        // An unknown class is reported and skipped, and the loop goes on with the next started
        // intent.
        System.out.println("no such activity: " + next);
      }
      next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
  }


  /** The live activities, in the order they were created. */
  static final List<Activity> activities = new ArrayList<>();

  /**
   * Returns the most recently created activity that is neither finishing nor destroyed, or null
   * when none is live.
   */
  static Activity current() {
    Activity last = null;
    for (Activity a : activities) {
      if (!a.isFinishing() && !a.isDestroyed()) last = a;
    }
    return last;
  }

  /**
   * Collects the top activity's window first, then its showing DialogFragment dialogs, then other
   * shown dialogs whose context unwraps to that activity. Searches run from the end, so dialogs
   * are tried before the window beneath them.
   */
  static List<View> roots() {
    List<View> roots = new ArrayList<>();
    Activity activity = current();
    if (activity == null) return roots;
    roots.add(activity.getWindow().getDecorView());
    if (activity instanceof FragmentActivity) {
      for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
        if (f instanceof DialogFragment) {
          Dialog d = ((DialogFragment) f).getDialog();
          if (d != null && d.isShowing()) roots.add(d.getWindow().getDecorView());
        }
      }
    }
    // Plain dialogs (popups) shown over this activity.
    for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
      View decor = d.getWindow().getDecorView();
      android.content.Context c = d.getContext();
      while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
      // The contains check keeps a DialogFragment's dialog, if ShadowDialog also lists it, from
      // being added twice.
      if (d.isShowing() && c == activity && !roots.contains(decor)) roots.add(decor);
    }
    return roots;
  }

  /**
   * Later roots are searched first, so a dialog's text wins over the same text in the activity
   * behind it.
   */
  static View find(List<View> roots, String text) {
    for (int i = roots.size() - 1; i >= 0; i--) {
      View v = find(roots.get(i), text);
      if (v != null) return v;
    }
    return null;
  }

  /** The view with that id name ("#mine_entry" taps the view with id mine_entry), or null. */
  static View byId(List<View> roots, String name) {
    android.content.Context app = RuntimeEnvironment.getApplication();
    // getIdentifier returns 0 for an unknown name, and the loop condition then skips the search
    // and returns null.
    int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
    for (int i = roots.size() - 1; id != 0 && i >= 0; i--) {
      View v = roots.get(i).findViewById(id);
      if (v != null) return v;
    }
    return null;
  }

  /** The Compose node that shows the text (or has it as description), in the views given. */
  static SemanticsNode findNode(List<View> roots, String text) {
    for (int i = roots.size() - 1; i >= 0; i--) {
      SemanticsNode n = findNode(roots.get(i), text);
      if (n != null) return n;
    }
    return null;
  }

  /**
   * Children are searched from the last one, drawn on top, to the first. A RootForTest view holds
   * Compose content, and the search moves into its unmerged semantics tree with no actionable
   * ancestor yet.
   */
  static SemanticsNode findNode(View view, String text) {
    if (view.getVisibility() != View.VISIBLE) return null;
    if (view instanceof RootForTest) return findNode(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text, null);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = group.getChildCount() - 1; i >= 0; i--) {
        SemanticsNode n = findNode(group.getChildAt(i), text);
        if (n != null) return n;
      }
    }
    return null;
  }

  /** The node showing the text, or its nearest ancestor that can be clicked or typed into. */
  static SemanticsNode findNode(SemanticsNode node, String text, SemanticsNode actionable) {
    SemanticsConfiguration c = node.getConfig();
    // actionable is passed down, so at a match it is the nearest node on the path (the node itself
    // included) with a click or set-text action.
    if (c.contains(SemanticsActions.INSTANCE.getOnClick()) || c.contains(SemanticsActions.INSTANCE.getSetText())) actionable = node;
    // Matching the quoted form from describe makes the match exact: "OK" does not match a node
    // showing "OK!". It also matches field text and content descriptions.
    if (describe(c).contains("\"" + text + "\"")) return actionable != null ? actionable : node;
    for (SemanticsNode child : node.getChildren()) {
      SemanticsNode n = findNode(child, text, actionable);
      if (n != null) return n;
    }
    return null;
  }

  /** Clicks the node, or types the value into it when value is not null. */
  @SuppressWarnings("unchecked")
  static void act(SemanticsNode node, String value) {
    SemanticsConfiguration c = node.getConfig();
    // Typing needs SetText. Without it, or with a null value, the node is clicked when it has
    // OnClick; otherwise nothing happens.
    if (value != null && c.contains(SemanticsActions.INSTANCE.getSetText())) {
      AccessibilityAction<kotlin.jvm.functions.Function1<AnnotatedString, Boolean>> set = c.get(SemanticsActions.INSTANCE.getSetText());
      // The AnnotatedString has empty span lists, so it holds just the plain value.
      set.getAction().invoke(new AnnotatedString(value, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
    } else if (c.contains(SemanticsActions.INSTANCE.getOnClick())) {
      AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> click = c.get(SemanticsActions.INSTANCE.getOnClick());
      click.getAction().invoke();
    }
  }

  /** The texts a Compose node shows: its text, field text, description, and whether it is clickable. */
  static String describe(SemanticsConfiguration c) {
    // Each entry is quoted with a leading space, for example ' "OK" [click]'. The result is empty
    // when the node has none of these.
    StringBuilder line = new StringBuilder();
    if (c.contains(SemanticsProperties.INSTANCE.getText())) {
      for (AnnotatedString t : c.get(SemanticsProperties.INSTANCE.getText())) line.append(" \"").append(t.getText()).append('"');
    }
    if (c.contains(SemanticsProperties.INSTANCE.getEditableText())) line.append(" field \"").append(c.get(SemanticsProperties.INSTANCE.getEditableText()).getText()).append('"');
    if (c.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
      for (String d : c.get(SemanticsProperties.INSTANCE.getContentDescription())) line.append(" \"").append(d).append('"');
    }
    if (c.contains(SemanticsActions.INSTANCE.getOnClick())) line.append(" [click]");
    return line.toString();
  }

  static void print(SemanticsNode node, String indent) {
    String line = describe(node.getConfig());
    if (!line.isEmpty()) System.out.println(indent + "compose" + line);
    // Nodes with nothing to describe print no line and do not indent their children.
    for (SemanticsNode child : node.getChildren()) print(child, line.isEmpty() ? indent : indent + "  ");
  }

  static View find(View view, String text) {
    // Matches depth-first in child order. Invisible views and their whole subtree are skipped.
    if (view.getVisibility() != View.VISIBLE) return null;
    if (view instanceof TextView && (text.contentEquals(((TextView) view).getText())
        || ((TextView) view).getText().length() == 0 && text.contentEquals(String.valueOf(((TextView) view).getHint())))) return view;
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View v = find(group.getChildAt(i), text);
        if (v != null) return v;
      }
    }
    return null;
  }

  /** The view, or its nearest clickable ancestor (a tab's label taps its tab). */
  static View clickable(View view) {
    // Walks up parents while they are Views. The top of the window's hierarchy is not a View,
    // which ends the walk; if nothing clickable is found, the view itself is returned.
    for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
      if (v.isClickable()) return v;
    }
    return view;
  }

  /**
   * Holds the toast printed last, so a toast is printed once even while it stays the latest.
   */
  static android.widget.Toast lastToast;

  /**
   * Prints the activity name, any new toast and every root's tree. It then draws all roots in
   * order onto one bitmap sized from the topmost root, so dialogs land over the activity, and
   * saves it under target.
   */
  static void show(int shot) throws Exception {
    Activity activity = current();
    System.out.println("=== screen " + shot + ": " + (activity == null ? "(app closed)" : activity.getClass().getSimpleName()));
    android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
    if (toast != null && toast != lastToast) System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    lastToast = toast;
    List<View> roots = roots();
    for (View root : roots) print(root, "");
    if (roots.isEmpty()) return;
    View root = roots.get(roots.size() - 1);
    // Math.max keeps a root that has no size yet from making createBitmap throw.
    int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    // Each root draws through a fresh Canvas onto the same bitmap, so later roots are painted on
    // top.
    for (View r : roots) r.draw(new Canvas(bitmap));
    File out = new File("target/screen-" + shot + ".png");
    try (FileOutputStream stream = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
    }
    System.out.println("saved " + out.getAbsolutePath());
  }

  /**
   * Only create and destroy are tracked, so activities still lists an activity while it is
   * finishing, until it is destroyed.
   */
  static final class Tracker implements android.app.Application.ActivityLifecycleCallbacks {
    @Override public void onActivityCreated(Activity a, android.os.Bundle b) { activities.add(a); }
    @Override public void onActivityDestroyed(Activity a) { activities.remove(a); }
    @Override public void onActivityStarted(Activity a) {}
    @Override public void onActivityResumed(Activity a) {}
    @Override public void onActivityPaused(Activity a) {}
    @Override public void onActivityStopped(Activity a) {}
    @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) {}
  }

  static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) return;
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
        : view instanceof android.webkit.WebView ? " url=" + org.robolectric.Shadows.shadowOf((android.webkit.WebView) view).getLastLoadedUrl() : "";
    // getId() > 0 skips views without an id, since NO_ID is -1.
    String id = view.getId() > 0 ? " #" + idName(view) : "";
    System.out.println(indent + view.getClass().getSimpleName() + id + text);
    // Compose host views also print their semantics tree, indented under them.
    if (view instanceof RootForTest) print(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), indent + "  ");
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
    }
  }

  static String idName(View view) {
    try {
      // Ids that are not resource ids throw from getResourceEntryName and fall back to the bare
      // number.
      return view.getResources().getResourceEntryName(view.getId());
    } catch (Exception e) {
      return String.valueOf(view.getId());
    }
  }
}
