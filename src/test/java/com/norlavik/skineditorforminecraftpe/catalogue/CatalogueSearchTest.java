/*
 * Drives the catalogue search end to end. Each test starts the SkinServer on a data folder, opens
 * MainActivity and reaches the search fragment through CatalogueKit, then checks the result list
 * and the count toast. The first test uses the shared data for the top-query chips and paging. The
 * second writes its own data folder and switches to the Russian locale. tearDown stops the server
 * and restores the default locale.
 */
package com.norlavik.skineditorforminecraftpe.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.MainActivity;
import com.norlavik.skineditorforminecraftpe.fragments.search.SearchAdapter;
import com.norlavik.skineditorforminecraftpe.fragments.search.SearchFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Job 18: search in the catalogue, with the top-query chips, paging and the count shown. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueSearchTest {

    private HttpServer mServer;
    /**
     * Saved at construction so the locale change in the Russian test does not leak into later
     * tests.
     */
    private final Locale mLocale = Locale.getDefault();

    @After
    public void tearDown() {
        mServer.stop(0);
        Locale.setDefault(mLocale);
    }

    @Test
    public void chipSearchesAndScrollingLoadsTheNextPage() throws Exception {
        mServer = CatalogueKit.startServer(CatalogueKit.DATA);
        // try-with-resources closes the controller, so the activity ends when the test body does.
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            SearchFragment search = CatalogueKit.openSearch(CatalogueKit.openCatalogue(c.get()));
            View root = search.requireView();
            ChipGroup chips = root.findViewById(R.id.search_chip_group);
            // The chips come from the server asynchronously, so this wait lets the request finish
            // before the first chip is read.
            CatalogueKit.waitFor("the top queries", () -> chips.getChildCount() > 0);
            Chip first = (Chip) chips.getChildAt(0);
            assertEquals("knight", first.getText().toString());   // the most made query in the data

            // A chip submits its query: the 10 knights, and the count in a toast.
            first.performClick();
            RecyclerView grid = root.findViewById(R.id.recyclve_tops);
            CatalogueKit.waitFor("the knights", () -> grid.getAdapter().getItemCount() == 10);
            assertEquals("Found 10 skins", ShadowToast.getTextOfLatestToast());
            // The image view is expected to be INVISIBLE once results are on screen.
            assertEquals(View.INVISIBLE, root.findViewById(R.id.search_skins_imageview).getVisibility());

            // 45 names hold an "r": a page of 20, then the next page when its last row is reached.
            Thread.sleep(1600);   // a new search is taken once in 1.5 s
            SearchView field = root.findViewById(R.id.search_view_skins);
            // Passing true submits the query, as pressing the search key would.
            field.setQuery("R", true);
            // The grid's adapter is a ConcatAdapter. Its first part holds the results alone, while
            // the concatenated count also includes any footer loaders.
            SearchAdapter results = (SearchAdapter) ((androidx.recyclerview.widget.ConcatAdapter) grid.getAdapter()).getAdapters().get(0);
            // Waiting for a laid-out child as well means the list has rows to scroll past.
            CatalogueKit.waitFor("page 1 on screen", () -> results.getItemCount() == 20 && grid.getChildCount() > 0);
            // Scrolling far past the end brings the last row into view, which asks for page 2: 20
            // + 20 = 40 of the 45 matches.
            grid.scrollBy(0, 100000);
            CatalogueKit.waitFor("page 2", () -> results.getItemCount() == 40);
            assertEquals(40, grid.getAdapter().getItemCount());   // the footer loaders are gone
        }
    }

    @Test
    public void russianCountOfResultsTakesThePluralOfItsLastTwoDigits() throws Exception {
        // A data folder of 112 skins all named "Steve ...": 112 takes "ов" (as 12 does), not "а".
        Path data = Files.createTempDirectory("skins");
        List<String> lines = new ArrayList<>();
        // One semicolon-separated record per skin, named Steve 1 to Steve 112, so a search for
        // steve matches all 112.
        for (int i = 1; i <= 112; i++) lines.add(i + ";Steve " + i + ";0;" + i + ";Community");
        Files.write(data.resolve("skins.txt"), lines, StandardCharsets.UTF_8);
        mServer = CatalogueKit.startServer(data);
        // Set before the activity is built so the locale is in effect when the count is formatted.
        Locale.setDefault(new Locale("ru"));
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            SearchFragment search = CatalogueKit.openSearch(CatalogueKit.openCatalogue(c.get()));
            ((SearchView) search.requireView().findViewById(R.id.search_view_skins)).setQuery("steve", true);
            // Any toast at all is accepted here, since none is shown before this search completes.
            CatalogueKit.waitFor("the count", () -> ShadowToast.getTextOfLatestToast() != null);
            String toast = ShadowToast.getTextOfLatestToast();
            assertTrue(toast, toast.endsWith(" 112 skinsов"));
        }
    }
}
