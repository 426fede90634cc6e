/*
 * Shows a dialog that back presses and outside touches cannot close, with two cards. One card
 * posts a NotifyRewardedAds event on the EventBus. The other starts a purchase through
 * PurchaseManager and then closes the dialog. Each card's image cycles through five drawables
 * every two seconds, driven by its own Handler and Runnable. The banner image starts changing two
 * seconds after the view is built and the premium image after three. Each Runnable posts itself
 * again only while the fragment is added, so the cycle ends once the fragment is no longer added.
 */
package com.norlavik.skineditorforminecraftpe.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatImageView;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyRewardedAds;
import com.norlavik.skineditorforminecraftpe.managers.PurchaseManager;

import org.greenrobot.eventbus.EventBus;

public class ShowRemoverAds extends AppCompatDialogFragment {

    private View mRootView;
    /**
     * Both views are assigned in onCreateView before either Runnable is first posted, and the
     * Runnables write to them on every tick.
     */
    private AppCompatImageView mBannerRemover, mBuyPremium;
    int drawablesFiveMinutes[] = {R.drawable.ic_034_cat_8,
            R.drawable.ic_045_shocked_6,
            R.drawable.ic_048_shocked_5,
            R.drawable.ic_051_shocked_3,
            R.drawable.ic_052_shocked_2};
    int drawablesPremium[] = {R.drawable.ic_001_embarrassed_4,
            R.drawable.ic_014_dribble,
            R.drawable.ic_025_rich,
            R.drawable.ic_089_wink,
            R.drawable.ic_098_happy};

    Handler hBanner = new Handler();
    Runnable rBanner = new Runnable() {
        // count starts at 0 but is incremented before use, so the first tick shows index 1. With
        // five drawables the indices run 1, 2, 3, 4, 0, 1, and index 0 first appears on the fifth
        // tick.
        int count = 0;

        @Override
        public void run() {
            if (isAdded()) {
                count++;
                if (count == drawablesFiveMinutes.length)
                    count = 0;
                mBannerRemover.setImageResource(drawablesFiveMinutes[count]);
                hBanner.postDelayed(this, 2000);
            }
        }
    };

    Handler hPremium = new Handler();
    Runnable rPremium = new Runnable() {
        int count = 0;

        @Override
        public void run() {
            if (isAdded()) {
                count++;
                if (count == drawablesPremium.length)
                    count = 0;
                mBuyPremium.setImageResource(drawablesPremium[count]);
                hPremium.postDelayed(this, 2000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than onCreateView.
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.RateDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.open_remove_ads_card, container, false);
        mBannerRemover = mRootView.findViewById(R.id.open_remove_banner);
        mBuyPremium = mRootView.findViewById(R.id.open_remove_all_imageview);
        mRootView.findViewById(R.id.open_remove_banner_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted without dismissing, so the dialog stays open while the event
                // is handled by its subscribers.
                EventBus.getDefault().post(new NotifyRewardedAds(1));
            }
        });
        mRootView.findViewById(R.id.open_remove_all_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PurchaseManager.getInstance().buyPurchase(getActivity());
                dismiss();
            }
        });
        mRootView.findViewById(R.id.close_open_remove_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // After this, the dialog closes only through the close button or the premium card.
        setCancelable(false);
        // The delays of 3000 and 2000 ms stagger the two images by one second. After that, each
        // changes every 2000 ms.
        hPremium.postDelayed(rPremium, 3000);
        hBanner.postDelayed(rBanner, 2000);
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
