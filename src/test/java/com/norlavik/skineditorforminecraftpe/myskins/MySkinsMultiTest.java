/*
 * Covers selection mode on the saved-skins list and the .se64 backup files. A long press starts
 * selection, later taps add rows to it, and the action-mode items delete or export the selected
 * skins; the options menu exports every skin or opens the import sheet. Exports are written under
 * the app's external Downloads folder in Save, and exported() rebuilds that path to read them
 * back. The round-trip test imports its own export through LoadsFragment and checks that imported
 * skins are added as new rows.
 */
package com.norlavik.skineditorforminecraftpe.myskins;

import static com.norlavik.skineditorforminecraftpe.myskins.MySkinsKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.SavedSkinsActivity;
import com.norlavik.skineditorforminecraftpe.fragments.LoadsFragment;
import com.norlavik.skineditorforminecraftpe.model.modelSkins2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Long press starts the selection: delete the selected, export them; export all and import the file again. */
@RunWith(RobolectricTestRunner.class)
public class MySkinsMultiTest {

    private static MenuBuilder optionsMenu(SavedSkinsActivity a) {
        // The activity's own onCreateOptionsMenu fills a standalone MenuBuilder, so items can be
        // triggered by id with performIdentifierAction without a visible toolbar.
        MenuBuilder menu = new MenuBuilder(a);
        a.onCreateOptionsMenu(menu);
        return menu;
    }

    private static void actionModeItem(SavedSkinsActivity a, int id) {
        // Action-mode items sit in the window's decor rather than the activity content, so the
        // search starts from the decor view.
        View item = a.getWindow().getDecorView().findViewById(id);
        assertNotNull("action mode item", item);
        item.performClick();
        idle();
    }

    private static File exported(SavedSkinsActivity a, String name) {
        // This only builds the path. Callers read the file or check that it exists.
        return new File(new File(a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Save"), name + ".se64");
    }

    /** After deleting the selected rows a tap opens the skin it shows, not a deleted one. */
    @Test
    public void multiDeleteThenTapOpensRightSkin() throws Exception {
        modelSkins2 a1 = save("a", false);
        modelSkins2 b1 = save("b", true);
        save("c", false);
        try (ActivityController<SavedSkinsActivity> c = openMySkins()) {
            // The long press selects position 0 ("a") and starts selection mode. The next tap, on
            // position 1 ("b"), adds to the selection instead of opening a sheet.
            longPress(c.get(), 0);
            tap(c.get(), 1);
            actionModeItem(c.get(), R.id.action_delete);
            // The delete confirmation has no text field, so null skips typing.
            confirm(latestAlert(), null);
            assertNull(load(a1.getId()));
            assertNull(load(b1.getId()));
            assertEquals(1, MyApp.getDaoSession().getModelSkins2Dao().count());
            assertEquals(1, recycler(c.get()).getAdapter().getItemCount());
            // After the two deletions only "c" remains, at position 0. The name on the sheet shows
            // which skin the tap resolved to.
            TextView name = openSheet(c.get(), 0).getView().findViewById(R.id.skinName_card);
            assertEquals("c", name.getText().toString());
        }
    }

    /** Export of the selection: Download/Save/<name>.se64, a Gson array of the selected skins with the entity's fields. */
    @Test
    public void exportSelectedWritesJsonOfSelection() throws Exception {
        save("x", false);
        modelSkins2 y = save("y", true);
        try (ActivityController<SavedSkinsActivity> c = openMySkins()) {
            // Position 1 is "y", so the export is expected to hold y alone.
            longPress(c.get(), 1);
            actionModeItem(c.get(), R.id.action_save);
            confirm(latestAlert(), "picked");
            JSONArray skins = new JSONArray(new String(Files.readAllBytes(exported(c.get(), "picked").toPath())));
            assertEquals(1, skins.length());
            JSONObject o = skins.getJSONObject(0);
            HashSet<String> keys = new HashSet<>();
            o.keys().forEachRemaining(keys::add);
            // The key set must match exactly, so adding a field to the entity or dropping one
            // fails this assertion.
            assertEquals(new HashSet<>(Arrays.asList("id", "name", "b64", "type", "hashIcon", "lastUpdate")), keys);
            assertEquals((long) y.getId(), o.getLong("id"));
            assertEquals(y.getB64(), o.getString("b64"));
            // y was saved with type true (Alex), and the flag keeps that value in JSON.
            assertTrue(o.getBoolean("type"));
        }
    }

    /** A name the file can't be written under (a folder that isn't there): an error, nothing shared, no success notice. */
    @Test
    public void exportToUnwritableNameReportsError() throws Exception {
        save("x", false);
        try (ActivityController<SavedSkinsActivity> c = openMySkins()) {
            NotificationManager nm = (NotificationManager) c.get().getSystemService(Context.NOTIFICATION_SERVICE);
            // The same checks follow both failed exports: no chooser was started, there is no
            // notification under the id the successful export uses, and the latest toast is the
            // error text.
            Runnable nothingShared = () -> {
                assertNull(shadowOf(c.get()).getNextStartedActivity());
                assertNull(shadowOf(nm).getNotification(2443));
                assertEquals(c.get().getString(R.string.alert_error), ShadowToast.getTextOfLatestToast());
            };
            optionsMenu(c.get()).performIdentifierAction(R.id.action_export, 0);
            // The slash makes the name a path into a subfolder of Save that doesn't exist, so
            // writing the file fails.
            confirm(latestAlert(), "no/such");
            nothingShared.run();
            // The same failure through the other path: export of a selection started by a long
            // press.
            longPress(c.get(), 0);
            actionModeItem(c.get(), R.id.action_save);
            confirm(latestAlert(), "no/such");
            nothingShared.run();
        }
    }

    /** Export all, share it with its notification, then import the file through LoadsFragment: copies with new ids. */
    @Test
    public void exportAllThenImportRoundTrip() throws Exception {
        modelSkins2 s = save("steve one", false);
        modelSkins2 a = save("alex one", true);
        try (ActivityController<SavedSkinsActivity> c = openMySkins()) {
            optionsMenu(c.get()).performIdentifierAction(R.id.action_export, 0);
            confirm(latestAlert(), "backup");
            assertTrue(exported(c.get(), "backup").exists());
            // The share is a chooser whose EXTRA_INTENT holds the ACTION_SEND, and that carries
            // the file as EXTRA_STREAM.
            Intent chooser = shadowOf(c.get()).getNextStartedActivity();
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The stream is a content URI from the app's FileProvider authority, which is why
            // openMySkins clears the provider's root cache first.
            assertEquals("com.norlavik.skineditorforminecraftpe.provider", stream.getAuthority());
            NotificationManager nm = (NotificationManager) c.get().getSystemService(Context.NOTIFICATION_SERVICE);
            Notification n = shadowOf(nm).getNotification(2443);
            // The notification text ends with the written file name, so a different extension or
            // name fails here.
            assertTrue(n.extras.getString(Notification.EXTRA_TEXT).endsWith("backup.se64"));

            optionsMenu(c.get()).performIdentifierAction(R.id.action_import, 0);
            idle();
            LoadsFragment loads = (LoadsFragment) c.get().getSupportFragmentManager().findFragmentByTag("loadsskins");
            RecyclerView files = loads.getView().findViewById(R.id.itemsLoads);
            // The first file row is expected to be the backup written above. Its radio button's
            // label is the file name.
            View fileRow = files.findViewHolderForAdapterPosition(0).itemView;
            TextView radio = fileRow.findViewById(R.id.radioLoads);
            assertEquals("backup.se64", radio.getText().toString());
            radio.performClick();
            // Selecting the radio button before pressing load picks which file is imported.
            loads.getView().findViewById(R.id.buttonLoads).performClick();
            idle();

            List<modelSkins2> all = MyApp.getDaoSession().getModelSkins2Dao().loadAll();
            // 2 original rows + 2 imported = 4, in both the DAO and the adapter.
            assertEquals(4, all.size());
            assertEquals(4, recycler(c.get()).getAdapter().getItemCount());
            for (int i = 0; i < 2; i++) {
                // The loop assumes loadAll returns the originals first and the copies after them
                // in save order, so index i pairs s with all[2] and a with all[3].
                modelSkins2 original = i == 0 ? s : a, copy = all.get(2 + i);
                assertEquals(original.getName(), copy.getName());
                assertEquals(original.getB64(), copy.getB64());
                assertEquals(original.getType(), copy.getType());
                assertNotEquals(original.getId(), copy.getId());
                // Name, texture and type carry over, while the import gives each copy a new id and
                // a different hashIcon.
                assertNotEquals(original.getHashIcon(), copy.getHashIcon());
            }
        }
    }
}
