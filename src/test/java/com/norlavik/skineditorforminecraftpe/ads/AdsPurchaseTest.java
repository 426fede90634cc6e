/*
 * Opens ShowRemoverAds on the main screen and taps its card for removing all ads. It then reads
 * the answer, which is posted as a sticky NotifyWhenPurchase on the default EventBus. The sticky
 * event is removed first, because sticky events on the default bus outlive a test, and an earlier
 * one would pass the assert by itself.
 */
package com.norlavik.skineditorforminecraftpe.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.MainActivity;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyWhenPurchase;
import com.norlavik.skineditorforminecraftpe.fragments.ShowRemoverAds;
import com.norlavik.skineditorforminecraftpe.managers.PurchaseManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The remove-ads dialog's premium card asks the store, which answers not purchased. */
@RunWith(RobolectricTestRunner.class)
public class AdsPurchaseTest {

    @Test
    public void premiumCardAnswersNotPurchased() {
        EventBus.getDefault().removeStickyEvent(NotifyWhenPurchase.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new ShowRemoverAds().show(main.getSupportFragmentManager(), "remove_ads");
        // show() only commits a transaction; idling runs it, so the dialog can be found by its
        // tag.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShowRemoverAds dialog = (ShowRemoverAds) main.getSupportFragmentManager().findFragmentByTag("remove_ads");
        assertNotNull(dialog);

        dialog.requireView().findViewById(R.id.open_remove_all_card).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The dialog must have closed itself after the tap.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("remove_ads"));
        NotifyWhenPurchase answer = EventBus.getDefault().getStickyEvent(NotifyWhenPurchase.class);
        assertNotNull(answer);
        assertEquals(PurchaseManager.NOT_PURCHASED, answer.message);
    }
}
