/*
 * Robolectric tests that open the skin editor through ColourKit, open the advanced colour picker
 * over it, and drive its sliders, hex field, tool buttons, smart settings and the editor's
 * collected-colours panel. Each test then checks what reached the editor's main colour and the
 * CubeViewModel's live data. A picker change only reaches the editor after Apply is clicked and
 * the main looper is idled, so every click is followed by idle before anything is asserted.
 * Preferences written through MyApp are read by the picker and by SmartColorUtils, so a test
 * writes them before the code that reads them runs.
 */
package com.norlavik.skineditorforminecraftpe.colour;

import static com.norlavik.skineditorforminecraftpe.colour.ColourKit.child;
import static com.norlavik.skineditorforminecraftpe.colour.ColourKit.idle;
import static com.norlavik.skineditorforminecraftpe.colour.ColourKit.model;
import static com.norlavik.skineditorforminecraftpe.colour.ColourKit.openEditor;
import static com.norlavik.skineditorforminecraftpe.colour.ColourKit.openPicker;
import static com.norlavik.skineditorforminecraftpe.colour.ColourKit.row;
import static com.norlavik.skineditorforminecraftpe.colour.ColourKit.seekBars;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.SkinEditorNew;
import com.norlavik.skineditorforminecraftpe.colorpicker.ColorPickerAdvancedTransparent;
import com.norlavik.skineditorforminecraftpe.fragments.AdvancedColorPicker;
import com.norlavik.skineditorforminecraftpe.fragments.SmartSettings;
import com.norlavik.skineditorforminecraftpe.skineditornew.Mode;
import com.norlavik.skineditorforminecraftpe.utils.SmartColorUtils;
import com.norlavik.skineditorforminecraftpe.viewmodels.CubeViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.List;

/** The editor's colour picker, its tools, the smart brush settings and the collected-colours panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public class ColourPickerTest {

    /**
     * Runs after every test, failed ones included, so an editor, dialog or sensor listener left
     * open cannot reach the next test; the sensor test below checks that this call leaves no
     * listener registered.
     */
    @After
    public void close() {
        ColourKit.closeAll();
    }

    /**
     * Moves one of the picker's seek bars as a user drag would: it calls onProgressChanged itself
     * with fromUser true, so the picker reacts whether or not setProgress notifies it. By the
     * tests' results, index 0 is hue, 1 and 2 are saturation and value, and 3 is alpha.
     */
    private static void slide(ColorPickerAdvancedTransparent picker, int slider, int value) {
        SeekBar bar = seekBars(picker).get(slider);
        bar.setProgress(value);
        picker.onProgressChanged(bar, value, true);
    }

    @Test
    public void pickByHsvAndByHexReachesTheEditor() {
        SkinEditorNew editor = openEditor();
        CubeViewModel vm = model(editor);
        AdvancedColorPicker picker = openPicker(editor);
        View view = picker.requireView();
        ColorPickerAdvancedTransparent hsv = view.findViewById(R.id.advancedPicker);
        EditText hex = view.findViewById(R.id.palette_color_edit_text);
        // The picker opens on the editor's current main colour.
        assertEquals(editor.getMainColor(), hsv.getColor());
        // the landscape window leaves the Apply button its whole height, so its word shows
        View apply = view.findViewById(R.id.buttonAppleColorPickAdv);
        assertTrue(apply.getHeight() >= apply.getMinimumHeight());

        // Worked example: saturation 100 and value 100, then hue 120, give pure green, 0xFF00FF00;
        // the hex field shows the same colour without its alpha as 00FF00, and the current-colour
        // card repeats it.
        slide(hsv, 1, 100);
        slide(hsv, 2, 100);
        slide(hsv, 0, 120);
        assertEquals(0xFF00FF00, hsv.getColor());
        assertEquals("00FF00", hex.getText().toString());
        assertEquals(0xFF00FF00, ((CardView) view.findViewById(R.id.color_picker_current_color)).getCardBackgroundColor().getDefaultColor());
        // Apply hands the colour to the editor; idle runs the posted main-looper work, and only
        // after that do the editor and the model hold green.
        view.findViewById(R.id.buttonAppleColorPickAdv).performClick();
        idle();
        assertEquals(0xFF00FF00, editor.getMainColor());
        assertEquals(0xFF00FF00, (int) vm.getCurrentColor().getValue());

        // A fresh picker is opened for the second half, so its views are looked up again rather
        // than reused.
        view = openPicker(editor).requireView();
        hsv = view.findViewById(R.id.advancedPicker);
        hex = view.findViewById(R.id.palette_color_edit_text);
        // Five hex digits are not a colour, so the picker keeps the previous green.
        hex.setText("3366C");
        assertEquals(0xFF00FF00, hsv.getColor());
        // The field drops the '#' and keeps the four digits, and four digits still leave the
        // colour unchanged.
        hex.setText("#3366");
        assertEquals("3366", hex.getText().toString());
        // Lower-case digits are accepted; six digits give an opaque colour, 0xFF3366CC.
        hex.setText("3366cc");
        assertEquals(0xFF3366CC, hsv.getColor());
        view.findViewById(R.id.buttonAppleColorPickAdv).performClick();
        idle();
        assertEquals(0xFF3366CC, editor.getMainColor());
        assertEquals(0xFF3366CC, (int) vm.getCurrentColor().getValue());
    }

    @Test
    public void alphaSliderKeepsTheHueAndWarnsOnce() {
        SkinEditorNew editor = openEditor();
        View view = openPicker(editor).requireView();
        ColorPickerAdvancedTransparent hsv = view.findViewById(R.id.advancedPicker);
        int before = hsv.getColor();
        slide(hsv, 3, 128);
        assertEquals(128, Color.alpha(hsv.getColor()));
        // Masking with 0xFFFFFF keeps only red, green and blue, so hue, saturation and value are
        // proven unchanged by the alpha slider.
        assertEquals(before & 0xFFFFFF, hsv.getColor() & 0xFFFFFF);
        assertTrue(MyApp.getSharedPreferences().getBoolean("info_about_trans", false));
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void buttonsTurnedWithTheDeviceStopListeningOnceClosed() {
        // An accelerometer is added and enable_rotate is set before the editor opens, so the
        // editor registers its own listener and editorOnly counts it.
        ShadowSensorManager sensors = Shadows.shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MyApp.getSharedPreferences().edit().putBoolean("enable_rotate", true).commit();
        SkinEditorNew editor = openEditor();
        int editorOnly = sensors.getListeners().size();
        // Opening and applying the picker twice must leave the count unchanged, so no listener
        // added by a picker outlives it; after closeAll none remain at all.
        for (int i = 0; i < 2; i++) {
            openPicker(editor).requireView().findViewById(R.id.buttonAppleColorPickAdv).performClick();
            idle();
        }
        assertEquals(editorOnly, sensors.getListeners().size());
        ColourKit.closeAll();
        assertEquals(0, sensors.getListeners().size());
    }

    @Test
    public void eachToolReachesTheEditorsMode() {
        SkinEditorNew editor = openEditor();
        CubeViewModel vm = model(editor);
        AdvancedColorPicker picker = openPicker(editor);
        View view = picker.requireView();
        // The buttons and modes arrays are matched by index; each click, once idled, must set the
        // model's mode.
        int[] buttons = {R.id.pickAdvanced, R.id.eraseAdvanced, R.id.smartBucket, R.id.brushAdvanced, R.id.smartAdvanced};
        Mode[] modes = {Mode.PICK, Mode.ERASE, Mode.BUCKET, Mode.PAINT, Mode.PAINT_SMART};
        for (int i = 0; i < buttons.length; i++) {
            view.findViewById(buttons[i]).performClick();
            idle();
            assertEquals(modes[i], vm.getCurrentMode().getValue());
        }
        // The smart tool, clicked last, also opens the smart settings as a child of the picker
        // under "smart_settings".
        assertNotNull(child(picker, "smart_settings"));
    }

    @Test
    public void colourBandsFollowStepAndSpread() {
        openEditor();
        // Worked example: step 5 and spread 40 on HSV (200°, 0.5, 0.5) with alpha 0x80 give five
        // bands with value 0.3, 0.4, 0.5, 0.6 and 0.7, hue about 200 and the same alpha.
        MyApp.getSharedPreferences().edit().putInt("step_smart", 5).putInt("saturation_smart", 40).apply();
        List<Integer> bands = SmartColorUtils.getColorBands(Color.HSVToColor(0x80, new float[]{200f, 0.5f, 0.5f}));
        assertEquals(5, bands.size());
        for (int i = 0; i < 5; i++) {
            float[] hsv = new float[3];
            Color.colorToHSV(bands.get(i), hsv);
            assertEquals(0.3f + 0.1f * i, hsv[2], 0.01f);
            assertEquals(200f, hsv[0], 2f);
            assertEquals(0x80, Color.alpha(bands.get(i)));
        }
        // For white the bands stay at or below full brightness: the first is 0xFFCCCCCC, value
        // 0.8, and the fifth is white itself.
        List<Integer> white = SmartColorUtils.getColorBands(Color.WHITE);
        assertEquals(0xFFCCCCCC, (int) white.get(0));
        assertEquals(Color.WHITE, (int) white.get(4));
        // With step 1 the only band is the colour given.
        MyApp.getSharedPreferences().edit().putInt("step_smart", 1).apply();
        assertEquals(java.util.Collections.singletonList(Color.BLUE), SmartColorUtils.getColorBands(Color.BLUE));
    }

    @Test
    public void smartSettingsPreviewAndPainterUseTheBands() {
        SkinEditorNew editor = openEditor();
        CubeViewModel vm = model(editor);
        AdvancedColorPicker picker = openPicker(editor);
        picker.requireView().findViewById(R.id.smartAdvanced).performClick();
        SmartSettings smart = child(picker, "smart_settings");
        View view = smart.requireView();
        ((SeekBar) view.findViewById(R.id.step_settings)).setProgress(4);
        // Idle lets the seek bar's listener store step_smart 4 before the preview is checked.
        idle();
        assertEquals(4, MyApp.getSharedPreferences().getInt("step_smart", 0));
        List<Integer> bands = SmartColorUtils.getColorBands(picker.getColor());
        // The sixteen preview cells carry ids smart_preview_0 to smart_preview_15, looked up by
        // name; the first four show the bands in order and the rest are transparent.
        for (int i = 0; i < 16; i++) {
            ColorDrawable cell = (ColorDrawable) view.findViewById(smart.getResources()
                    .getIdentifier("smart_preview_" + i, "id", editor.getPackageName())).getBackground();
            assertEquals(i < 4 ? bands.get(i) : Color.TRANSPARENT, cell.getColor());
        }
        assertEquals(Mode.PAINT_SMART, vm.getCurrentMode().getValue());
    }

    @Test
    public void panelColoursArePickedAndDeleted() {
        SkinEditorNew editor = openEditor();
        int[] colours = {0xFF112233, 0xFF445566};
        // Each colour is typed as six hex digits without alpha and applied, which adds it to the
        // panel after the colours already there.
        for (int colour : colours) {
            View view = openPicker(editor).requireView();
            ((EditText) view.findViewById(R.id.palette_color_edit_text)).setText(String.format("%06X", colour & 0xFFFFFF));
            view.findViewById(R.id.buttonAppleColorPickAdv).performClick();
            idle();
        }
        RecyclerView panel = editor.findViewById(R.id.colorItems);
        int count = panel.getAdapter().getItemCount();
        // The two applied colours are the last two rows, in the order they were applied.
        View first = row(panel, count - 2);
        View second = row(panel, count - 1);
        View firstColour = first.findViewById(R.id.element_color_view);
        assertEquals(0xFF112233, ((GradientDrawable) firstColour.getBackground()).getColor().getDefaultColor());
        assertEquals(0xFF445566, ((GradientDrawable) second.findViewById(R.id.element_color_view).getBackground()).getColor().getDefaultColor());

        // A tap on a swatch makes its colour the editor's main colour.
        firstColour.performClick();
        idle();
        assertEquals(0xFF112233, editor.getMainColor());

        View delete = second.findViewById(R.id.element_color_delete);
        // Delete buttons stay hidden in the panel's normal state.
        assertNotEquals(View.VISIBLE, delete.getVisibility());
        // A long press and then two taps 100 ms apart on the same swatch bring up the delete
        // buttons on every row.
        firstColour.performLongClick();
        idle();
        long t = SystemClock.uptimeMillis();
        View target = first.findViewById(R.id.element_color_view);
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, 5, 5, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 110, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        // The row is looked up again after the state change rather than reusing the earlier view.
        second = row(panel, count - 1);
        delete = second.findViewById(R.id.element_color_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Delete asks for confirmation; only the dialog's positive button removes the colour,
        // which drops the item count by one.
        delete.performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(count - 1, panel.getAdapter().getItemCount());
    }
}
