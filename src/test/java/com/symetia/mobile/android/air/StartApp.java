package com.symetia.mobile.android.air;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The program's start under Robolectric, run by the README's start command (not part of the test run):
 * Robolectric creates the Application named in the manifest, then this launches the launcher activity,
 * or the activity named by -Dactivity=..., prints the screen's view tree and visible texts, and saves a
 * PNG of it to target/screen.png (or -Dscreen=...).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                System.out.println("No launcher activity in the manifest.");
                return;
            }
            name = found.get(0).activityInfo.name;
        } else if (name.startsWith(".")) {
            name = app.getPackageName() + name;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        intent = new Intent(app, type);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The start-up works in the background: let it run, and follow each screen that it opens.
        for (int hops = 0; hops < 5; hops++) {
            Intent next = settle(activity);
            System.out.println("Activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
            print(activity.getWindow().getDecorView(), "  ");
            if (next == null || next.getComponent() == null) {
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextType = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(nextType, next).setup().get();
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screen", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }

    /**
     * Runs the main looper for up to -Dwait seconds (default 5) while background work goes on, and
     * returns the intent of the activity that this one started, if any.
     */
    private static Intent settle(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + Long.getLong("wait", 5) * 1000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Prints each shown view with its id, and the text of the ones that show text. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(view.getId());
        }
    }
}
