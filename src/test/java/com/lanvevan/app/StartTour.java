/*
 * Drives the app from its launcher to MainActivity under Robolectric and records each screen it
 * reaches. tour starts the splash and steps the main looper until the splash starts the next
 * activity. It then selects each main tab, waits for that tab's list data and for the screen text
 * to stop changing, and calls show. show saves a PNG of the window and prints the screen's text
 * rows. visibleText builds those rows from the TextViews that collect finds, grouping them into
 * rows and ordering each row left to right.
 */
package com.lanvevan.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvevan.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command's tour (run by {@link Launcher}; not a *Test, so `mvn test` skips it): starts the
 * manifest's launcher against the stand-in server, follows it to MainActivity and shows each tab once
 * its data arrived. For every screen it prints the text shown on it, in reading order, and saves a
 * screenshot under target/screens (relative to the working directory).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartTour {
    private static final File SCREENS = new File("target", "screens");

    @Test
    public void tour() throws IOException {
        // The settings are written before launch, since the app reads them when it first builds
        // its clients.
        AppRunner.pointAtServer();
        Activity welcome = AppRunner.launch().get();
        show("Splash (WelcomeActivity)", welcome, "1-welcome");

        Intent next = null;
        // At most 60 steps of 100 ms, about 6 seconds of looper time, for the splash to start its
        // next activity.
        for (int i = 0; i < 60 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertTrue("the splash did not hand on to MainActivity: " + next, next != null
                && MainActivity.class.getName().equals(next.getComponent().getClassName()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        TabLayout tabs = main.findViewById(R.id.main_tabs);
        ViewPager pager = main.findViewById(R.id.main_pager);
        String[] names = {"2-main-fm", "3-main-discover", "4-main-my-music"};
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            // The page is looked up once, right after selecting. If no view carries the tag,
            // itemsIn gets null and counts 0, so the wait times out after 15 seconds and the
            // assertion fails.
            View page = pager.findViewWithTag("musicListTab" + i);
            assertTrue("tab " + tabs.getTabAt(i).getText() + " got no data",
                    AppRunner.waitFor(() -> itemsIn(page) > 0, 15000));
            settle(main);
            show("MainActivity, tab " + tabs.getTabAt(i).getText(), main, names[i]);
        }
    }

    /** Idles until the text on screen has stayed the same for a second (later answers and images). */
    private static void settle(Activity activity) {
        // One-element arrays hold the last text and the time it last changed, because the lambda
        // can only capture effectively final variables.
        String[] last = {""};
        long[] since = {System.currentTimeMillis()};
        AppRunner.waitFor(() -> {
            String now = String.join("\n", visibleText(activity));
            if (!now.equals(last[0])) {
                last[0] = now;
                since[0] = System.currentTimeMillis();
            }
            // Holds once the text has been unchanged for over a second of wall-clock time. After
            // 10 seconds the wait gives up, and the tour goes on with whatever is shown.
            return System.currentTimeMillis() - since[0] > 1000;
        }, 10000);
    }

    private static void show(String title, Activity activity, String name) throws IOException {
        File file = screenshot(activity, name);
        System.out.println("=== " + title + "  [" + file.getPath() + "]");
        List<String> lines = visibleText(activity);
        if (lines.isEmpty()) {
            System.out.println("(no text on screen)");
        }
        for (String line : lines) {
            System.out.println(line);
        }
        System.out.println();
    }

    /** The decor view measured at the display's size, laid out and drawn into a PNG. */
    private static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Exact measure specs force the decor to the display's pixel size; at xxhdpi, density 3, a
        // 360 dp wide display is 1080 pixels.
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        File file = new File(SCREENS, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The shown texts inside the window's visible area, one line per row, top to bottom. */
    private static List<String> visibleText(Activity activity) {
        List<Object[]> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        // Entries are {top, left, bottom, text}. The sort is stable, so texts at the same top keep
        // view-tree order.
        found.sort((a, b) -> Integer.compare((int) a[0], (int) b[0]));
        List<String> lines = new ArrayList<>();
        List<Object[]> row = new ArrayList<>();
        for (Object[] text : found) {
            // a text whose middle is below the first text of the row starts the next row
            if (!row.isEmpty() && ((int) text[0] + (int) text[2]) / 2 >= (int) row.get(0)[2]) {
                lines.add(line(row));
                row.clear();
            }
            row.add(text);
        }
        if (!row.isEmpty()) {
            lines.add(line(row));
        }
        return lines;
    }

    private static String line(List<Object[]> row) {
        // Each row is ordered by left edge and joined with " | ", so two texts side by side print
        // as A | B.
        row.sort((a, b) -> Integer.compare((int) a[1], (int) b[1]));
        StringBuilder line = new StringBuilder();
        for (Object[] text : row) {
            line.append(line.length() > 0 ? " | " : "").append(text[3]);
        }
        return line.toString();
    }

    private static void collect(View view, List<Object[]> found) {
        Rect rect = new Rect();
        // Hidden views and views wholly scrolled or clipped out of the window are skipped, and
        // since the return also stops the descent, so are all their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(rect) || rect.isEmpty()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            // The transformation method, such as all caps or password dots, is applied so the
            // printed text matches what is drawn.
            if (textView.getTransformationMethod() != null && text.length() > 0) {
                text = textView.getTransformationMethod().getTransformation(text, textView);
            }
            // A TextView with no text falls back to its hint in brackets, so a blank search box
            // with hint Search prints [Search]; with neither, nothing is recorded.
            String shown = text.length() > 0 ? text.toString()
                    : textView.getHint() != null && textView.getHint().length() > 0 ? "[" + textView.getHint() + "]" : "";
            // Line breaks become spaces so one TextView stays on one printed row.
            shown = shown.replace('\n', ' ').trim();
            if (!shown.isEmpty()) {
                found.add(new Object[] {rect.top, rect.left, rect.bottom, shown});
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Sums the adapter counts of every RecyclerView and ViewPager in the subtree, nested ones
     * included. A null view, views without adapters, or empty adapters give 0.
     */
    private static int itemsIn(View view) {
        int count = 0;
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            count += ((RecyclerView) view).getAdapter().getItemCount();
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            count += ((ViewPager) view).getAdapter().getCount();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += itemsIn(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
