/*
 * Shared steps for the colour tests. openEditor walks from MainActivity through the Steve template
 * dialog into SkinEditorNew and records every controller it builds in OPEN, and closeAll tears
 * them down after each test. The other helpers act on those activities: they tap views with
 * synthetic touches and find fragments by tag after draining the main looper. They also force
 * layout on lists that have no window size, and stroke the 3D cube by projecting face coordinates
 * to screen points. Nearly every helper idles the looper first or last, so posted fragment
 * transactions and callbacks have run.
 */
package com.norlavik.skineditorforminecraftpe.colour;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.MainActivity;
import com.norlavik.skineditorforminecraftpe.activities.SkinEditorNew;
import com.norlavik.skineditorforminecraftpe.fragments.AdvancedColorPicker;
import com.norlavik.skineditorforminecraftpe.skineditornew.CubeSurfaceView;
import com.norlavik.skineditorforminecraftpe.utils.MyConfig;
import com.norlavik.skineditorforminecraftpe.viewmodels.CubeViewModel;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the colour tests: the editor from the main screen, its picker and dialogs. */
final class ColourKit {
    private ColourKit() {
    }

    /**
     * Static and shared by every test in a class. closeAll has to run after each test, or
     * controllers from earlier tests pile up.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Ends the test's activities, so their fragments leave the shared EventBus. */
    static void closeAll() {
        for (ActivityController<?> c : OPEN) {
            try {
                // Follows lifecycle order: pause, stop, destroy. A controller whose activity has
                // already finished throws, and that is ignored so the remaining ones still close.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        OPEN.clear();
    }

    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Main screen, Steve, accept the template: the editor the app starts. */
    static SkinEditorNew openEditor() {
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        OPEN.add(start);
        MainActivity main = start.get();
        main.findViewById(R.id.buttonSteave).performClick();
        idle();
        DialogFragment blank = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("choose_blank");
        blank.requireDialog().findViewById(R.id.button_blank_accept).performClick();
        // The accept button starts the editor through an intent, which Robolectric records instead
        // of launching. The editor is therefore built here from that intent.
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        ActivityController<SkinEditorNew> c = Robolectric.buildActivity(SkinEditorNew.class, intent).setup();
        OPEN.add(c);
        idle();
        return c.get();
    }

    static CubeViewModel model(FragmentActivity a) {
        return new ViewModelProvider(a).get(CubeViewModel.class);
    }

    static void tap(View v) {
        // A down and an up 10 ms apart at (1, 1) inside the view, well under the long-press
        // timeout, so the view sees a click.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** The editor's draw button opens the colour picker. */
    static AdvancedColorPicker openPicker(SkinEditorNew editor) {
        tap(editor.findViewById(R.id.editButton));
        AdvancedColorPicker picker = (AdvancedColorPicker) editor.getSupportFragmentManager().findFragmentByTag("colorpick");
        assertNotNull("colour picker", picker);
        return picker;
    }

    /**
     * child asserts that the fragment exists, while fragment below returns null instead, for
     * callers checking that one is absent.
     */
    static <T extends Fragment> T child(Fragment parent, String tag) {
        idle();
        @SuppressWarnings("unchecked")
        T f = (T) parent.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, f);
        return f;
    }

    static <T extends Fragment> T fragment(FragmentManager fm, String tag) {
        idle();
        @SuppressWarnings("unchecked")
        T f = (T) fm.findFragmentByTag(tag);
        return f;
    }

    /** One stroke of a finger along the top row of the head's front face, one move event per cell. */
    static void strokeHeadFront(SkinEditorNew editor, int cells) {
        CubeSurfaceView cube = editor.findViewById(R.id.cubeView);
        // The cube is drawn once into a throwaway bitmap of its own size, so its drawing has run
        // before mapX and mapY are called.
        cube.draw(new Canvas(Bitmap.createBitmap(cube.getWidth(), cube.getHeight(), Bitmap.Config.ARGB_8888)));
        // The face spans −1 to 1 in cells of CONST_CUBE. z is the centre of the top row, half a
        // cell in from the edge at 1.
        double z = 1 - MyConfig.CONST_CUBE * 0.5;
        long t = SystemClock.uptimeMillis();
        for (int w = 0; w <= cells; w++) {
            // Gives cell centres measured from the −1 edge. With cells = 5, w = 0 to 4 give cells
            // 0 to 4, and w = 5 repeats cell 4, so the up event lands where the last move did.
            double x = -1 + MyConfig.CONST_CUBE * (Math.min(w, cells - 1) + 0.5);
            // There are cells + 1 events: one down, cells − 1 moves and one up. With 5 cells that
            // is down, four moves, up.
            int action = w == 0 ? MotionEvent.ACTION_DOWN : w == cells ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share down time t and are 1 ms apart in event time.
            cube.dispatchTouchEvent(MotionEvent.obtain(t, t + w, action, cube.mapX(x, 1, z), cube.mapY(x, 1, z), 0));
            idle();
        }
    }

    /** The seek bars inside a view, in layout order. */
    static List<SeekBar> seekBars(View v) {
        List<SeekBar> list = new ArrayList<>();
        // Depth-first, so bars come out in child order, with nested groups inline.
        if (v instanceof SeekBar) {
            list.add((SeekBar) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                list.addAll(seekBars(((ViewGroup) v).getChildAt(i)));
            }
        }
        return list;
    }

    /** A list row, laying the list out first when its window has not yet. */
    static View row(RecyclerView list, int position) {
        idle();
        // A row has no holder until the list has been laid out. When the window has not done so,
        // the list is measured and laid out at 1000 × 3000 px so the early rows get holders.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 3000);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }
}
