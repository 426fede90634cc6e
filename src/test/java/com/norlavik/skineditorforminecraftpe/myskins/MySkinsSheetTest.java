/*
 * Exercises every action of the sheet opened by tapping a saved skin's row: edit, rename, convert,
 * delete, full view, download and install. The edit test also runs SkinEditorNew and its save
 * dialog, then brings the stopped list back to check that the new skin appears. The install test
 * unzips the generated pack from the cache folder and compares its PNG with the stored texture.
 * Results are checked both in the row views and in the DAO, through MySkinsKit's load.
 */
package com.norlavik.skineditorforminecraftpe.myskins;

import static com.norlavik.skineditorforminecraftpe.myskins.MySkinsKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.app.NotificationManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.SavedSkinsActivity;
import com.norlavik.skineditorforminecraftpe.activities.SkinEditorNew;
import com.norlavik.skineditorforminecraftpe.adapters.ArtistAdapter;
import com.norlavik.skineditorforminecraftpe.fragments.CardSkinMySkinsItems;
import com.norlavik.skineditorforminecraftpe.fragments.FullMoreSkinFragment;
import com.norlavik.skineditorforminecraftpe.model.modelSkins2;
import com.norlavik.skineditorforminecraftpe.utils.Base64Util;
import com.norlavik.skineditorforminecraftpe.utils.MakeSkinPack;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The sheet of one saved skin, opened by a tap on its row: each of its actions. */
@RunWith(RobolectricTestRunner.class)
public class MySkinsSheetTest {

    @Test
    public void editOpensEditorWithTheSkin() throws Exception {
        modelSkins2 skin = save("knight", true);
        try (ActivityController<SavedSkinsActivity> c = openMySkins()) {
            CardSkinMySkinsItems sheet = openSheet(c.get(), 0);
            assertEquals("knight", ((TextView) sheet.getView().findViewById(R.id.skinName_card)).getText().toString());
            sheet.getView().findViewById(R.id.textCard_edit).performClick();
            // The editor isn't launched. Its intent is read from the shadow and checked extra by
            // extra: texture, type flag, id, name, hash and the ad flag.
            Intent i = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(SkinEditorNew.class.getName(), i.getComponent().getClassName());
            assertEquals(skin.getB64(), i.getStringExtra("base64_skin"));
            assertTrue(i.getBooleanExtra("type_of_skins", false));
            assertEquals((long) skin.getId(), i.getLongExtra("id_of_current_edit_skin", -1));
            assertEquals("knight", i.getStringExtra("name_of_skin"));
            assertEquals(skin.getHashIcon(), i.getStringExtra("hash_icon"));
            assertTrue(i.getBooleanExtra("show_ads_on_start", false));

            // saved as a new skin in the editor, it is listed at the top on the way back
            c.pause().stop();
            // commit writes these preference values synchronously, so they are stored before the
            // editor's setup reads preferences.
            MyApp.getSharedPreferences().edit().putBoolean("first_helper", false).putBoolean("scroll_helper", true)
                    .putBoolean("parts_helper", true).commit();
            // The editor is built from the captured intent, so it starts with exactly the extras
            // checked above.
            SkinEditorNew editor = Robolectric.buildActivity(SkinEditorNew.class, i).setup().get();
            idle();
            View saveButton = editor.findViewById(R.id.saveButton);
            long t = SystemClock.uptimeMillis();
            // The save button is driven by raw down and up events at (1, 1), 10 ms apart, rather
            // than by performClick.
            saveButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            saveButton.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
            idle();
            // The save dialog is a DialogFragment tagged "save_advanced". requireView throws if
            // its view hasn't been created yet.
            View save = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("save_advanced")).requireView();
            // The new-skin option is chosen before the name is typed, so the save adds a second
            // row, as the count of 2 below expects.
            save.findViewById(R.id.advanced_card_new).performClick();
            ((EditText) save.findViewById(R.id.advanced_name_edit)).setText("knight 2");
            save.findViewById(R.id.advanced_button_save).performClick();
            // After restart and resume the adapter holds both rows, and the edited copy "knight 2"
            // is at position 1, after the original.
            c.restart().resume();
            idle();
            ArtistAdapter list = (ArtistAdapter) recycler(c.get()).getAdapter();
            assertEquals(2, list.getItemCount());
            assertEquals("knight 2", list.getItem(1).getName());
        }
    }

    @Test
    public void renameAndConvertUpdateRowAndDatabase() throws Exception {
        modelSkins2 skin = save("old", false);
        try (ActivityController<SavedSkinsActivity> c = openMySkins()) {
            openSheet(c.get(), 0).getView().findViewById(R.id.textCard_rename).performClick();
            // The rename dialog has a text field, so the new name is typed before confirming. Both
            // the DAO row and the visible row must show it.
            confirm(latestAlert(), "new name");
            assertEquals("new name", load(skin.getId()).getName());
            assertEquals("new name", ((TextView) row(c.get(), 0).findViewById(R.id.artistName)).getText().toString());

            openSheet(c.get(), 0).getView().findViewById(R.id.textCard_convert).performClick();
            // The convert confirmation has no field. It flips the type from false to true and
            // stores the literal text "null" as hashIcon.
            confirm(latestAlert(), null);
            assertTrue(load(skin.getId()).getType());
            assertEquals("null", load(skin.getId()).getHashIcon());
            assertEquals("Alex", ((TextView) row(c.get(), 0).findViewById(R.id.artistGenre)).getText().toString());
        }
    }

    @Test
    public void deleteRemovesRowAndSkin() throws Exception {
        save("keep", false);
        modelSkins2 gone = save("gone", false);
        try (ActivityController<SavedSkinsActivity> c = openMySkins()) {
            // Position 1 is "gone", the second skin saved. Position 0 must be untouched
            // afterwards.
            openSheet(c.get(), 1).getView().findViewById(R.id.textCard_delete).performClick();
            confirm(latestAlert(), null);
            assertNull(load(gone.getId()));
            assertEquals(1, recycler(c.get()).getAdapter().getItemCount());
            assertEquals("keep", ((TextView) row(c.get(), 0).findViewById(R.id.artistName)).getText().toString());
        }
    }

    @Test
    public void fullViewEditButtonOpensEditor() throws Exception {
        modelSkins2 skin = save("full", true);
        try (ActivityController<SavedSkinsActivity> c = openMySkins()) {
            openSheet(c.get(), 0).getView().findViewById(R.id.textCard_full).performClick();
            idle();
            // The full view is a fragment tagged "skin12". Its edit button must send the same
            // texture and type as the sheet's edit action.
            FullMoreSkinFragment full = (FullMoreSkinFragment) c.get().getSupportFragmentManager().findFragmentByTag("skin12");
            full.getView().findViewById(R.id.buttonEdit).performClick();
            Intent i = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(SkinEditorNew.class.getName(), i.getComponent().getClassName());
            assertEquals(skin.getB64(), i.getStringExtra("base64_skin"));
            assertTrue(i.getBooleanExtra("type_of_skins", false));
        }
    }

    /** The file name tells the type: Alex for an Alex skin (true = Alex, as in the database). */
    @Test
    public void downloadSavesPngNamedByType() throws Exception {
        save("slim", true);
        try (ActivityController<SavedSkinsActivity> c = openMySkins()) {
            openSheet(c.get(), 0).getView().findViewById(R.id.textCard_download).performClick();
            // The PNG is saved through MediaStore, so the shadow resolver records exactly one
            // insert, and its DISPLAY_NAME holds the file name.
            ShadowContentResolver resolver = shadowOf(c.get().getContentResolver());
            assertEquals(1, resolver.getInsertStatements().size());
            String name = resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME);
            assertTrue(name, name.startsWith("slim_Alex_") && name.endsWith(".png"));
            NotificationManager nm = (NotificationManager) c.get().getSystemService(Context.NOTIFICATION_SERVICE);
            // Exactly one notification is posted after the download.
            assertEquals(1, shadowOf(nm).getAllNotifications().size());
        }
    }

    /** Install builds a real .mcpack (manifest, skins.json, the PNG) and opens it with an intent. */
    @Test
    public void installOpensPackWithSkin() throws Exception {
        modelSkins2 skin = save("packed", true);
        try (ActivityController<SavedSkinsActivity> c = openMySkins()) {
            openSheet(c.get(), 0).getView().findViewById(R.id.textCard_install).performClick();
            Intent[] opened = new Intent[1];
            // The pack is built in the background. The wait polls for the started VIEW intent and
            // stores it in a one-element array, because a lambda can't assign a local variable.
            waitFor("the pack", () -> (opened[0] = shadowOf(c.get()).getNextStartedActivity()) != null);
            // The builder's busy flag must be cleared by the time the intent is out.
            assertFalse(MakeSkinPack.isJobDoing());
            assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
            // The read grant lets the receiving app open the content URI.
            assertTrue((opened[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

            Map<String, byte[]> zip = new HashMap<>();
            // Exactly one pack file sits in cache/packs, and its name is the last segment of the
            // opened URI.
            File[] packs = new File(c.get().getCacheDir(), "packs").listFiles();
            assertEquals(1, packs.length);
            assertEquals(packs[0].getName(), opened[0].getData().getLastPathSegment());
            try (ZipInputStream z = new ZipInputStream(new FileInputStream(packs[0]))) {
                // Each zip entry is read fully into memory and kept under its entry name for the
                // lookups below.
                for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    z.transferTo(out);
                    zip.put(e.getName(), out.toByteArray());
                }
            }
            JSONObject manifest = new JSONObject(new String(zip.get("manifest.json")));
            assertEquals("Skins Editor(Example)", manifest.getJSONObject("header").getString("name"));
            assertEquals("skin_pack", manifest.getJSONArray("modules").getJSONObject(0).getString("type"));
            JSONObject entry = new JSONObject(new String(zip.get("skins.json"))).getJSONArray("skins").getJSONObject(0);
            // Slim geometry follows from the skin being saved with type true (Alex).
            assertEquals("geometry.humanoid.customSlim", entry.getString("geometry"));
            // skins.json names the texture file, so that entry must exist in the zip.
            byte[] png = zip.get(entry.getString("texture"));
            assertNotNull(png);
            Bitmap packed = BitmapFactory.decodeByteArray(png, 0, png.length);
            // sameAs compares dimensions, configuration and every pixel, so the PNG in the pack
            // must decode to exactly the stored texture.
            assertTrue(packed.sameAs(Base64Util.decodeBase64WithoutSubString(skin.getB64())));
        }
    }
}
