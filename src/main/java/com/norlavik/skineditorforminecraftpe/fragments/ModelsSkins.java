/*
 * Full-screen dialog for choosing which part of a skin model is being edited, on a main layer and
 * an overlay layer, and for linking an arm or leg to its partner so both are painted together. The
 * chosen part goes to the hosting SkinEditorNew through setCurrentPart, while the link state lives
 * in an activity-scoped CubeViewModel, so it outlives the dialog and is read back the next time it
 * opens. A card tap clears all highlights with resetSelection, paints the new card red, clears the
 * link and shows that limb's connector icon; a connector tap toggles the link and the partner
 * card's highlight. A native ad is placed in the layout from either a Yandex LiveData or the
 * Appodeal cache, and cancelling the dialog asks for fresh ads and calls the activity's
 * checkShowConnectFunction.
 */
package com.norlavik.skineditorforminecraftpe.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.appodeal.ads.Appodeal;
import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.SkinEditorNew;
import com.norlavik.skineditorforminecraftpe.fragments.ads.TemplateViewAppodeal;
import com.norlavik.skineditorforminecraftpe.fragments.ads.TemplateViewAppodealVideo;
import com.norlavik.skineditorforminecraftpe.fragments.ads.TemplateViewYandexModels;
import com.norlavik.skineditorforminecraftpe.skineditornew.Parts;
import com.norlavik.skineditorforminecraftpe.skineditornew.PartsConnect;
import com.norlavik.skineditorforminecraftpe.viewmodels.CubeViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.yandex.mobile.ads.nativeads.NativeAd;

import java.util.List;

/**
 * Lifecycle order matters here: onCreate reads the arguments, onCreateView finds every view and
 * resets it before placing the ad, onViewCreated highlights the opening part, restores any stored
 * link and attaches listeners, and onStart resizes the window. Create it through newInstance,
 * because onCreate dereferences getArguments() without a null check.
 */
public class ModelsSkins extends AppCompatDialogFragment {
    /**
     * Card that receives one native ad view; the Yandex path adds a view only while this is
     * INVISIBLE, and both ad paths make it VISIBLE after adding.
     */
    private MaterialCardView mContentAd;
    private MaterialButton mButtonClose;
    /**
     * Part the dialog opened on, read once in onCreate; onViewCreated switches on it, so a null
     * value would throw there.
     */
    private Parts mParts;
    /**
     * Root of the inflated models_editor_new layout, returned from onCreateView and searched for
     * every card and connector.
     */
    View mView;
    /**
     * Card currently highlighted as the selected part; each card listener returns early when its
     * card is this one, which keeps an existing link intact. Stays null if mParts matches none of
     * the switch cases in onViewCreated.
     */
    private MaterialCardView mLastView;
    /**
     * true makes the arm cards and arm connectors use the ALEX constants of Parts and
     * PartsConnect, false the STEVE ones and the plain arm link constants; legs, head and body
     * ignore it.
     */
    private boolean mType;
    /**
     * Six main-layer cards followed by six overlay cards; resetSelection paints all twelve grey
     * and a tap paints one red.
     */
    private MaterialCardView mMainHead;
    private MaterialCardView mMainBody;
    private MaterialCardView mMainRightArm;
    private MaterialCardView mMainLeftArm;
    private MaterialCardView mMainLeftLeg;
    private MaterialCardView mMainRightLeg;
    private MaterialCardView mOverlayHead;
    private MaterialCardView mOverlayBody;
    private MaterialCardView mOverlayLeftArm;
    private MaterialCardView mOverlayRightArm;
    private MaterialCardView mOverlayLeftLeg;
    private MaterialCardView mOverlayRightLeg;
    /**
     * Eight connector icons, one per limb on each layer. Each is shown beside the selected limb
     * and, when tapped, links the card of the opposite limb: for example mConnectLeftLeg appears
     * when the right leg is selected and highlights mMainLeftLeg.
     */
    private ImageView mConnectLeftLeg;
    private ImageView mConnectRightLeg;
    private ImageView mConnectLeftArm;
    private ImageView mConnectRightArm;
    private ImageView mConnectOverlayLeftLeg;
    private ImageView mConnectOverlayRightLeg;
    private ImageView mConnectOverlayLeftArm;
    private ImageView mConnectOverlayRightArm;
    /**
     * Obtained with the activity as owner, so it is the instance the activity and its other
     * fragments share; it holds the together-drawing state and the Yandex ad LiveData.
     */
    private CubeViewModel mMainViewModel;

    /**
     * No-argument constructor so the framework can re-create the fragment; its arguments are then
     * restored from the saved state rather than set here.
     */
    public ModelsSkins() {
    }

    /**
     * Packs the starting part and the type flag under the keys current_parts and type, which
     * onCreate reads back; Parts goes in through putSerializable, which enum constants satisfy.
     */
    public static ModelsSkins newInstance(Parts parts, boolean type) {
        ModelsSkins dialog = new ModelsSkins();
        Bundle bundle = new Bundle();
        bundle.putSerializable("current_parts", parts);
        bundle.putBoolean("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-title style with the RateDialog theme; setStyle has to run before the dialog is
        // created, so it belongs in onCreate.
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.RateDialog);
        // get() returns Object, hence the cast; the key must match the one used in newInstance.
        mParts = (Parts) getArguments().get("current_parts");
        mType = getArguments().getBoolean("type");
    }

    /**
     * Runs whenever the dialog is cancelled, including from the close button, whose cancel() call
     * arrives here.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Asks Appodeal to cache native ads again so a later getNativeAds(1) in onCreateView can
        // find one.
        Appodeal.cache(requireActivity(), Appodeal.NATIVE);
        ((SkinEditorNew) requireActivity()).checkShowConnectFunction();
        // Starts loading the next native card through the shared view model; mMainViewModel is
        // assigned in onCreateView, so this depends on the view having been created.
        mMainViewModel.loadNativeChooseModelCard(requireActivity());
        super.onCancel(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // MATCH_PARENT in both directions makes the dialog window fill the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The window is made not focusable while the immersive flags are set on the decor view
            // and focusable again right after; without the clearFlags call the dialog would keep
            // FLAG_NOT_FOCUSABLE and could not take focus or key input.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // Hides the navigation bar; IMMERSIVE_STICKY lets a swipe reveal it briefly before it
            // hides again.
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.models_editor_new, container, false);
        // Activity-scoped, so a link made here survives dismissal and is found by
        // checkCurrentConnect the next time the dialog opens; it must be assigned before the ad
        // block below, which reads it.
        mMainViewModel = new ViewModelProvider(getActivity()).get(CubeViewModel.class);
        mContentAd = mView.findViewById(R.id.content_ad);
        mButtonClose = mView.findViewById(R.id.buttonCloseModels);
        mMainHead = mView.findViewById(R.id.mainHead);
        mMainBody = mView.findViewById(R.id.mainBody);
        mMainRightArm = mView.findViewById(R.id.mainRightArm);
        mMainLeftArm = mView.findViewById(R.id.mainLeftArm);
        mMainLeftLeg = mView.findViewById(R.id.mainLeftLeg);
        mMainRightLeg = mView.findViewById(R.id.mainRightLeg);
        mOverlayHead = mView.findViewById(R.id.overlayHead);
        mOverlayBody = mView.findViewById(R.id.overlayBody);
        mOverlayLeftArm = mView.findViewById(R.id.overlayLeftArm);
        mOverlayRightArm = mView.findViewById(R.id.overlayRightArm);
        mOverlayLeftLeg = mView.findViewById(R.id.overlayLeftLeg);
        mOverlayRightLeg = mView.findViewById(R.id.overlayRightLeg);
        mConnectLeftLeg = mView.findViewById(R.id.leftLeg_connect);
        mConnectRightLeg = mView.findViewById(R.id.rightLeg_connect);
        mConnectLeftArm = mView.findViewById(R.id.leftArm_connect);
        mConnectRightArm = mView.findViewById(R.id.rightArm_connect);
        mConnectOverlayLeftLeg = mView.findViewById(R.id.overlayleftLeg_connect);
        mConnectOverlayRightLeg = mView.findViewById(R.id.overlayrightLeg_connect);
        mConnectOverlayLeftArm = mView.findViewById(R.id.overlayleftArm_connect);
        mConnectOverlayRightArm = mView.findViewById(R.id.overlayrightArm_connect);
        // Runs once every view is found, so all cards start grey and all connectors hidden and
        // black before onViewCreated marks the opening part.
        resetSelection();
        // Добавляем и заполняем рекламу
        if (MyApp.getCheckRus()) {
            // Observed with the fragment itself as lifecycle owner, so values arrive while the
            // fragment is at least started and the observer is dropped when the fragment is
            // destroyed.
            mMainViewModel.getNativeAdCardYandex().observe(ModelsSkins.this, new Observer<NativeAd>() {
                @Override
                public void onChanged(NativeAd nativeAd) {
                    // isAdded guards the requireContext call below, which throws once the fragment
                    // is detached; null values are skipped.
                    if (nativeAd != null && isAdded()) {
                        // Adds the template only while the container is still hidden; after the
                        // first ad it is VISIBLE, so later emissions leave the existing ad in
                        // place instead of stacking a second view.
                        if (mContentAd.getVisibility() == View.INVISIBLE) {
                            TemplateViewYandexModels templateViewYandex = new TemplateViewYandexModels(requireContext());
                            mContentAd.addView(templateViewYandex, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            mContentAd.setVisibility(View.VISIBLE);
                            templateViewYandex.setNativeAd(nativeAd);
                        }
                    }
                }
            });
            // Если русский язык то реклама яндекса
        } else {
            // иначе добавляем рекламу эподелла
            List<com.appodeal.ads.NativeAd> nativeAdList = Appodeal.getNativeAds(1);
            // getNativeAds(1) asks for at most one cached ad; with an empty list nothing is added
            // and the container keeps the visibility the layout gave it.
            if (nativeAdList.size() > 0) {
                com.appodeal.ads.NativeAd ad = nativeAdList.get(0);
                // Video ads get the video template and all others the static one; both fill the
                // card through MATCH_PARENT.
                if (ad.containsVideo()) {
                    TemplateViewAppodealVideo templateViewAppodealVideo = new TemplateViewAppodealVideo(requireContext());
                    mContentAd.addView(templateViewAppodealVideo, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mContentAd.setVisibility(View.VISIBLE);
                    templateViewAppodealVideo.setNativeAd(ad);
                } else {
                    TemplateViewAppodeal templateViewAppodeal = new TemplateViewAppodeal(requireContext());
                    mContentAd.addView(templateViewAppodeal, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mContentAd.setVisibility(View.VISIBLE);
                    templateViewAppodeal.setNativeAd(ad);
                }
            }
        }
        return mView;
    }

    /**
     * Returns every control to the unselected state: all twelve cards grey_dark and all eight
     * connectors hidden and tinted black. Card listeners call it first, so only the card they
     * paint afterwards stays red, and a partner highlighted by an earlier link is cleared along
     * with it.
     */
    private void resetSelection() {
        int color = ContextCompat.getColor(requireContext(), R.color.grey_dark);
        mMainHead.setCardBackgroundColor(color);
        mMainBody.setCardBackgroundColor(color);
        mMainRightArm.setCardBackgroundColor(color);
        mMainLeftArm.setCardBackgroundColor(color);
        mMainLeftLeg.setCardBackgroundColor(color);
        mMainRightLeg.setCardBackgroundColor(color);
        mOverlayHead.setCardBackgroundColor(color);
        mOverlayBody.setCardBackgroundColor(color);
        mOverlayLeftArm.setCardBackgroundColor(color);
        mOverlayRightArm.setCardBackgroundColor(color);
        mOverlayLeftLeg.setCardBackgroundColor(color);
        mOverlayRightLeg.setCardBackgroundColor(color);
        mConnectLeftLeg.setVisibility(View.INVISIBLE);
        mConnectRightLeg.setVisibility(View.INVISIBLE);
        mConnectLeftArm.setVisibility(View.INVISIBLE);
        mConnectRightArm.setVisibility(View.INVISIBLE);
        mConnectOverlayLeftLeg.setVisibility(View.INVISIBLE);
        mConnectOverlayRightLeg.setVisibility(View.INVISIBLE);
        mConnectOverlayLeftArm.setVisibility(View.INVISIBLE);
        mConnectOverlayRightArm.setVisibility(View.INVISIBLE);
        // SRC_IN keeps each icon's shape and replaces its colour; black marks a connector as
        // unlinked, and red, set by the connector listeners, as linked.
        int black = ContextCompat.getColor(requireContext(), R.color.black);
        mConnectLeftLeg.setColorFilter(black, PorterDuff.Mode.SRC_IN);
        mConnectRightLeg.setColorFilter(black, PorterDuff.Mode.SRC_IN);
        mConnectLeftArm.setColorFilter(black, PorterDuff.Mode.SRC_IN);
        mConnectRightArm.setColorFilter(black, PorterDuff.Mode.SRC_IN);
        mConnectOverlayLeftLeg.setColorFilter(black, PorterDuff.Mode.SRC_IN);
        mConnectOverlayRightLeg.setColorFilter(black, PorterDuff.Mode.SRC_IN);
        mConnectOverlayLeftArm.setColorFilter(black, PorterDuff.Mode.SRC_IN);
        mConnectOverlayRightArm.setColorFilter(black, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Every listener below casts getActivity() to SkinEditorNew, so this dialog must be hosted by
     * that activity.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Highlights the card for the opening part and, for limbs, shows the connector beside it.
        // Arms do not map by side name alone: ARM_RIGHT_STEVE and ARM_LEFT_ALEX both select
        // mMainLeftArm, while ARM_RIGHT_ALEX and ARM_LEFT_STEVE select mMainRightArm, matching
        // what the arm card listeners send for each mType. Legs show the opposite side's
        // connector, so LEG_RIGHT shows mConnectLeftLeg.
        switch (mParts) {
            case HEAD:
                mMainHead.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = mMainHead;
                break;
            case BODY:
                mMainBody.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = mMainBody;
                break;
            case ARM_RIGHT_ALEX:
                mMainRightArm.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = mMainRightArm;
                mConnectRightArm.setVisibility(View.VISIBLE);
                break;
            case ARM_RIGHT_STEVE:
                mMainLeftArm.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = mMainLeftArm;
                mConnectLeftArm.setVisibility(View.VISIBLE);
                break;
            case ARM_LEFT_ALEX:
                mMainLeftArm.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = mMainLeftArm;
                mConnectLeftArm.setVisibility(View.VISIBLE);
                break;
            case ARM_LEFT_STEVE:
                mMainRightArm.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = mMainRightArm;
                mConnectRightArm.setVisibility(View.VISIBLE);
                break;
            case LEG_RIGHT:
                mMainRightLeg.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = mMainRightLeg;
                mConnectLeftLeg.setVisibility(View.VISIBLE);
                break;
            case LEG_LEFT:
                mMainLeftLeg.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = mMainLeftLeg;
                mConnectRightLeg.setVisibility(View.VISIBLE);
                break;
            // The overlay cases repeat the main-layer mapping on the overlay cards and overlay
            // connectors.
            case HEAD_OVERLAY:
                mOverlayHead.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = mOverlayHead;
                break;
            case BODY_OVERLAY:
                mOverlayBody.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = mOverlayBody;
                break;
            case ARM_RIGHT_ALEX_OVERLAY:
                mOverlayRightArm.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = mOverlayRightArm;
                mConnectOverlayRightArm.setVisibility(View.VISIBLE);
                break;
            case ARM_RIGHT_STEVE_OVERLAY:
                mOverlayLeftArm.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = mOverlayLeftArm;
                mConnectOverlayLeftArm.setVisibility(View.VISIBLE);
                break;
            case ARM_LEFT_ALEX_OVERLAY:
                mOverlayLeftArm.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = mOverlayLeftArm;
                mConnectOverlayLeftArm.setVisibility(View.VISIBLE);
                break;
            case ARM_LEFT_STEVE_OVERLAY:
                mOverlayRightArm.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = mOverlayRightArm;
                mConnectOverlayRightArm.setVisibility(View.VISIBLE);
                break;
            case LEG_RIGHT_OVERLAY:
                mOverlayRightLeg.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = mOverlayRightLeg;
                mConnectOverlayLeftLeg.setVisibility(View.VISIBLE);
                break;
            case LEG_LEFT_OVERLAY:
                mOverlayLeftLeg.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = mOverlayLeftLeg;
                mConnectOverlayRightLeg.setVisibility(View.VISIBLE);
                break;
        }
        // Runs after the switch so the stored link's colours are laid over the fresh highlight; it
        // changes only tints and card colours, so a connector stays hidden unless the switch
        // showed it.
        checkCurrentConnect();

        mMainHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the already selected card does nothing, so the current link is
                // kept.
                if (mLastView == v) return;
                resetSelection();
                mMainHead.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = (MaterialCardView) v;
                ((SkinEditorNew) getActivity()).setCurrentPart(Parts.HEAD);
                // The head has no connector, so choosing it drops any limb link and shows no icon.
                mMainViewModel.setTogetherDrawing(PartsConnect.EMPTY);
            }
        });

        mMainBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLastView == v) return;
                resetSelection();
                mMainBody.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = (MaterialCardView) v;
                ((SkinEditorNew) getActivity()).setCurrentPart(Parts.BODY);
                mMainViewModel.setTogetherDrawing(PartsConnect.EMPTY);
            }
        });

        // The right-hand main arm card sends ARM_RIGHT_ALEX when mType is true and ARM_LEFT_STEVE
        // when false, the same pairing the opening switch uses to highlight this card.
        mMainRightArm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLastView == v) return;
                resetSelection();
                mMainRightArm.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = (MaterialCardView) v;
                if (mType) {
                    ((SkinEditorNew) getActivity()).setCurrentPart(Parts.ARM_RIGHT_ALEX);
                } else {
                    ((SkinEditorNew) getActivity()).setCurrentPart(Parts.ARM_LEFT_STEVE);
                }
                // Choosing another part clears the link, so a link never carries over from the
                // limb selected before.
                mMainViewModel.setTogetherDrawing(PartsConnect.EMPTY);
                // Shown after resetSelection hid it, so the connector appears again with its black,
                // unlinked tint.
                mConnectRightArm.setVisibility(View.VISIBLE);
            }
        });

        // Toggles the link between the selected right-hand card and mMainLeftArm. Either arm
        // constant counts as linked, so a link stored under the other mType value is also switched
        // off. Example with mType false and state EMPTY: the first tap stores RIGHT_ARM_TOGETHER,
        // tints the icon red and paints mMainLeftArm red; a second tap stores EMPTY, tints it
        // black and greys mMainLeftArm.
        mConnectRightArm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMainViewModel.getTogetherDrawing() == PartsConnect.RIGHT_ARM_TOGETHER || mMainViewModel.getTogetherDrawing() == PartsConnect.LEFT_ARM_ALEX_TOGETHER) {
                    mMainViewModel.setTogetherDrawing(PartsConnect.EMPTY);
                    mConnectRightArm.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                    mMainLeftArm.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_dark));
                } else {
                    mConnectRightArm.setColorFilter(ContextCompat.getColor(requireContext(), R.color.red), PorterDuff.Mode.SRC_IN);
                    mMainLeftArm.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.md_red_600));
                    if (mType) {
                        mMainViewModel.setTogetherDrawing(PartsConnect.LEFT_ARM_ALEX_TOGETHER);
                    } else {
                        mMainViewModel.setTogetherDrawing(PartsConnect.RIGHT_ARM_TOGETHER);
                    }
                }
            }
        });

        // Mirror of the right-hand card: sends ARM_LEFT_ALEX or ARM_RIGHT_STEVE by mType and shows
        // mConnectLeftArm.
        mMainLeftArm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLastView == v) return;
                resetSelection();
                mMainLeftArm.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = (MaterialCardView) v;
                if (mType) {
                    ((SkinEditorNew) getActivity()).setCurrentPart(Parts.ARM_LEFT_ALEX);
                } else {
                    ((SkinEditorNew) getActivity()).setCurrentPart(Parts.ARM_RIGHT_STEVE);
                }
                mMainViewModel.setTogetherDrawing(PartsConnect.EMPTY);
                mConnectLeftArm.setVisibility(View.VISIBLE);
            }
        });

        // Links mMainRightArm to the selected left-hand card, storing RIGHT_ARM_ALEX_TOGETHER when
        // mType is true and LEFT_ARM_TOGETHER when false; a tap while either is stored unlinks.
        mConnectLeftArm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMainViewModel.getTogetherDrawing() == PartsConnect.LEFT_ARM_TOGETHER || mMainViewModel.getTogetherDrawing() == PartsConnect.RIGHT_ARM_ALEX_TOGETHER) {
                    mMainViewModel.setTogetherDrawing(PartsConnect.EMPTY);
                    mConnectLeftArm.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                    mMainRightArm.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_dark));
                } else {
                    mConnectLeftArm.setColorFilter(ContextCompat.getColor(requireContext(), R.color.red), PorterDuff.Mode.SRC_IN);
                    mMainRightArm.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.md_red_600));
                    if (mType) {
                        mMainViewModel.setTogetherDrawing(PartsConnect.RIGHT_ARM_ALEX_TOGETHER);
                    } else {
                        mMainViewModel.setTogetherDrawing(PartsConnect.LEFT_ARM_TOGETHER);
                    }
                }
            }
        });

        // The right leg card shows the left-side connector, which links mMainLeftLeg; leg parts do
        // not depend on mType.
        mMainRightLeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLastView == v) return;
                resetSelection();
                mMainRightLeg.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = (MaterialCardView) v;
                ((SkinEditorNew) getActivity()).setCurrentPart(Parts.LEG_RIGHT);
                mMainViewModel.setTogetherDrawing(PartsConnect.EMPTY);
                mConnectLeftLeg.setVisibility(View.VISIBLE);
            }
        });

        // Only LEFT_LEG_TOGETHER counts as linked here; any other stored value, such as an arm
        // link, is replaced by LEFT_LEG_TOGETHER on tap.
        mConnectLeftLeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMainViewModel.getTogetherDrawing() == PartsConnect.LEFT_LEG_TOGETHER) {
                    mMainViewModel.setTogetherDrawing(PartsConnect.EMPTY);
                    mConnectLeftLeg.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                    mMainLeftLeg.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_dark));
                } else {
                    mConnectLeftLeg.setColorFilter(ContextCompat.getColor(requireContext(), R.color.red), PorterDuff.Mode.SRC_IN);
                    mMainLeftLeg.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.md_red_600));
                    mMainViewModel.setTogetherDrawing(PartsConnect.LEFT_LEG_TOGETHER);
                }
            }
        });

        // The left leg card pairs with mConnectRightLeg, which links mMainRightLeg.
        mMainLeftLeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLastView == v) return;
                resetSelection();
                mMainLeftLeg.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = (MaterialCardView) v;
                ((SkinEditorNew) getActivity()).setCurrentPart(Parts.LEG_LEFT);
                mMainViewModel.setTogetherDrawing(PartsConnect.EMPTY);
                mConnectRightLeg.setVisibility(View.VISIBLE);
            }
        });

        // Same toggle as the left-leg connector, using RIGHT_LEG_TOGETHER and mMainRightLeg.
        mConnectRightLeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMainViewModel.getTogetherDrawing() == PartsConnect.RIGHT_LEG_TOGETHER) {
                    mMainViewModel.setTogetherDrawing(PartsConnect.EMPTY);
                    mConnectRightLeg.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                    mMainRightLeg.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_dark));
                } else {
                    mConnectRightLeg.setColorFilter(ContextCompat.getColor(requireContext(), R.color.red), PorterDuff.Mode.SRC_IN);
                    mMainRightLeg.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.md_red_600));
                    mMainViewModel.setTogetherDrawing(PartsConnect.RIGHT_LEG_TOGETHER);
                }
            }
        });

        // Overlay cards follow the main-layer rules with the overlay Parts constants and overlay
        // connectors.
        mOverlayHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLastView == v) return;
                resetSelection();
                // mLastView is null when the dialog opened on a part with no card (Parts.EMPTY).
                if (mLastView != null) mLastView.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey_dark));
                mOverlayHead.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = (MaterialCardView) v;
                ((SkinEditorNew) getActivity()).setCurrentPart(Parts.HEAD_OVERLAY);
                mMainViewModel.setTogetherDrawing(PartsConnect.EMPTY);
            }
        });

        mOverlayBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLastView == v) return;
                resetSelection();
                if (mLastView != null) mLastView.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey_dark));
                mOverlayBody.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = (MaterialCardView) v;
                ((SkinEditorNew) getActivity()).setCurrentPart(Parts.BODY_OVERLAY);
                mMainViewModel.setTogetherDrawing(PartsConnect.EMPTY);
            }
        });

        // Here the connector is shown before the link is cleared, the reverse of the main-layer
        // order; both happen inside one click, so the end state is the same.
        mOverlayRightArm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLastView == v) return;
                resetSelection();
                mOverlayRightArm.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = (MaterialCardView) v;
                if (mType) {
                    ((SkinEditorNew) getActivity()).setCurrentPart(Parts.ARM_RIGHT_ALEX_OVERLAY);
                } else {
                    ((SkinEditorNew) getActivity()).setCurrentPart(Parts.ARM_LEFT_STEVE_OVERLAY);
                }
                mConnectOverlayRightArm.setVisibility(View.VISIBLE);
                mMainViewModel.setTogetherDrawing(PartsConnect.EMPTY);
            }
        });

        // Overlay counterpart of mConnectRightArm: links mOverlayLeftArm, storing
        // OVERLAY_LEFT_ARM_ALEX_TOGETHER or OVERLAY_RIGHT_ARM_TOGETHER by mType, and unlinks when
        // either is stored.
        mConnectOverlayRightArm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMainViewModel.getTogetherDrawing() == PartsConnect.OVERLAY_RIGHT_ARM_TOGETHER || mMainViewModel.getTogetherDrawing() == PartsConnect.OVERLAY_LEFT_ARM_ALEX_TOGETHER) {
                    mMainViewModel.setTogetherDrawing(PartsConnect.EMPTY);
                    mConnectOverlayRightArm.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                    mOverlayLeftArm.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_dark));
                } else {
                    mConnectOverlayRightArm.setColorFilter(ContextCompat.getColor(requireContext(), R.color.red), PorterDuff.Mode.SRC_IN);
                    mOverlayLeftArm.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.md_red_600));
                    if (mType) {
                        mMainViewModel.setTogetherDrawing(PartsConnect.OVERLAY_LEFT_ARM_ALEX_TOGETHER);
                    } else {
                        mMainViewModel.setTogetherDrawing(PartsConnect.OVERLAY_RIGHT_ARM_TOGETHER);
                    }
                }
            }
        });

        // Sends ARM_LEFT_ALEX_OVERLAY or ARM_RIGHT_STEVE_OVERLAY, the constants the overlay switch
        // cases use to highlight this card.
        mOverlayLeftArm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLastView == v) return;
                resetSelection();
                mOverlayLeftArm.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = (MaterialCardView) v;
                if (mType) {
                    ((SkinEditorNew) getActivity()).setCurrentPart(Parts.ARM_LEFT_ALEX_OVERLAY);
                } else {
                    ((SkinEditorNew) getActivity()).setCurrentPart(Parts.ARM_RIGHT_STEVE_OVERLAY);
                }
                mConnectOverlayLeftArm.setVisibility(View.VISIBLE);
                mMainViewModel.setTogetherDrawing(PartsConnect.EMPTY);
            }
        });

        // Links mOverlayRightArm; unlinks when either OVERLAY_LEFT_ARM_TOGETHER or
        // OVERLAY_RIGHT_ARM_ALEX_TOGETHER is stored.
        mConnectOverlayLeftArm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMainViewModel.getTogetherDrawing() == PartsConnect.OVERLAY_LEFT_ARM_TOGETHER || mMainViewModel.getTogetherDrawing() == PartsConnect.OVERLAY_RIGHT_ARM_ALEX_TOGETHER) {
                    mMainViewModel.setTogetherDrawing(PartsConnect.EMPTY);
                    mConnectOverlayLeftArm.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                    mOverlayRightArm.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_dark));
                } else {
                    mConnectOverlayLeftArm.setColorFilter(ContextCompat.getColor(requireContext(), R.color.red), PorterDuff.Mode.SRC_IN);
                    mOverlayRightArm.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.md_red_600));
                    if (mType) {
                        mMainViewModel.setTogetherDrawing(PartsConnect.OVERLAY_RIGHT_ARM_ALEX_TOGETHER);
                    } else {
                        mMainViewModel.setTogetherDrawing(PartsConnect.OVERLAY_LEFT_ARM_TOGETHER);
                    }
                }
            }
        });

        // The right overlay leg shows mConnectOverlayLeftLeg, which links mOverlayLeftLeg.
        mOverlayRightLeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLastView == v) return;
                resetSelection();
                mOverlayRightLeg.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = (MaterialCardView) v;
                ((SkinEditorNew) getActivity()).setCurrentPart(Parts.LEG_RIGHT_OVERLAY);
                mConnectOverlayLeftLeg.setVisibility(View.VISIBLE);
                mMainViewModel.setTogetherDrawing(PartsConnect.EMPTY);
            }
        });

        // Only OVERLAY_LEFT_LEG_TOGETHER counts as linked; a stored main-layer leg link is not
        // recognised here, so a tap replaces it.
        mConnectOverlayLeftLeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMainViewModel.getTogetherDrawing() == PartsConnect.OVERLAY_LEFT_LEG_TOGETHER) {
                    mMainViewModel.setTogetherDrawing(PartsConnect.EMPTY);
                    mConnectOverlayLeftLeg.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                    mOverlayLeftLeg.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_dark));
                } else {
                    mConnectOverlayLeftLeg.setColorFilter(ContextCompat.getColor(requireContext(), R.color.red), PorterDuff.Mode.SRC_IN);
                    mOverlayLeftLeg.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.md_red_600));
                    mMainViewModel.setTogetherDrawing(PartsConnect.OVERLAY_LEFT_LEG_TOGETHER);
                }
            }
        });

        // The left overlay leg pairs with mConnectOverlayRightLeg, which links mOverlayRightLeg.
        mOverlayLeftLeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLastView == v) return;
                resetSelection();
                mOverlayLeftLeg.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_red_600));
                mLastView = (MaterialCardView) v;
                ((SkinEditorNew) getActivity()).setCurrentPart(Parts.LEG_LEFT_OVERLAY);
                mConnectOverlayRightLeg.setVisibility(View.VISIBLE);
                mMainViewModel.setTogetherDrawing(PartsConnect.EMPTY);
            }
        });

        // Same toggle on the overlay layer, using OVERLAY_RIGHT_LEG_TOGETHER and mOverlayRightLeg.
        mConnectOverlayRightLeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMainViewModel.getTogetherDrawing() == PartsConnect.OVERLAY_RIGHT_LEG_TOGETHER) {
                    mMainViewModel.setTogetherDrawing(PartsConnect.EMPTY);
                    mConnectOverlayRightLeg.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                    mOverlayRightLeg.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_dark));
                } else {
                    mConnectOverlayRightLeg.setColorFilter(ContextCompat.getColor(requireContext(), R.color.red), PorterDuff.Mode.SRC_IN);
                    mOverlayRightLeg.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.md_red_600));
                    mMainViewModel.setTogetherDrawing(PartsConnect.OVERLAY_RIGHT_LEG_TOGETHER);
                }
            }
        });

        // Runs disableChooseTypeHelper and checkShowConnectFunction, then cancels; cancel() goes
        // through onCancel, so on this path checkShowConnectFunction runs a second time and the ad
        // refresh in onCancel happens too.
        mButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkinEditorNew activity = (SkinEditorNew) requireActivity();
                activity.disableChooseTypeHelper();
                activity.checkShowConnectFunction();
                getDialog().cancel();
            }
        });
    }

    /**
     * Re-applies the link stored in the view model: the connector that owns the link turns red and
     * its partner card is highlighted, with the same pairings the connector listeners use. The
     * conditions name different constants, so a stored value matches at most one block; EMPTY
     * matches none and leaves the colours from resetSelection and the switch.
     */
    private void checkCurrentConnect() {
        if (mMainViewModel.getTogetherDrawing() == PartsConnect.OVERLAY_RIGHT_LEG_TOGETHER) {
            mConnectOverlayRightLeg.setColorFilter(ContextCompat.getColor(requireContext(), R.color.red), PorterDuff.Mode.SRC_IN);
            mOverlayRightLeg.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.md_red_600));
        }
        if (mMainViewModel.getTogetherDrawing() == PartsConnect.OVERLAY_LEFT_LEG_TOGETHER) {
            mConnectOverlayLeftLeg.setColorFilter(ContextCompat.getColor(requireContext(), R.color.red), PorterDuff.Mode.SRC_IN);
            mOverlayLeftLeg.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.md_red_600));
        }
        // Both the ALEX and the plain constants are checked because which one was stored depended
        // on mType when the link was made, and this opening may have been given a different type.
        if (mMainViewModel.getTogetherDrawing() == PartsConnect.OVERLAY_LEFT_ARM_TOGETHER || mMainViewModel.getTogetherDrawing() == PartsConnect.OVERLAY_RIGHT_ARM_ALEX_TOGETHER) {
            mConnectOverlayLeftArm.setColorFilter(ContextCompat.getColor(requireContext(), R.color.red), PorterDuff.Mode.SRC_IN);
            mOverlayRightArm.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.md_red_600));
        }
        if (mMainViewModel.getTogetherDrawing() == PartsConnect.OVERLAY_RIGHT_ARM_TOGETHER || mMainViewModel.getTogetherDrawing() == PartsConnect.OVERLAY_LEFT_ARM_ALEX_TOGETHER) {
            mConnectOverlayRightArm.setColorFilter(ContextCompat.getColor(requireContext(), R.color.red), PorterDuff.Mode.SRC_IN);
            mOverlayLeftArm.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.md_red_600));
        }
        if (mMainViewModel.getTogetherDrawing() == PartsConnect.RIGHT_LEG_TOGETHER) {
            mConnectRightLeg.setColorFilter(ContextCompat.getColor(requireContext(), R.color.red), PorterDuff.Mode.SRC_IN);
            mMainRightLeg.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.md_red_600));
        }
        if (mMainViewModel.getTogetherDrawing() == PartsConnect.LEFT_LEG_TOGETHER) {
            mConnectLeftLeg.setColorFilter(ContextCompat.getColor(requireContext(), R.color.red), PorterDuff.Mode.SRC_IN);
            mMainLeftLeg.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.md_red_600));
        }
        // Example: a stored RIGHT_ARM_ALEX_TOGETHER tints mConnectLeftArm red and highlights
        // mMainRightArm, the same state the left-arm connector produced when it made that link.
        if (mMainViewModel.getTogetherDrawing() == PartsConnect.LEFT_ARM_TOGETHER || mMainViewModel.getTogetherDrawing() == PartsConnect.RIGHT_ARM_ALEX_TOGETHER) {
            mConnectLeftArm.setColorFilter(ContextCompat.getColor(requireContext(), R.color.red), PorterDuff.Mode.SRC_IN);
            mMainRightArm.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.md_red_600));
        }
        if (mMainViewModel.getTogetherDrawing() == PartsConnect.RIGHT_ARM_TOGETHER || mMainViewModel.getTogetherDrawing() == PartsConnect.LEFT_ARM_ALEX_TOGETHER) {
            mConnectRightArm.setColorFilter(ContextCompat.getColor(requireContext(), R.color.red), PorterDuff.Mode.SRC_IN);
            mMainLeftArm.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.md_red_600));
        }
    }
}
