/*
 * Gives the catalogue tests their shared steps. startServer launches the SkinServer on a free port
 * and writes its URL into the app's server setting, so it has to run before the activity makes any
 * request. openCatalogue and openSearch then drive the UI from the main screen into the catalogue
 * sheet and on to its search fragment. waitFor spins the Robolectric main looper while polling a
 * condition, and every asynchronous step leans on it. The helpers keep no state of their own.
 */
package com.norlavik.skineditorforminecraftpe.catalogue;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.MainActivity;
import com.norlavik.skineditorforminecraftpe.fragments.ContainerMoreSkins;
import com.norlavik.skineditorforminecraftpe.fragments.search.SearchFragment;
import com.norlavik.skineditorforminecraftpe.network.ApiClient;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import skinserver.SkinServer;

/** Shared steps of the catalogue tests: the stand-in server, the app's way into the catalogue and its search. */
final class CatalogueKit {

    /**
     * A relative path, resolved against the working directory of the run, so the tests expect to
     * start from the module root.
     */
    static final Path DATA = Path.of("stubs/skinserver/data");

    /** Starts the stand-in server on a free port and points the app's setting at it. */
    static HttpServer startServer(Path data) throws Exception {
        // Port 0 lets the operating system pick a free port, and the real port is read back from
        // the server's address below.
        HttpServer server = SkinServer.start(0, data);
        // commit() writes synchronously, so the app sees the new URL as soon as this method
        // returns.
        MyApp.getSharedPreferences().edit()
                .putString(ApiClient.KEY_SERVER_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
        return server;
    }

    /** Runs the main looper (and its clock) until the condition holds, for up to about 10 s of real time. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // There are 500 rounds of 50 ms of looper time plus 20 ms of real sleep. That is 500 × 20
        // ms = 10 s of sleeping, while the looper clock moves on 25 s.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            // The real-time pause lets background threads, such as network calls, make progress
            // between looper passes.
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** The main screen's HD skins button opens the catalogue sheet. */
    static ContainerMoreSkins openCatalogue(MainActivity activity) {
        activity.findViewById(R.id.buttonHdskins).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ContainerMoreSkins sheet = (ContainerMoreSkins) activity.getSupportFragmentManager().findFragmentByTag("container_more_skins");
        assertNotNull(sheet);
        return sheet;
    }

    /** Drags the sheet up to expanded (its header becomes a toolbar) and taps the search button. */
    static SearchFragment openSearch(ContainerMoreSkins sheet) throws InterruptedException {
        FrameLayout bottom = sheet.getDialog().findViewById(R.id.design_bottom_sheet);
        // The state is set directly instead of dragging. The search button needs looper time
        // before it turns enabled, hence the wait below.
        BottomSheetBehavior.from(bottom).setState(BottomSheetBehavior.STATE_EXPANDED);
        View search = sheet.getDialog().findViewById(R.id.my_skins_sort);
        waitFor("the search button", search::isEnabled);
        // An alpha above 0.9 checks that the button has faded in, not only that it has been
        // enabled.
        assertTrue(search.getAlpha() > 0.9f);
        search.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment fragment = (SearchFragment) sheet.getChildFragmentManager().findFragmentByTag("search_fragment");
        assertNotNull(fragment);
        return fragment;
    }

    private CatalogueKit() {
    }
}
