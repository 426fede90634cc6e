/*
 * Drives the native ad cards through the real screens. openEditor goes from the main screen
 * through the template dialog to the SkinEditorNew started from it. openChooser opens the part
 * chooser, whose content_ad container takes the card. Ads are built with their constructors and
 * then either pushed through CubeViewModel's LiveData or set on a card directly. The main looper
 * is idled after each step, so posted fragment transactions and observers run before the asserts.
 * Locale.setDefault is global, so each test's locale is undone after it.
 */
package com.norlavik.skineditorforminecraftpe.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.MainActivity;
import com.norlavik.skineditorforminecraftpe.activities.SkinEditorNew;
import com.norlavik.skineditorforminecraftpe.fragments.ads.TemplateViewAppodeal;
import com.norlavik.skineditorforminecraftpe.fragments.ads.TemplateViewModels;
import com.norlavik.skineditorforminecraftpe.fragments.ads.TemplateViewYandexModels;
import com.norlavik.skineditorforminecraftpe.viewmodels.CubeViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;

/** The native ad cards fill their title and call to action from the ad they are handed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public class AdsNativeCardTest {

    /**
     * Read when the test instance is made, before any test changes it; JUnit makes a new instance
     * for each test.
     */
    private final Locale mLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(mLocale);
    }

    private static void idle() {
        // Runs everything posted to the paused main looper, such as fragment transactions and
        // LiveData dispatch.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Main screen, Steve, accept the template: the editor the app starts. */
    private static SkinEditorNew openEditor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonSteave).performClick();
        idle();
        DialogFragment blank = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("choose_blank");
        blank.requireDialog().findViewById(R.id.button_blank_accept).performClick();
        // Robolectric only records the activity that was started, so the editor is built by hand
        // from that intent.
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        SkinEditorNew editor = Robolectric.buildActivity(SkinEditorNew.class, intent).setup().get();
        idle();
        return editor;
    }

    private static DialogFragment openChooser(SkinEditorNew editor) {
        editor.findViewById(R.id.chooseModel).performClick();
        idle();
        DialogFragment chooser = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("models_skins");
        assertNotNull(chooser);
        return chooser;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void yandexCardInPartChooserShowsTheAdOnce() {
        // Set before the editor is built, so its screens are created under this locale.
        Locale.setDefault(new Locale("ru"));
        SkinEditorNew editor = openEditor();
        CubeViewModel vm = new ViewModelProvider(editor).get(CubeViewModel.class);
        // With the editor as owner, ViewModelProvider returns the editor's own CubeViewModel
        // rather than a new one.
        vm.getNativeAdCardYandex().setValue(new com.yandex.mobile.ads.nativeads.NativeAd("Pixel Skins Pack",
                "Fifty skins", "Install", "6+", "example.org", "Ad", "", new ColorDrawable(Color.RED), null));

        ViewGroup contentAd = openChooser(editor).requireView().findViewById(R.id.content_ad);
        assertEquals(View.VISIBLE, contentAd.getVisibility());
        // Exactly one child: the container holds the card alone.
        assertEquals(1, contentAd.getChildCount());
        View card = contentAd.getChildAt(0);
        assertTrue(card instanceof TemplateViewYandexModels);
        assertEquals("Pixel Skins Pack", text(card, R.id.primary));
        // The card's title is limited to two lines.
        assertEquals(2, ((TextView) card.findViewById(R.id.primary)).getMaxLines());
        assertEquals("Install", text(card, R.id.cta));
        assertEquals("Fifty skins", text(card, R.id.ter));

        // A later ad does not stack a second card on the one shown.
        vm.getNativeAdCardYandex().setValue(new com.yandex.mobile.ads.nativeads.NativeAd("Other",
                "", "Open", "", "", "", "", null, null));
        idle();
        assertEquals(1, contentAd.getChildCount());
        // The first card still shows the first ad's title, so the later ad was not bound to it
        // either.
        assertEquals("Pixel Skins Pack", text(card, R.id.primary));
    }

    @Test
    public void appodealCardIsCachedWhenChooserIsCancelled() {
        Locale.setDefault(Locale.ENGLISH);
        SkinEditorNew editor = openEditor();
        // Called before the first chooser opens; its return value is not used.
        Appodeal.getNativeAds(100);

        DialogFragment first = openChooser(editor);
        // The first opening shows no card: content_ad is INVISIBLE, so it still keeps its space in
        // the layout.
        assertEquals(View.INVISIBLE, first.requireView().findViewById(R.id.content_ad).getVisibility());
        // Cancelled the way a back press would close it, and then checked to be removed.
        first.requireDialog().cancel();
        idle();
        assertFalse(first.isAdded());

        // A new chooser; its card text comes from the ad library, so only the type of the card and
        // non-empty texts are checked.
        ViewGroup contentAd = openChooser(editor).requireView().findViewById(R.id.content_ad);
        assertEquals(View.VISIBLE, contentAd.getVisibility());
        View card = contentAd.getChildAt(0);
        assertTrue(card instanceof TemplateViewAppodeal);
        assertFalse(text(card, R.id.primary).isEmpty());
        assertFalse(text(card, R.id.cta).isEmpty());
    }

    @Test
    public void admobCardShowsStoreLineOrStars() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Built directly with the activity as context, so no dialog or view model is needed.
        TemplateViewModels card = new TemplateViewModels(main);
        ColorDrawable image = new ColorDrawable(Color.BLUE);

        // No star rating: the secondary line shows the store text and the rating bar is gone.
        card.setNativeAd(new NativeAd("Skin Studio", "Edit skins", "Get", "Play", "", null, null,
                new MediaContent(image)));
        assertEquals("Skin Studio", text(card, R.id.primary));
        assertEquals("Get", text(card, R.id.cta));
        assertEquals("Play", text(card, R.id.secondary));
        assertEquals(View.VISIBLE, card.findViewById(R.id.secondary).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.rating_bar).getVisibility());
        // The icon shows the same drawable instance as the media content.
        assertEquals(image, ((ImageView) card.findViewById(R.id.icon)).getDrawable());

        card.setNativeAd(new NativeAd("Skin Studio", "Edit skins", "Get", "Play", "Acme", 4.0, null,
                new MediaContent(image)));
        assertEquals(View.GONE, card.findViewById(R.id.secondary).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.rating_bar).getVisibility());
    }
}
