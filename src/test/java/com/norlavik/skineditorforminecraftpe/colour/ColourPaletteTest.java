/*
 * Tests palettes end to end through the editor's colour picker and the smart brush settings. Each
 * check covers three places: the palette rows stored in the database, the painter's list in
 * CubeViewModel, and what the UI shows. Each test opens a fresh editor through ColourKit, and
 * closeAll ends it afterwards. The private helpers open the palette list, create a palette, open
 * one palette, add or edit a colour, select or drag cells, and read back the stored hex strings.
 * They find the picker's child fragments by tag after the main looper is drained.
 */
package com.norlavik.skineditorforminecraftpe.colour;

import static com.norlavik.skineditorforminecraftpe.colour.ColourKit.child;
import static com.norlavik.skineditorforminecraftpe.colour.ColourKit.idle;
import static com.norlavik.skineditorforminecraftpe.colour.ColourKit.model;
import static com.norlavik.skineditorforminecraftpe.colour.ColourKit.openEditor;
import static com.norlavik.skineditorforminecraftpe.colour.ColourKit.openPicker;
import static com.norlavik.skineditorforminecraftpe.colour.ColourKit.row;
import static com.norlavik.skineditorforminecraftpe.colour.ColourKit.strokeHeadFront;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.SkinEditorNew;
import com.norlavik.skineditorforminecraftpe.fragments.AdvancedColorPicker;
import com.norlavik.skineditorforminecraftpe.fragments.SmartSettings;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteColors;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteDb;
import com.norlavik.skineditorforminecraftpe.palette.fragments.PaletteItems;
import com.norlavik.skineditorforminecraftpe.skineditornew.Mode;
import com.norlavik.skineditorforminecraftpe.viewmodels.CubeViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Palettes from the colour picker and from the smart brush settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public class ColourPaletteTest {

    @After
    public void close() {
        ColourKit.closeAll();
    }

    private static List<String> stored(String name) {
        // Returns the colours of the first palette with this name, or null when there is no such
        // palette.
        for (PaletteDb palette : MyApp.getDaoSession().getPaletteDbDao().loadAll()) {
            if (palette.getName().equals(name)) {
                // resetColors makes getColors load again instead of returning a list cached
                // earlier in the session, so the order read is the stored one.
                palette.resetColors();
                List<String> colours = new ArrayList<>();
                for (PaletteColors c : palette.getColors()) colours.add(c.getColor());
                return colours;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first EditText, used to reach a dialog's name field without its
     * id.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static void confirm() {
        // Presses the positive button of the most recently shown dialog. The cast throws if that
        // dialog is not an AppCompat AlertDialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static PaletteItems palettes(AdvancedColorPicker picker) {
        // The palette list opens as a child of the picker under the tag palette_items.
        picker.requireView().findViewById(R.id.paletechoosecolor).performClick();
        return child(picker, "palette_items");
    }

    private static void createPalette(PaletteItems items, String name) {
        items.requireView().findViewById(R.id.palette_button_create_new).performClick();
        idle();
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(name);
        confirm();
    }

    private static Fragment openPalette(AdvancedColorPicker picker, PaletteItems items, int position) {
        row(items.requireView().findViewById(R.id.palette_recycle), position).performClick();
        return child(picker, "palette_fragment");
    }

    private static RecyclerView grid(Fragment palette) {
        RecyclerView grid = palette.requireView().findViewById(R.id.palette_colors_recycle);
        idle();
        // The grid gets a forced 600 × 600 layout when it has no size yet or is waiting for
        // layout, so the rows that row() asks for exist.
        if (grid.getWidth() == 0 || grid.isLayoutRequested()) {
            grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 600, 600);
        }
        return grid;
    }

    private static void pickColour(Fragment palette, String hex, boolean create, int position) {
        View cell = row(grid(palette), position);
        // With create, the cell's add button is clicked. Otherwise the cell is selected and the
        // palette's edit button opens the same colour dialog.
        cell.findViewById(create ? R.id.palette_add_more_colors : R.id.palette_colors).performClick();
        idle();
        if (!create) palette.requireView().findViewById(R.id.palette_item_color_edit).performClick();
        DialogFragment picker = child(palette, "palette_create_colors");
        ((EditText) picker.requireView().findViewById(R.id.palette_edit_color)).setText(hex);
        picker.requireView().findViewById(R.id.palette_button_apple_pick_color).performClick();
        idle();
    }

    private static void select(Fragment palette, int position) {
        row(grid(palette), position).findViewById(R.id.palette_colors).performClick();
        idle();
    }

    /** Long press on one cell and drop it past another, as a finger does. */
    private static void drag(RecyclerView grid, int from, int to) {
        View a = row(grid, from);
        View b = row(grid, to);
        // The finger starts at the centre of cell from. dx moves it on the same row to 5 px past
        // the left edge of cell to, so the drop lands inside the target.
        float x = a.getLeft() + a.getWidth() / 2f;
        float y = a.getTop() + a.getHeight() / 2f;
        float dx = b.getLeft() - a.getLeft() + 5;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding still for 700 ms is longer than the long-press timeout, which starts the drag.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        long m = SystemClock.uptimeMillis();
        // A 2 px move comes first and the jump second, so the drag sees movement begin before the
        // target is reached.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, m, MotionEvent.ACTION_MOVE, x + 2, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, m + 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, m + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Two seconds of looper time let the drop settle before the stored order is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void paletteIsCreatedFilledReorderedEditedDeletedAndApplied() {
        SkinEditorNew editor = openEditor();
        CubeViewModel vm = model(editor);
        AdvancedColorPicker picker = openPicker(editor);
        PaletteItems items = palettes(picker);
        createPalette(items, "Mine");
        // A new palette has no colours: an empty list, not null.
        assertEquals(new ArrayList<String>(), stored("Mine"));
        RecyclerView list = items.requireView().findViewById(R.id.palette_recycle);
        // Two rows: the default palette at 0 and Mine at 1.
        assertEquals(2, list.getAdapter().getItemCount());

        Fragment palette = openPalette(picker, items, 1);
        // Each add uses the add cell at the next index, because after n colours the add cell sits
        // at index n.
        pickColour(palette, "112233", true, 0);
        pickColour(palette, "445566", true, 1);
        pickColour(palette, "778899", true, 2);
        assertEquals(List.of("#112233", "#445566", "#778899"), stored("Mine"));

        drag(grid(palette), 0, 2);
        // Dragging index 0 past index 2 moves #112233 to the end and shifts the other two up.
        assertEquals(List.of("#445566", "#778899", "#112233"), stored("Mine"));

        // Row 1 of all palettes is Mine. Making it the palette-mode palette means the edit below
        // must also update the painter's list in the view model.
        long id = MyApp.getDaoSession().getPaletteDbDao().loadAll().get(1).getId();
        MyApp.getSharedPreferences().edit().putInt("id_palette_mode", (int) id).apply();
        pickColour(palette, "AABBCC", false, 0);
        assertEquals(List.of("#AABBCC", "#778899", "#112233"), stored("Mine"));
        // The view model holds ARGB ints: each stored #RRGGBB with full alpha added.
        assertEquals(List.of(0xFFAABBCC, 0xFF778899, 0xFF112233), vm.getPaletteColor());

        select(palette, 1);
        // Delete asks for confirmation first, and the painter's list follows the stored one.
        palette.requireView().findViewById(R.id.palette_item_color_delete).performClick();
        idle();
        confirm();
        assertEquals(List.of("#AABBCC", "#112233"), stored("Mine"));
        assertEquals(List.of(0xFFAABBCC, 0xFF112233), vm.getPaletteColor());

        select(palette, 0);
        palette.requireView().findViewById(R.id.buttonApplePalette).performClick();
        idle();
        // Apply sets the picker's colour and closes both the palette and the list. The editor's
        // main colour changes only once the picker's own apply button is pressed.
        assertEquals(0xFFAABBCC, picker.getColor());
        assertNull(picker.getChildFragmentManager().findFragmentByTag("palette_items"));
        assertNull(picker.getChildFragmentManager().findFragmentByTag("palette_fragment"));
        picker.requireView().findViewById(R.id.buttonAppleColorPickAdv).performClick();
        idle();
        assertEquals(0xFFAABBCC, editor.getMainColor());
    }

    @Test
    public void defaultPaletteColourIsCopiedIntoAnother() {
        SkinEditorNew editor = openEditor();
        AdvancedColorPicker picker = openPicker(editor);
        ((EditText) picker.requireView().findViewById(R.id.palette_color_edit_text)).setText("000000");
        PaletteItems items = palettes(picker);
        createPalette(items, "Mine");

        Fragment defaults = openPalette(picker, items, 0);
        // The default palette's add cell at index 16 is hidden, and its edit button is gone, so it
        // cannot be changed.
        assertEquals(View.INVISIBLE, row(grid(defaults), 16).findViewById(R.id.palette_add_more_colors).getVisibility());
        select(defaults, 0);
        assertEquals(View.GONE, defaults.requireView().findViewById(R.id.palette_item_color_edit).getVisibility());
        // the picker already has this colour: apply only closes the palette
        defaults.requireView().findViewById(R.id.buttonApplePalette).performClick();
        idle();
        assertNull(picker.getChildFragmentManager().findFragmentByTag("palette_fragment"));
        assertNotNull(picker.getChildFragmentManager().findFragmentByTag("palette_items"));

        defaults = openPalette(picker, items, 0);
        // Copying cell 4 puts its colour in the copy_color preference and shows the banner in the
        // palette list.
        select(defaults, 4);
        defaults.requireView().findViewById(R.id.palette_item_color_copy).performClick();
        idle();
        assertEquals("#FFF44336", MyApp.getSharedPreferences().getString("copy_color", null));
        View banner = items.requireView().findViewById(R.id.palette_items_copy_card);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Opening another palette while a copy is pending adds the colour there, clears the
        // preference and hides the banner.
        openPalette(picker, items, 1);
        assertEquals(List.of("#FFF44336"), stored("Mine"));
        assertNull(MyApp.getSharedPreferences().getString("copy_color", null));
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void smartBrushPaintsWithTheChosenPalette() {
        SkinEditorNew editor = openEditor();
        CubeViewModel vm = model(editor);
        // after the picker has made the default palette (id 1)
        AdvancedColorPicker picker = openPicker(editor);
        // A palette of 20 generated colours, more than the 16 preview cells, to check that the
        // painter still gets all 20.
        PaletteDb twenty = new PaletteDb();
        twenty.setName("Twenty");
        MyApp.getDaoSession().getPaletteDbDao().insert(twenty);
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Red and green step by 10 in opposite directions: i = 19 gives rgb(190, 65, 100).
            int c = Color.rgb(10 * i, 255 - 10 * i, 100);
            colours.add(c);
            // %06X of the low 24 bits gives the #RRGGBB form the database stores. The null id lets
            // the DAO assign one.
            MyApp.getDaoSession().insert(new PaletteColors(null, twenty.getId(), String.format("#%06X", c & 0xFFFFFF)));
        }

        picker.requireView().findViewById(R.id.smartAdvanced).performClick();
        SmartSettings smart = child(picker, "smart_settings");
        ((SeekBar) smart.requireView().findViewById(R.id.step_settings)).setProgress(20);
        ((SwitchCompat) smart.requireView().findViewById(R.id.toggle_palette_in_smart)).setChecked(true);
        idle();
        assertEquals(Mode.PAINT_PALETTE, vm.getCurrentMode().getValue());
        assertEquals(16, vm.getPaletteColor().size());

        // The reset button opens the smart settings' own palette list, as a child under
        // palette_items.
        smart.requireView().findViewById(R.id.buttonAppleSmartReset).performClick();
        PaletteItems items = child(smart, "palette_items");
        row(items.requireView().findViewById(R.id.palette_recycle), 1).performClick();
        idle();
        items.requireView().findViewById(R.id.palette_button_choose_palette).performClick();
        idle();
        // The chosen palette's id is stored in id_palette_mode, compared here as a long against
        // the DAO's Long id.
        assertEquals((long) twenty.getId(), MyApp.getSharedPreferences().getInt("id_palette_mode", -1));
        // the painter's palette (CubeViewModel.paletteColor), all 20 past the 16 preview cells
        assertEquals(colours, vm.getPaletteColor());
        assertEquals("Twenty", ((TextView) smart.requireView().findViewById(R.id.name_of_palette_used_now)).getText().toString());

    }

    @Test
    public void paletteBrushStrokeLaysThePalettesColoursInTurn() {
        SkinEditorNew editor = openEditor();
        AdvancedColorPicker picker = openPicker(editor);
        PaletteDb three = new PaletteDb();
        three.setName("Three");
        MyApp.getDaoSession().getPaletteDbDao().insert(three);
        for (String hex : new String[]{"#AA0000", "#00AA00", "#0000AA"}) {
            MyApp.getDaoSession().insert(new PaletteColors(null, three.getId(), hex));
        }
        // id_palette_mode selects Three before the smart settings open, so turning palette mode on
        // uses it.
        MyApp.getSharedPreferences().edit().putInt("id_palette_mode", three.getId().intValue()).apply();
        picker.requireView().findViewById(R.id.smartAdvanced).performClick();
        SmartSettings smart = child(picker, "smart_settings");
        ((SwitchCompat) smart.requireView().findViewById(R.id.toggle_palette_in_smart)).setChecked(true);
        // Applying the smart settings and then the picker returns to the editor with the palette
        // brush active.
        smart.requireView().findViewById(R.id.buttonAppleSmartSettings).performClick();
        picker.requireView().findViewById(R.id.buttonAppleColorPickAdv).performClick();
        idle();

        strokeHeadFront(editor, 5);
        // The colours cycle through the palette: cell w gets colour w % 3, so five cells get A, B,
        // C, A, B.
        int[] laid = {0xFFAA0000, 0xFF00AA00, 0xFF0000AA, 0xFFAA0000, 0xFF00AA00};
        for (int w = 0; w < 5; w++) {
            // In the standard skin layout the head's front face starts at texel (8, 8), so cell w
            // of its top row is pixel (8 + w, 8).
            assertEquals(laid[w], model(editor).getMainBitmap().getValue().getPixel(8 + w, 8));
        }
    }
}
