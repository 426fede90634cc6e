/*
 * Shows a bottom sheet dialog with a grid of downloadable skins, fed by MoreSkinsViewModel through
 * two LiveData streams: a total count that sizes the adapter and hides the spinner, and chunks of
 * items keyed by position. Scrolling and fast-scroller drags turn visible positions into chunk
 * numbers and ask the view model to load them, while the MyApp Picasso holder lock stops
 * scroll-driven loading during a fast-scroller drag. When the sheet reaches the expanded state,
 * the rounded header animates into a toolbar with back and search buttons, and sliding back down
 * reverses it. mExpanded records which form is shown, survives recreation through the saved
 * bundle, and gates the animations so each runs once per change of state.
 */
package com.norlavik.skineditorforminecraftpe.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.adapters.MoreSkinsAdapter;
import com.norlavik.skineditorforminecraftpe.fragments.search.SearchFragment;
import com.norlavik.skineditorforminecraftpe.network.SkinsData;
import com.norlavik.skineditorforminecraftpe.utils.GetScreenXY;
import com.norlavik.skineditorforminecraftpe.utils.PicassoSkins;
import com.norlavik.skineditorforminecraftpe.utils.RecyclerViewFastScroller;
import com.norlavik.skineditorforminecraftpe.utils.ShowOnMarket;
import com.norlavik.skineditorforminecraftpe.viewmodels.MoreSkinsViewModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.HashMap;
import java.util.List;

/**
 * Keeps view references in fields because the observers, scroll callbacks, layout listener and
 * animators created in onCreateView all reach them later.
 */
public class ContainerMoreSkins extends BottomSheetDialogFragment {

    /**
     * Duration in milliseconds shared by every animator and transition in collapseTopView and
     * expandTopView, so the corner, height, fade and status bar changes start and end together.
     */
    private static final long ANIM_TIME = 600;
    private ConstraintLayout mInnerLayout;
    private AppCompatImageButton mArrowBack;
    private AppCompatImageButton mSearch;
    private RecyclerView mRecyclerView;
    private RelativeLayout mRelativeTop;
    private View mRootView;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    /**
     * Assigned only inside the first global layout pass, because the design_bottom_sheet container
     * is looked up from the dialog at that point; it stays null until then.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private TextView mName, mProvided;
    private LinearLayoutCompat mShadowLayout;
    /**
     * True while the header is in toolbar form; written to the bundle under the key "state" and
     * read back in onCreate.
     */
    private boolean mExpanded;
    /**
     * Mutated header background, so corner radius and colour changes apply to this view alone
     * rather than to every drawable sharing the same resource state.
     */
    private GradientDrawable drawable;
    private MoreSkinsAdapter mAdapter;
    private MoreSkinsViewModel mMainViewModel;
    /**
     * Blocks a second collapse or expand from starting; it is reset inside the corner animator's
     * update listener, so it only blocks calls made before that animator delivers a frame.
     */
    private boolean mAnimating;

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Runs when the dialog is cancelled, for example by the back key or a tap outside;
        // dismiss() called from the back arrow or the hidden state does not pass through onCancel,
        // so the Picasso cache is cleared only on this path.
        PicassoSkins.clearCache();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than onCreateView.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.ContainerMoreSkins);
        if (savedInstanceState != null) {
            // Restores the header form so onCreateView can rebuild the toolbar directly instead of
            // waiting for the sheet to report STATE_EXPANDED again.
            mExpanded = savedInstanceState.getBoolean("state");
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.container_more_skins, container, false);
        mRelativeTop = mRootView.findViewById(R.id.nameofchoose);
        mInnerLayout = mRootView.findViewById(R.id.helper_constraint_my_skins);
        mArrowBack = mRootView.findViewById(R.id.my_skins_arrow_back);
        mSearch = mRootView.findViewById(R.id.my_skins_sort);
        mName = mRootView.findViewById(R.id.nameBackground);
        mProvided = mRootView.findViewById(R.id.provided_by);

        // The cast relies on the header background being a GradientDrawable; the primary colour is
        // set on the mutated copy.
        drawable = (GradientDrawable) mRelativeTop.getBackground().mutate();
        drawable.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

        // Both buttons stay disabled while the header is rounded; expandTopView enables them only
        // when their fade-in ends, and the restore block below enables them at once.
        mArrowBack.setEnabled(false);
        mSearch.setEnabled(false);

        mShadowLayout = mRootView.findViewById(R.id.shadow_more_skins);
        mRecyclerView = mRootView.findViewById(R.id.recycle_container_more);

        // Picks 4 grid columns in landscape and 2 in portrait; the value feeds the
        // GridLayoutManager created further down.
        int columns;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 4;
        } else {
            columns = 2;
        }

        mAdapter = new MoreSkinsAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // The view model is scoped to this fragment, so loaded chunks are kept across recreation
        // of the fragment's view.
        mMainViewModel = new ViewModelProvider(this).get(MoreSkinsViewModel.class);
        mMainViewModel.init();

        // The count arriving means the first response is in: the loading spinner is removed and
        // the adapter learns how many slots the grid has.
        mMainViewModel.getSkinsCount().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer i) {
                mRootView.findViewById(R.id.progress_loading_skins).setVisibility(View.GONE);
                mAdapter.setCountSkins(i);
            }
        });
        mMainViewModel.getItems().observe(this, new Observer<Pair<Integer, HashMap<Integer, List<SkinsData>>>>() {
            @Override
            public void onChanged(Pair<Integer, HashMap<Integer, List<SkinsData>>> l) {
                // A pair whose first value is -1 carries nothing to add and is ignored; otherwise
                // the key and the chunk map go to the adapter.
                if (l.first != -1) {
                    mAdapter.addItems(l.first, l.second);
                }
            }
        });

        // Loads data as the user scrolls: a downward scroll (dy > 0) requests the chunk of the
        // last visible item, any other scroll requests the chunk of the first visible item; both
        // branches do nothing while the fast-scroller lock is on.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0 && !MyApp.getPicassoHolderLocker()) {
                    int lastVisibleItemPosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // -1 means no item is laid out yet, so there is no position to turn into a
                    // chunk.
                    if (lastVisibleItemPosition >= 0) {
                        int chunk = MoreSkinsViewModel.toChunk(lastVisibleItemPosition);
                        // Only chunks above 0 are requested from scrolling; chunk 0 is never asked
                        // for here.
                        if (chunk > 0) {
                            mMainViewModel.loadNextSkins(chunk);
                        }
                    }
                } else if (!MyApp.getPicassoHolderLocker()){
                    int firstVisibleItemPosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition >= 0) {
                        int chunk = MoreSkinsViewModel.toChunk(firstVisibleItemPosition);
                        if (chunk > 0) {
                            mMainViewModel.loadNextSkins(chunk);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        mProvided.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store listing for the package named in this string through
                // ShowOnMarket.
                ShowOnMarket.show(getContext(), "com.norlavik.worldofskins");
            }
        });

        // Restores the expanded toolbar form without animation after recreation. It sets the same
        // end values that expandTopView animates to, so both paths must be kept in step.
        if (mExpanded) {
            // Eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left; all zero gives square corners.
            drawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            mArrowBack.setAlpha(1.f);
            mSearch.setAlpha(1.f);
            mShadowLayout.setAlpha(1.f);
            mArrowBack.setEnabled(true);
            mSearch.setEnabled(true);
            // The dialog already exists here because DialogFragment builds it before inflating the
            // content view.
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            int actionBarSize = resolveAttr(R.attr.actionBarSize);
            ViewGroup.LayoutParams layoutParams = mRelativeTop.getLayoutParams();
            // If resolveAttr returns -1 the height becomes -1, which LayoutParams treats as
            // MATCH_PARENT.
            layoutParams.height = actionBarSize;
            mRelativeTop.setLayoutParams(layoutParams);
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning copies the current constraints so only the title and provided_by anchors
            // change: both move beside the back arrow with a dp_16 margin and the title sits above
            // provided_by.
            constraintSet.clone(mInnerLayout);
            int dimension = (int) getResources().getDimension(R.dimen.dp_16);

            constraintSet.clear(mName.getId(), ConstraintSet.LEFT);
            constraintSet.clear(mName.getId(), ConstraintSet.RIGHT);
            constraintSet.connect(mName.getId(), ConstraintSet.LEFT, mArrowBack.getId(), ConstraintSet.RIGHT, dimension);
            constraintSet.connect(mName.getId(), ConstraintSet.BOTTOM, mProvided.getId(), ConstraintSet.TOP);
            constraintSet.clear(mProvided.getId(), ConstraintSet.LEFT);
            constraintSet.clear(mProvided.getId(), ConstraintSet.RIGHT);
            constraintSet.connect(mProvided.getId(), ConstraintSet.LEFT, mArrowBack.getId(), ConstraintSet.RIGHT, dimension);
            constraintSet.applyTo(mInnerLayout);
            mProvided.setAlpha(1);
        }

        mArrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through dismiss(), which skips onCancel and therefore the Picasso cache
                // clear.
                dismiss();
            }
        });

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment byTag = getChildFragmentManager().findFragmentByTag("search_fragment");
                // The tag lookup stops repeated taps from stacking several search fragments; the
                // fragment is added without a container id, and commitAllowingStateLoss lets the
                // tap go through even after state has been saved.
                if (byTag == null) {
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    byTag = new SearchFragment();
                    fragmentTransaction.add(byTag, "search_fragment");
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        });

        final RecyclerViewFastScroller fastScroller = mRootView.findViewById(R.id.fast_scroller);

        // One-shot listener: it removes itself first so the setup below runs once, on the first
        // layout pass after the dialog has attached its bottom sheet; the reference is kept so
        // onDestroyView can remove it if it never ran.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FrameLayout bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

                // Peek height is two thirds of the screen height from GetScreenXY; a reported
                // height of 1920 gives a peek of 1280 px.
                bottomSheetBehavior.setPeekHeight((int) (GetScreenXY.getHeight(getActivity()) / 1.5));
                // Keeps the system gesture inset applied to the sheet instead of ignoring it.
                bottomSheetBehavior.setGestureInsetBottomIgnored(false);
                bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            // mExpanded guards against restarting the expand animation when
                            // STATE_EXPANDED is reported again without an intervening collapse.
                            if (!mExpanded) {
                                expandTopView();
                                mExpanded = true;
                            }
                        }
                        // A sheet dragged fully down closes the dialog.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        // Below 0.88 the sheet counts as leaving the expanded state. mExpanded
                        // makes the collapse animation run once per expand rather than on every
                        // slide frame.
                        if (slideOffset < 0.88) {
                            if (mExpanded) {
                                // With slideOffset at 1 when expanded, a drag reading 0.9 then
                                // 0.85 collapses on the 0.85 frame; the next frame at 0.7 does
                                // nothing because mExpanded is now false.
                                collapseTopView();
                                mExpanded = false;
                            }
                        }
                    }
                });
            }
        });

        // Binds the fast scroller to this grid and gives it the bubble layout, the bubble and
        // handle ids, and the accent colour.
        fastScroller.setRecyclerView(mRecyclerView);
        fastScroller.setViewsToUse(
                R.layout.recycler_view_fast_scroller__fast_scroller,
                R.id.fastscroller_bubble,
                R.id.fastscroller_handle,
                ContextCompat.getColor(getContext(), R.color.accent));

        // Layout manager with the column count picked above; it also decides whether the fast
        // scroller is shown after each layout pass.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columns) {

            @Override
            public void onScrollStateChanged(int state) {
                super.onScrollStateChanged(state);
            }

            @Override
            public void onLayoutCompleted(@NonNull RecyclerView.State state) {
                super.onLayoutCompleted(state);
                // Visibility is decided only for two cases: -1 (nothing laid out) hides the
                // scroller, and 0 (grid at the top) shows it only when the adapter holds more
                // items than fit on screen; any other first position leaves the visibility
                // unchanged.
                int firstVisIndex = findFirstVisibleItemPosition();
                switch (firstVisIndex) {
                    case -1:
                        fastScroller.setVisibility(View.GONE);
                        break;
                    case 0:
                        // Example: first visible 0 and last visible 5 gives 6 items on screen; an
                        // adapter with 6 items hides the scroller, one with 40 shows it.
                        int onScreenItems = findLastVisibleItemPosition() - firstVisIndex + 1;
                        int totalItemsInAdapter = mAdapter.getItemCount();
                        fastScroller.setVisibility(
                                totalItemsInAdapter > onScreenItems
                                        ? View.VISIBLE
                                        : View.GONE
                        );
                        break;
                }
            }
        });

        fastScroller.setActions(new RecyclerViewFastScroller.BubbleTextGetter() {
            @Override
            public String getTextToShowInBubble(int pos) {
                // The bubble shows the raw adapter position during a drag.
                return String.valueOf(pos);
            }

            @Override
            public void whenActionStart() {
                // Turns the lock on at drag start so onScrolled requests nothing while the list
                // jumps.
                MyApp.onPicassoHolderLocker();
            }

            @Override
            public void whenActionEnd() {
                // At drag end the chunks under the viewport are requested once: a single chunk
                // when the first and last visible items share one, otherwise the last visible
                // chunk, then resetLoadSkins, then the first visible chunk, in that order.
                if (MyApp.getPicassoHolderLocker()) {
                    int lastPosition = ((GridLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    int firstPosition = ((GridLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    int lastVisibleChunk = MoreSkinsViewModel.toChunk(lastPosition);
                    int firstVisibleChunk = MoreSkinsViewModel.toChunk(firstPosition);
                    if (lastVisibleChunk == firstVisibleChunk) {
                        mMainViewModel.loadNextSkins(lastVisibleChunk);
                    } else {
                        mMainViewModel.loadNextSkins(lastVisibleChunk);
                        mMainViewModel.resetLoadSkins();
                        mMainViewModel.loadNextSkins(firstVisibleChunk);
                    }
                    // The lock is released before the full rebind so that rebinding and later
                    // scroll events see it off; notifyDataSetChanged rebinds every visible holder.
                    MyApp.offPicassoHolderLocker();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Removes the layout listener in case it has not run yet when the view goes away.
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        super.onDestroyView();
    }

    /**
     * Turns the toolbar back into the rounded header: corners grow to corner_radios_top, the title
     * and provided_by recentre on the parent, the panel grows from action bar height to
     * height_of_panel_my_skins, buttons, text and shadow fade out, and the status bar fades from
     * dark primary to transparent.
     */
    private void collapseTopView() {
        if (!mAnimating) {
            mAnimating = true;

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, getResources().getDimension(R.dimen.corner_radios_top));
            valueAnimator.setDuration(ANIM_TIME).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Update listeners keep firing for up to ANIM_TIME after a dismiss; the
                    // isAdded check skips work once the fragment is no longer attached.
                    if (isAdded()) {
                        float val = (float) animation.getAnimatedValue();
                        // Only the top-left and top-right corners get the animated radius; the
                        // bottom corners stay square.
                        drawable.setCornerRadii(new float[]{val, val, val, val, 0, 0, 0, 0});
                        mAnimating = false;
                    }
                }
            });
            valueAnimator.start();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mInnerLayout);
            constraintSet.clear(mName.getId(), ConstraintSet.LEFT);
            constraintSet.clear(mName.getId(), ConstraintSet.RIGHT);
            // The title is cleared and then tied to all four parent sides, which centres it in the
            // inner layout; provided_by is recentred only horizontally.
            constraintSet.clear(mName.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(mName.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            constraintSet.connect(mName.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            constraintSet.connect(mName.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.connect(mName.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.clear(mProvided.getId(), ConstraintSet.LEFT);
            constraintSet.clear(mProvided.getId(), ConstraintSet.RIGHT);
            constraintSet.connect(mProvided.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            constraintSet.connect(mProvided.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

            AutoTransition a = new AutoTransition();
            a.setDuration(ANIM_TIME);
            // beginDelayedTransition must come before applyTo so the transition captures the old
            // positions and animates to the new constraints instead of jumping.
            TransitionManager.beginDelayedTransition(mInnerLayout, a);
            constraintSet.applyTo(mInnerLayout);

            int actionBarSize = resolveAttr(R.attr.actionBarSize);
            int hei = (int) getResources().getDimension(R.dimen.height_of_panel_my_skins);
            // ofInt yields Integer values, so each frame is set as a whole-pixel height, running
            // from the action bar size up to the panel height.
            ValueAnimator va = ValueAnimator.ofInt(actionBarSize, hei);
            va.setDuration(ANIM_TIME).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (isAdded()) {
                        Integer value = (Integer) animation.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = mRelativeTop.getLayoutParams();
                        layoutParams.height = value;
                        mRelativeTop.setLayoutParams(layoutParams);
                    }
                }
            });
            va.start();

            // A listener set on a view's animate() stays attached for later animations of that
            // view; collapse and expand each set their own, so the enable or disable step follows
            // whichever ran last.
            mArrowBack.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (isAdded()) {
                        // The back arrow is disabled only once it has faded out completely.
                        mArrowBack.setEnabled(false);
                    }
                }
            }).alpha(0.f).setDuration(ANIM_TIME);

            mSearch.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (isAdded()) {
                        mSearch.setEnabled(false);
                    }
                }
            }).alpha(0.f).setDuration(ANIM_TIME);

            mProvided.animate().alpha(0.f).setDuration(ANIM_TIME);
            mShadowLayout.animate().alpha(0.f).setDuration(ANIM_TIME);

            int color = ContextCompat.getColor(getContext(), android.R.color.transparent);
            int darkColor = ContextCompat.getColor(getContext(), R.color.colorPrimaryDark);
            // ArgbEvaluator blends each channel, alpha included, so the status bar fades from the
            // dark primary colour to fully transparent.
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), darkColor, color);
            colorAnimation.setDuration(ANIM_TIME);
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (isAdded()) {
                        getDialog().getWindow().setStatusBarColor((int) animator.getAnimatedValue());
                    }
                }
            });
            colorAnimation.start();
        }
    }

    /**
     * Mirror of collapseTopView. The corners square off, the title moves beside the back arrow
     * above provided_by, the panel shrinks to the action bar size, the buttons and text fade in,
     * and the status bar fades to the dark primary color.
     */
    private void expandTopView() {
        if (!mAnimating) {
            mAnimating = true;

            // Corner radius shrinks from corner_radios_top to 0 over ANIM_TIME.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(getResources().getDimension(R.dimen.corner_radios_top), 0);
            valueAnimator.setDuration(ANIM_TIME).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (isAdded()) {
                        float val = (float) animation.getAnimatedValue();
                        drawable.setCornerRadii(new float[]{val, val, val, val, 0, 0, 0, 0});
                        mAnimating = false;
                    }
                }
            });
            valueAnimator.start();
            // These title and provided_by anchors are the same ones the restore block in
            // onCreateView applies, so the animated and restored toolbars end in one layout.
            int dimension = (int) getResources().getDimension(R.dimen.dp_16);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mInnerLayout);
            constraintSet.clear(mName.getId(), ConstraintSet.LEFT);
            constraintSet.clear(mName.getId(), ConstraintSet.RIGHT);
            constraintSet.connect(mName.getId(), ConstraintSet.LEFT, mArrowBack.getId(), ConstraintSet.RIGHT, dimension);
            constraintSet.connect(mName.getId(), ConstraintSet.BOTTOM, mProvided.getId(), ConstraintSet.TOP);
            constraintSet.clear(mProvided.getId(), ConstraintSet.LEFT);
            constraintSet.clear(mProvided.getId(), ConstraintSet.RIGHT);
            constraintSet.connect(mProvided.getId(), ConstraintSet.LEFT, mArrowBack.getId(), ConstraintSet.RIGHT, dimension);

            AutoTransition a = new AutoTransition();
            a.setDuration(ANIM_TIME);
            // Only the expand transition decelerates; the collapse transition keeps the
            // AutoTransition default interpolator.
            a.setInterpolator(new DecelerateInterpolator());
            TransitionManager.beginDelayedTransition(mInnerLayout, a);
            constraintSet.applyTo(mInnerLayout);
            mProvided.animate().alpha(1.f).setDuration(ANIM_TIME);

            int actionBarSize = resolveAttr(R.attr.actionBarSize);
            int hei = (int) getResources().getDimension(R.dimen.height_of_panel_my_skins);
            // Height shrinks from height_of_panel_my_skins down to the action bar size.
            ValueAnimator va = ValueAnimator.ofInt(hei, actionBarSize);
            va.setDuration(ANIM_TIME).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (isAdded()) {
                        Integer value = (Integer) animation.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = mRelativeTop.getLayoutParams();
                        layoutParams.height = value;
                        mRelativeTop.setLayoutParams(layoutParams);
                    }
                }
            });
            va.start();

            mArrowBack.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (isAdded()) {
                        // Enabled only after the fade-in finishes, which ends the disabled state
                        // set in onCreateView.
                        mArrowBack.setEnabled(true);
                    }
                }
            }).alpha(1.f).setDuration(ANIM_TIME);

            mSearch.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (isAdded()) {
                        mSearch.setEnabled(true);
                    }
                }
            }).alpha(1.f).setDuration(ANIM_TIME);

            mShadowLayout.animate().alpha(1.f).setDuration(ANIM_TIME);

            int color = ContextCompat.getColor(getContext(), android.R.color.transparent);
            int darkColor = ContextCompat.getColor(getContext(), R.color.colorPrimaryDark);
            // Status bar goes from transparent to the dark primary colour, the reverse of
            // collapseTopView.
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), color, darkColor);
            colorAnimation.setDuration(ANIM_TIME);
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (isAdded()) {
                        getDialog().getWindow().setStatusBarColor((int) animator.getAnimatedValue());
                    }
                }
            });
            colorAnimation.start();
        }
    }

    /**
     * Reads one dimension attribute, such as actionBarSize, from the activity theme and returns it
     * in pixels, or -1 when the attribute has no dimension; the TypedArray is recycled before
     * returning.
     */
    private int resolveAttr(int attr) {
        TypedValue tv = new TypedValue();
        int[] attrs = new int[]{attr};
        TypedArray a = getActivity().getTheme().obtainStyledAttributes(tv.resourceId, attrs);
        int size = a.getDimensionPixelSize(0, -1);
        a.recycle();
        return size;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the header form under "state" so onCreate can restore it after recreation.
        outState.putBoolean("state", mExpanded);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
