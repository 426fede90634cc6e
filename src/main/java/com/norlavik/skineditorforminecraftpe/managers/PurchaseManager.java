/*
 * A lazily created singleton whose buyPurchase posts one task to the main thread. The task asks
 * BillingStandIn for the result, maps it to PURCHASED or NOT_PURCHASED and posts it on EventBus as
 * a sticky NotifyWhenPurchase. Because the event is sticky, a subscriber that registers after the
 * answer still receives the last state.
 */
package com.norlavik.skineditorforminecraftpe.managers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.norlavik.skineditorforminecraftpe.eventbus.NotifyWhenPurchase;

import org.greenrobot.eventbus.EventBus;

/**
 * The ad-free purchase. Its store side is a plain billing stand-in (no store is served here) that
 * answers unpaid, so nothing is unlocked. The answer is posted as a sticky NotifyWhenPurchase.
 */
public class PurchaseManager {

    public static final int NOT_PURCHASED = 0;
    public static final int PURCHASED = 1;

    private static PurchaseManager sInstance;

    private final BillingStandIn mStore = new BillingStandIn();

    private PurchaseManager() {
    }

    /**
     * synchronized, so two threads making the first call still share one instance.
     */
    public static synchronized PurchaseManager getInstance() {
        if (sInstance == null) {
            sInstance = new PurchaseManager();
        }
        return sInstance;
    }

    /** Asks the store to buy the ad-free purchase; the answer arrives on the main thread. */
    public void buyPurchase(Activity activity) {
        // The answer is posted from a later main-thread task, never from within buyPurchase
        // itself.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int state = mStore.purchase() ? PURCHASED : NOT_PURCHASED;
                EventBus.getDefault().postSticky(new NotifyWhenPurchase(state));
            }
        });
    }

    /** Plain billing stand-in: answers unpaid. */
    private static class BillingStandIn {
        boolean purchase() {
            return false;
        }
    }
}
