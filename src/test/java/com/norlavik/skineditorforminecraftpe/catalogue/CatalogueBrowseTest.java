/*
 * Each test gets a local HTTP server from CatalogueKit, serving the catalogue data, and the server
 * is stopped afterwards. The catalogue sheet is opened from MainActivity, and the test then reads
 * the grid's MoreSkinsAdapter. The answers arrive asynchronously, so each expectation waits
 * through CatalogueKit.waitFor, named by what it waits for. The test checks that the count sizes
 * the grid, that chunk 0 loads, that scrolling to the end loads only the chunk on screen, and that
 * a tap opens the full view with the skin's URL on this server.
 */
package com.norlavik.skineditorforminecraftpe.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.MainActivity;
import com.norlavik.skineditorforminecraftpe.adapters.MoreSkinsAdapter;
import com.norlavik.skineditorforminecraftpe.fragments.ContainerMoreSkins;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 17: the HD skins catalogue, opened from the main screen, loads the server's skins in chunks. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueBrowseTest {

    private HttpServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = CatalogueKit.startServer(CatalogueKit.DATA);
    }

    @After
    public void tearDown() {
        // stop(0) closes the server at once, without waiting for open exchanges.
        mServer.stop(0);
    }

    @Test
    public void chunksLoadWhileScrollingAndATapOpensTheFullView() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            ContainerMoreSkins sheet = CatalogueKit.openCatalogue(c.get());
            RecyclerView grid = sheet.getDialog().findViewById(R.id.recycle_container_more);
            MoreSkinsAdapter adapter = (MoreSkinsAdapter) grid.getAdapter();

            // The count (60 skins in the data folder) sizes the grid, then chunk 0 (20 skins) arrives.
            CatalogueKit.waitFor("chunk 0", () -> adapter.getItem(0) != null);
            // The item count comes from the server's count, not from the loaded items: 60 while
            // only 20 are loaded.
            assertEquals(60, adapter.getItemCount());
            assertEquals(View.GONE, sheet.getDialog().findViewById(R.id.progress_loading_skins).getVisibility());
            // Ids run down from the newest, so position p holds id 60 - p: 60 at position 0 and 1
            // at position 59.
            assertEquals(60, adapter.getItem(0).id);   // newest first (sort mode 0)
            assertNotNull(adapter.getItem(19));
            assertNull(adapter.getItem(20));          // chunk 1 is not asked for yet

            // Scrolling to the end asks for the chunk of the positions shown (chunk 2), and only that one.
            grid.scrollToPosition(59);
            GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
            CatalogueKit.waitFor("the chunk on screen", () -> adapter.getItem(59) != null);
            assertEquals(60 - 59, adapter.getItem(59).id);
            // Chunk 1, positions 20 to 39, was scrolled past and is still not loaded.
            assertNull(adapter.getItem(20));

            // A tap on a loaded skin opens it full screen, by its URL on the server.
            int pos = layout.findFirstVisibleItemPosition();
            grid.findViewHolderForAdapterPosition(pos).itemView.performClick();
            CatalogueKit.waitFor("the full view", () ->
                    c.get().getSupportFragmentManager().findFragmentByTag("full_more_skin") != null);
            Bundle args = c.get().getSupportFragmentManager().findFragmentByTag("full_more_skin").requireArguments();
            // The expected URL is built from this server's port and the id of the tapped skin.
            String url = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/skins/" + adapter.getItem(pos).id + ".png";
            // The argument key is not fixed here, so any argument whose value is that URL passes.
            assertTrue(args.keySet().stream().anyMatch(k -> url.equals(String.valueOf(args.get(k)))));
        }
    }
}
