/*
 * Robolectric tests that drive the app's real screens by clicks and synthetic touches, then check
 * what the database holds afterwards. Every step ends with idle, which drains the main looper so
 * that posted work, fragment commits and dialog shows are finished before the next lookup.
 * dialogView finds a shown fragment by its tag, and newSkinInEditor opens the editor from the
 * intent the main screen starts. Results are read through the DAO session from MyApp and, for
 * palette colours, through a raw SQL query. Counts such as exactly one saved skin rely on the
 * database being empty when each test starts.
 */
package com.norlavik.skineditorforminecraftpe.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.MainActivity;
import com.norlavik.skineditorforminecraftpe.activities.SavedSkinsActivity;
import com.norlavik.skineditorforminecraftpe.activities.SkinEditorNew;
import com.norlavik.skineditorforminecraftpe.adapters.ArtistAdapter;
import com.norlavik.skineditorforminecraftpe.model.modelSkins2;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteDb;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteDbDao;
import com.norlavik.skineditorforminecraftpe.utils.Base64Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Saved skins and palettes in the database, through the screens that read and write them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public class DataTest {

    /**
     * Runs every task queued on the main looper up to the current clock, so handlers, fragment
     * transactions and dialog shows triggered by the last action have completed.
     */
    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both events carry the same down time and are 10 ms apart, so the view sees one complete tap
     * at (x, y) in its own coordinates rather than a lone press.
     */
    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Idling comes first because a shown dialog fragment is committed asynchronously, and a lookup
     * made straight after the click finds nothing. The assertion uses the tag as its message, and
     * requireView throws if the fragment has no view yet.
     */
    static View dialogView(FragmentManager fm, String tag) {
        idle();
        Fragment f = fm.findFragmentByTag(tag);
        assertNotNull(tag, f);
        return f.requireView();
    }

    static SkinEditorNew open(Intent intent) {
        // setup takes the activity through create, start, resume and visible, using the given
        // intent as the one it was launched with.
        SkinEditorNew editor = Robolectric.buildActivity(SkinEditorNew.class, intent).setup().get();
        idle();
        return editor;
    }

    /** Main screen, Steve, accept the template: the editor on a new skin. */
    static SkinEditorNew newSkinInEditor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The id is spelled buttonSteave in the layout. The click shows the fragment tagged
        // choose_blank, which is found only after the idle below.
        main.findViewById(R.id.buttonSteave).performClick();
        idle();
        DialogFragment blank = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("choose_blank");
        blank.requireDialog().findViewById(R.id.button_blank_accept).performClick();
        // Robolectric records the intent the main screen started rather than launching it, so the
        // editor is built from that recorded intent.
        return open(Shadows.shadowOf(main).getNextStartedActivity());
    }

    /** A skin in My skins, opened in the editor and saved over itself, stays one row with its new name. */
    @Test
    public void skinFromMySkinsIsSavedBackToItsRow() throws Exception {
        SkinEditorNew editor = newSkinInEditor();
        tap(editor.findViewById(R.id.saveButton), 1, 1);
        // The save button opens the dialog tagged save_advanced, whose name field and save button
        // are used next.
        View save = dialogView(editor.getSupportFragmentManager(), "save_advanced");
        ((EditText) save.findViewById(R.id.advanced_name_edit)).setText("Knight");
        save.findViewById(R.id.advanced_button_save).performClick();
        idle();

        // A fresh list screen is built after the save so that it reads the stored rows.
        SavedSkinsActivity list = Robolectric.buildActivity(SavedSkinsActivity.class).setup().get();
        // waitForCompletion blocks until the queued async database operations finish, and the idle
        // that follows runs their main-thread callbacks before the adapter is read.
        MyApp.getAsyncSession().waitForCompletion();
        idle();
        ArtistAdapter adapter = (ArtistAdapter) ((RecyclerView) list.findViewById(R.id.recycle)).getAdapter();
        assertEquals(1, adapter.getItemCount());
        modelSkins2 first = adapter.getItem(0);
        assertEquals("Knight", first.getName());
        // The row id is kept to prove later that saving again updated this row instead of
        // inserting a new one.
        long id = first.getId();

        RecyclerView recycler = list.findViewById(R.id.recycle);
        View row = recycler.getChildAt(0);
        // row.getLeft and row.getTop are relative to the recycler, so this point is the centre of
        // the first row in the recycler's own coordinates; for example, a row at top 0 with height
        // 100 is tapped at y = 50.
        tap(recycler, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        View card = dialogView(list.getSupportFragmentManager(), "card_skins");
        card.findViewById(R.id.textCard_edit).performClick();
        Intent edit = Shadows.shadowOf(list).getNextStartedActivity();
        // The default of -1 makes the check fail if the card's edit action starts the editor
        // without the row id.
        assertEquals(id, edit.getLongExtra("id_of_current_edit_skin", -1));

        SkinEditorNew again = open(edit);
        tap(again.findViewById(R.id.saveButton), 1, 1);
        save = dialogView(again.getSupportFragmentManager(), "save_advanced");
        ((EditText) save.findViewById(R.id.advanced_name_edit)).setText("Knight II");
        save.findViewById(R.id.advanced_button_save).performClick();
        idle();

        // Exactly one row with the same id and the new name shows the second save overwrote the
        // first. A decoded width of 64 shows the stored B64 still holds a full skin image.
        List<modelSkins2> rows = MyApp.getDaoSession().getModelSkins2Dao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(id, (long) rows.get(0).getId());
        assertEquals("Knight II", rows.get(0).getName());
        assertEquals(64, Base64Util.decodeBase64WithoutSubString(rows.get(0).getB64()).getWidth());
        // The same adapter object read before the second save now reports the new name, without
        // the list being rebuilt.
        assertEquals("Knight II", adapter.getItem(0).getName());
    }

    /** A new palette's colours added, dragged to a new order and deleted in the palette screen. */
    @Test
    public void paletteColoursAreAddedReorderedAndDeleted() throws Exception {
        SkinEditorNew editor = newSkinInEditor();
        tap(editor.findViewById(R.id.editButton), 1, 1);
        // The fragment reference is kept because the palette dialogs live in its child fragment
        // manager, not in the activity's.
        Fragment picker = editor.getSupportFragmentManager().findFragmentByTag("colorpick");
        View pickerView = dialogView(editor.getSupportFragmentManager(), "colorpick");
        pickerView.findViewById(R.id.paletechoosecolor).performClick();
        FragmentManager fm = picker.getChildFragmentManager();
        View items = dialogView(fm, "palette_items");
        items.findViewById(R.id.palette_button_create_new).performClick();
        idle();
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, which here is the
        // name prompt that the create button opened.
        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        // The text field is found by walking the dialog's view tree, not by id.
        EditText name = findEditText(create.getWindow().getDecorView());
        name.setText("Sea");
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The new palette row is fetched by its name so that its id can scope the colour queries
        // below.
        PaletteDb sea = MyApp.getDaoSession().getPaletteDbDao().queryBuilder()
                .where(PaletteDbDao.Properties.Name.eq("Sea")).unique();
        RecyclerView palettes = items.findViewById(R.id.palette_recycle);
        layout(palettes);
        // The card at adapter position 1 is the one opened, so the test relies on the new palette
        // sitting at that position.
        palettes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.palette_card_view).performClick();
        View screen = dialogView(fm, "palette_fragment");
        // Its child fragment manager hosts the colour-entry dialog used in the loop below.
        Fragment paletteFragment = fm.findFragmentByTag("palette_fragment");
        RecyclerView cells = screen.findViewById(R.id.palette_colors_recycle);

        for (String hex : new String[]{"FF0000", "00FF00", "0000FF"}) {
            // The add control sits in the last item, and each added colour lengthens the list, so
            // the position is recomputed on every pass; after one colour has been added, it moves
            // from position 0 to position 1.
            int last = cells.getAdapter().getItemCount() - 1;
            // Without a measure and layout pass, findViewHolderForAdapterPosition finds no holder
            // for items the adapter has just gained.
            layout(cells);
            cells.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.palette_add_more_colors).performClick();
            View create2 = dialogView(paletteFragment.getChildFragmentManager(), "palette_create_colors");
            ((EditText) create2.findViewById(R.id.palette_edit_color)).setText(hex);
            create2.findViewById(R.id.palette_button_apple_pick_color).performClick();
            idle();
        }
        // The colours are stored in the order they were entered, with a leading # added to the
        // typed hex.
        assertEquals(List.of("#FF0000", "#00FF00", "#0000FF"), colours(sea));

        // Drag the first colour onto the third, as ItemTouchHelper does, and let go.
        layout(cells);
        // ItemTouchHelper registers itself as an item decoration when attached, so scanning the
        // decorations finds the helper the palette screen installed.
        ItemTouchHelper helper = null;
        for (int i = 0; i < cells.getItemDecorationCount(); i++) {
            if (cells.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) cells.getItemDecorationAt(i);
        }
        // The callback is read from the helper's private field by reflection so that the test can
        // call the drag callbacks directly, as a real drag would.
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) f.get(helper);
        RecyclerView.ViewHolder dragged = cells.findViewHolderForAdapterPosition(0);
        // The first colour moves one step at a time. After this call it sits at position 1, so the
        // next call moves the holder now at 1 to position 2, turning [R, G, B] into [G, R, B] and
        // then [G, B, R].
        callback.onMove(cells, dragged, cells.findViewHolderForAdapterPosition(1));
        callback.onMove(cells, cells.findViewHolderForAdapterPosition(1), cells.findViewHolderForAdapterPosition(2));
        // clearView ends the drag, as letting go does. Because colours() sorts by _id, the new
        // expected order means the rows' order by _id itself has changed.
        callback.clearView(cells, dragged);
        idle();
        assertEquals(List.of("#00FF00", "#0000FF", "#FF0000"), colours(sea));

        layout(cells);
        // Clicking the colour at position 1, #0000FF after the reorder, selects it for the delete
        // button on the palette screen.
        cells.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.palette_colors).performClick();
        idle();
        screen.findViewById(R.id.palette_item_color_delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("#00FF00", "#FF0000"), colours(sea));
    }

    static void layout(View v) {
        // A fixed 600 x 600 pixel frame gives the RecyclerView room to bind and place its
        // children; it has to be laid out again after its adapter changes.
        v.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 600, 600);
    }

    /** The palette's colours as stored in the table, in row order. */
    static List<String> colours(PaletteDb palette) {
        // The query bypasses the DAO and reads the PALETTE_COLORS table directly, with
        // try-with-resources closing the cursor. A palette with no colours yields an empty list.
        List<String> out = new ArrayList<>();
        try (Cursor c = MyApp.getDaoSession().getDatabase().rawQuery(
                "SELECT COLOR FROM PALETTE_COLORS WHERE PALETTE_ID = ? ORDER BY _id", new String[]{String.valueOf(palette.getId())})) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }

    static EditText findEditText(View v) {
        // The search is depth-first in child order and returns the first EditText it finds, or
        // null if the tree has none.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
