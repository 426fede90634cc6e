/*
 * Runs a bottom-sheet dialog for searching skins. A submitted query is lower-cased, throttled, and
 * passed to SearchViewModel. That view model's LiveData streams feed the results grid, the count
 * that drives the empty state and a one-time toast, and the popular-query chips. Scrolling to the
 * last loaded item requests the next page and shows a progress footer until new items arrive.
 * Sheet callbacks drive the header's expand and collapse animations, tracked by the shared
 * mExpanded flag. That flag, the current query and the toast flag survive recreation through the
 * saved-state bundle.
 */
package com.norlavik.skineditorforminecraftpe.fragments.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyShowAdsInMainActivity;
import com.norlavik.skineditorforminecraftpe.utils.ColorUtils;
import com.norlavik.skineditorforminecraftpe.utils.GetScreenXY;
import com.norlavik.skineditorforminecraftpe.utils.RecyclerViewFastScroller;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SearchFragment extends BottomSheetDialogFragment {

    /**
     * Duration in milliseconds shared by every expand and collapse animation: corner radius,
     * MotionLayout transition, constraint move, fades and status-bar colour.
     */
    private static final long ANIM_TIME = 600L;

    private RelativeLayout mTitleLayout;

    private ConstraintLayout mSearchConstraint;

    private RecyclerView mRecyclerView;

    private AppCompatImageButton mArrowBack;

    private SearchView mSearchView;
    private AppCompatAutoCompleteTextView mSearchText;

    private BottomSheetBehavior bottomSheetBehavior;

    private GradientDrawable drawable;

    /**
     * True while the header shows its expanded look; it is saved and restored so a recreated sheet
     * can apply that look instantly.
     */
    private boolean mExpanded;

    private ContentLoadingProgressBar mLoader;

    private MotionLayout mInnerLayout;

    /**
     * Top corner radius of the header in pixels, read in onCreate; the corner animations run
     * between it and 0.
     */
    private float toRadius;

    private int mColor;

    private int mDarkColor;

    private AppCompatTextView mEmptyTextView;
    private AppCompatImageView mEmptyImageView;

    private GridLayoutManager mLayoutManager;

    private SearchAdapter mAdapter;

    private MaterialCardView mSearchViewContainer;

    private SearchLoaderAdapter mLoadedAdapter;

    private LinearLayoutCompat mShadowLayout;

    private SearchViewModel mSearchViewModel;

    private ChipGroup mChipGroup;

    /**
     * Total result count from the last positive count emission; the scroll listener compares it
     * with the list size to decide whether more pages exist.
     */
    private int mSearchCount;

    /**
     * Lower-cased text of the last submitted query; it starts empty so the equals check in
     * onQueryTextSubmit never meets null on a first run.
     */
    private String mCurrentQuery = "";

    /**
     * Time in milliseconds of the last accepted search, read by availableUpdate to throttle
     * submissions.
     */
    private long mCheckFlood = 0;

    /**
     * Set once the result toast has been shown for the current query and cleared on each new
     * submit, so repeated count emissions do not toast again or jump the list back to the top.
     */
    private boolean mNeedShowMessage;

    /**
     * The keys written here must match those read back in onCreateView. The cast holds because
     * GridLayoutManager extends LinearLayoutManager.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("show", mNeedShowMessage);
        outState.putBoolean("state", mExpanded);
        outState.putString("query", mCurrentQuery);
        outState.putInt("pos", ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the dialog style before the dialog exists. The radius is cached here because both
        // the layout code and the animators read it.
        setStyle(STYLE_NO_TITLE, R.style.ContainerMoreSkins);
        toRadius = getResources().getDimension(R.dimen.corner_radios_top);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Posts a NotifyShowAdsInMainActivity event to the default EventBus only when the sheet is
        // cancelled, for example by back or an outside tap; closing through dismiss() does not
        // call onCancel.
        EventBus.getDefault().post(new NotifyShowAdsInMainActivity(1));
    }

    private float convertDpToPixel(float dp) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.search_fragment, container, false);
        // Restores the flags and query written by onSaveInstanceState before any view setup that
        // depends on them.
        if (savedInstanceState != null) {
            mExpanded = savedInstanceState.getBoolean("state");
            mCurrentQuery = savedInstanceState.getString("query");
            mNeedShowMessage = savedInstanceState.getBoolean("show");
        }
        /*
          Инициализируем вьюхи
         */
        mColor = ContextCompat.getColor(requireContext(), R.color.accent);
        mSearchConstraint = root.findViewById(R.id.search_view_constraint);
        mInnerLayout = root.findViewById(R.id.motion);
        mTitleLayout = root.findViewById(R.id.titile_layout);
        mShadowLayout = root.findViewById(R.id.shadow_tops_skins);
        mArrowBack = root.findViewById(R.id.my_skins_arrow_back);
        mSearchViewContainer = root.findViewById(R.id.material_card_view_container_search);
        mSearchView = root.findViewById(R.id.search_view_skins);
        mRecyclerView = root.findViewById(R.id.recyclve_tops);
        mLoader = root.findViewById(R.id.main_loader_top);
        mEmptyImageView = root.findViewById(R.id.search_skins_imageview);
        mEmptyTextView = root.findViewById(R.id.search_skins_textview);
        mChipGroup = root.findViewById(R.id.search_chip_group);


        // Tints the empty-state image with the accent colour; SRC_ATOP keeps the drawable's alpha
        // shape.
        mEmptyImageView.getDrawable().setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);
        mEmptyTextView.setTextColor(mColor);
        // A colour 0.2 darker than the accent; it becomes the status-bar colour while the sheet is
        // expanded.
        mDarkColor = ColorUtils.darken(mColor, 0.2);
        mSearchViewContainer.setStrokeColor(Color.WHITE);

        // The query hint is the upper-cased search string wrapped in a span that draws it at a
        // fixed size.
        final String s = getString(R.string.search).toUpperCase();
        final SpannableString spannableString = new SpannableString(s);
        final int textSize = (int) getResources().getDimension(R.dimen.search_hint_size);
        spannableString.setSpan(new ReplacementSpan() {
            @Override
            public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
                // Reports zero width, so layout reserves no horizontal space for the hint and
                // draw() paints it from x.
                return 0;
            }

            @Override
            public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
                paint.setTextSize(textSize);
                // Draws the text at the search_hint_size dimension, raised by a tenth of it using
                // integer division; for a 40 px size the baseline moves up 4 px.
                canvas.drawText(text, start, end, x, y - (textSize / 10), paint);
            }
        }, 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        mSearchView.setQueryHint(spannableString);

        mSearchText = mSearchView.findViewById(R.id.search_src_text);
        if (mSearchText != null) {
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Checks every inserted character against letters, digits, space and the
                    // listed symbols.
                    for (int i = start; i < end; i++) {
                        if (!Character.isLetterOrDigit(source.charAt(i)) &&
                                !String.valueOf(source.charAt(i)).equals(" ") &&
                                !String.valueOf(source.charAt(i)).equals("_") &&
                                !String.valueOf(source.charAt(i)).equals("#") &&
                                !String.valueOf(source.charAt(i)).equals("&") &&
                                !String.valueOf(source.charAt(i)).equals("$") &&
                                !String.valueOf(source.charAt(i)).equals("?") &&
                                !String.valueOf(source.charAt(i)).equals("*") &&
                                !String.valueOf(source.charAt(i)).equals(")") &&
                                !String.valueOf(source.charAt(i)).equals("(") &&
                                !String.valueOf(source.charAt(i)).equals("+") &&
                                !String.valueOf(source.charAt(i)).equals("-") &&
                                !String.valueOf(source.charAt(i)).equals(".")) {
                            // A single disallowed character rejects the whole inserted chunk;
                            // pasting "ab!c" inserts nothing.
                            return "";
                        }
                    }
                    // Null tells the framework to accept the source text unchanged.
                    return null;
                }
            };
            // The character filter runs first, then the length filter caps the field at 30
            // characters.
            mSearchText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(30)});
        }

        mLoader.getIndeterminateDrawable().setColorFilter(mColor, PorterDuff.Mode.MULTIPLY);
        // Raises the loader above its siblings; the fast scroller is later set to 1000 so it stays
        // above the loader.
        ViewCompat.setZ(mLoader, 999f);
        mLoader.invalidate();

        // Keeps the header background so the corner animations can change its radii; setting its
        // colour here tints the whole title bar.
        drawable = (GradientDrawable) mTitleLayout.getBackground();
        drawable.setColor(mColor);
        // Puts the restored query back in the field without submitting it, so recreation starts no
        // new search.
        if (mCurrentQuery != null) {
            mSearchView.setQuery(mCurrentQuery, false);
        }

        RecyclerViewFastScroller recyclerViewFastScroller = root.findViewById(R.id.fast_scroller);

        // Four grid columns in landscape and two otherwise.
        final int spans = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 4 : 2;
        mLayoutManager = new GridLayoutManager(getContext(), spans) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                int first = findFirstVisibleItemPosition();
                // Adjusts the fast scroller only when the list is at its top or empty; at other
                // positions its visibility stays as it was.
                switch (first) {
                    case 0:
                        int last = findLastVisibleItemPosition();
                        int visibleCount = last - first + 1;
                        // Shows the scroller only if results do not all fit on screen. With items
                        // 0 to 5 visible, visibleCount is 6, so 20 results show it and 6 hide it.
                        // mAdapter counts search results only, without the loader footer.
                        recyclerViewFastScroller.setVisibility(mAdapter.getItemCount() > visibleCount ?
                                View.VISIBLE : View.GONE);
                        break;

                    // -1 means no item is laid out, as with an empty list, so the scroller is
                    // hidden.
                    case -1:
                        recyclerViewFastScroller.setVisibility(View.GONE);
                        break;
                }
            }
        };
        mRecyclerView.setLayoutManager(mLayoutManager);

        recyclerViewFastScroller.setRecyclerView(mRecyclerView);

        recyclerViewFastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller,
                R.id.fastscroller_bubble, R.id.fastscroller_handle, mColor);

        recyclerViewFastScroller.setActions(new RecyclerViewFastScroller.BubbleTextGetter() {

            @Override
            public String getTextToShowInBubble(int pos) {
                // The bubble shows a 1-based position; position 0 appears as "1".
                return String.valueOf(pos + 1);
            }

            @Override
            public void whenActionStart() {
                // Calls MyApp.onPicassoHolderLocker while a fast-scroll drag is in progress.
                MyApp.onPicassoHolderLocker();
            }

            @Override
            public void whenActionEnd() {
                // At drag end, if the lock is still set, it is released and every item is rebound.
                if (MyApp.getPicassoHolderLocker()) {
                    MyApp.offPicassoHolderLocker();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // The empty state starts visible until the first count emission hides it.
        showEmpty();
        mAdapter = new SearchAdapter(getActivity());
        mLoadedAdapter = new SearchLoaderAdapter();
        // The loader adapter comes second, so its progress items always sit after the results at
        // the end of the list.
        ConcatAdapter concatAdapter = new ConcatAdapter(mAdapter, mLoadedAdapter);

        mRecyclerView.setAdapter(concatAdapter);

        // Pages in more results when the user scrolls to the last loaded item.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging is skipped until a positive count has arrived.
                if (mSearchCount > 0) {
                    int adapterItemsCount = recyclerView.getLayoutManager().getItemCount();
                    // The layout manager's count includes loader footer items, so while the footer
                    // shows, this differs from mSearchCount.
                    boolean endAvailable = mSearchCount != adapterItemsCount;

                    int lastPos = mLayoutManager.findLastVisibleItemPosition();
                    // The next page is requested only when the last visible position equals
                    // offsetSearch - 1 from the view model.
                    int adapterPosToLoad = mSearchViewModel.offsetSearch - 1;

                    boolean isLast = lastPos == adapterPosToLoad;

                    // The isLoading check stops repeated scroll events from queuing extra requests
                    // until clearVisibleLoad runs on the next result.
                    if (endAvailable && isLast && !mLoadedAdapter.isLoading()) {
                        // The request waits 100 ms, and isAdded skips it if the fragment has been
                        // detached in the meantime.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded()) {
                                    mSearchViewModel.searchSkinsNext(mCurrentQuery);
                                }
                            }
                        }, 100);

                        // Posting moves the adapter change out of the scroll callback, because
                        // RecyclerView rejects adapter notifications made during one.
                        mRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                mLoadedAdapter.setVisibleLoad();
                            }
                        });

                    }
                }
            }
        });

        // Runs once after the first layout, when the dialog's bottom-sheet view can be found, then
        // removes itself.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                // The peek height is two thirds of the screen height; a 1920 px screen peeks at
                // 1280 px.
                bottomSheetBehavior.setPeekHeight((int) (GetScreenXY.getHeight(getActivity()) / 1.5));

                bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // mExpanded ensures each expand or collapse animation runs once per
                        // change, not on every callback.
                        if (newState == BottomSheetBehavior.STATE_EXPANDED && !mExpanded) {
                            expandTopView();
                            mExpanded = true;
                        }

                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss();
                        }

                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        // Collapses once the sheet slides below 88 percent of its range while
                        // expanded; the flag stops this from repeating on later slide events.
                        if (slideOffset < 0.88 && mExpanded) {
                            collapseTopView();
                            mExpanded = false;
                        }
                    }
                });
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The navigation bar takes the accent colour on every creation, whatever the sheet state.
        getDialog().getWindow().setNavigationBarColor(mColor);

        // On a restored expanded sheet, the expanded look is applied at once with no animation.
        if (mExpanded) {
            drawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            mArrowBack.setAlpha(1.0f);
            mShadowLayout.setAlpha(1.0f);
            mArrowBack.setEnabled(true);
            getDialog().getWindow().setStatusBarColor(mDarkColor);

            // A zero transition duration makes transitionToEnd jump straight to the end state.
            mInnerLayout.setTransitionDuration(0);
            mInnerLayout.transitionToEnd();

            // Anchors the empty image to the bottom and sets its top margin to search_view_height,
            // as expandTopView does.
            int emptyPadd = (int) getResources().getDimension(R.dimen.search_view_height);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mSearchConstraint);
            constraintSet.clear(mEmptyImageView.getId(), ConstraintSet.TOP);
            constraintSet.connect(mEmptyImageView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.connect(mEmptyImageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, emptyPadd);
            constraintSet.applyTo(mSearchConstraint);

        } else {
            // The search field is opened and focused only on first creation, not after recreation.
            if (savedInstanceState == null) {
                mSearchView.onActionViewExpanded();
                mSearchView.requestFocus();
            }
            // Corner radii go in pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the top corners are rounded.
            drawable.setCornerRadii(new float[]{toRadius, toRadius, toRadius, toRadius, 0, 0, 0, 0});
        }


        mArrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        ViewCompat.setZ(recyclerViewFastScroller, 1000f);
        recyclerViewFastScroller.invalidate();

        // Starts a search on submit; typing alone does nothing.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String queryUser) {
                if (!TextUtils.isEmpty(queryUser)) {
                    // Submitting the current query again only hides the keyboard, because queries
                    // are compared in lower case.
                    if (mCurrentQuery.equals(queryUser.toLowerCase())) {
                        mSearchView.clearFocus();
                    } else {
                        // A new query within 1500 ms of the last accepted one is refused with a
                        // toast instead.
                        if (availableUpdate()) {
                            // Clears the old results and the toast flag before the request, so the
                            // next count emission can toast and scroll to the top.
                            mAdapter.setItems(null);
                            mNeedShowMessage = false;
                            mCheckFlood = System.currentTimeMillis();
                            hideEmpty();
                            mCurrentQuery = queryUser.toLowerCase();
                            mLoader.setVisibility(View.VISIBLE);
                            mSearchViewModel.doSearch(mCurrentQuery);
                            mSearchView.clearFocus();
                        } else {
                            Toast.makeText(getContext(), R.string.try_later_extra, Toast.LENGTH_SHORT).show();
                        }
                    }

                }
                // Returning true marks the submit as handled.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }
        });
        // The view model is scoped to this fragment and initialised before its LiveData is
        // observed.
        mSearchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        mSearchViewModel.init();

        // Adds one chip per popular query; a tap on a chip submits it through onQueryTextSubmit.
        mSearchViewModel.getTopQueries().observe(this, new Observer<ArrayList<SearchTopQuery>>() {
            @Override
            public void onChanged(ArrayList<SearchTopQuery> list) {
                if (list != null) {
                    for (SearchTopQuery query : list) {
                        mChipGroup.addView(addChip(query.queries.toLowerCase()));
                    }
                }
            }
        });

        // Each result list replaces the adapter items and removes the loading footer.
        mSearchViewModel.getSearchItems().observe(this, new Observer<ArrayList<SearchQuery>>() {
            @Override
            public void onChanged(ArrayList<SearchQuery> searchQueries) {
                mAdapter.setItems(searchQueries);
                mLoadedAdapter.clearVisibleLoad();
            }
        });

        // Drives the loader, empty state and toast from the count emission.
        mSearchViewModel.getCountItems().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    return;
                }
                // -1 means a search is running: the empty state hides and the loader shows, and
                // the early return keeps the loader visible.
                if (integer == -1) {
                    hideEmpty();
                    mLoader.setVisibility(View.VISIBLE);
                    return;
                } else if (integer == 0) {
                    // Zero results show the empty state, clear the list and show the not-found
                    // toast once.
                    showEmpty();
                    mAdapter.setItems(null);
                    showToast(getString(R.string.not_found_search));
                    mLoadedAdapter.clearVisibleLoad();
                } else {
                    hideEmpty();
                    mLoadedAdapter.clearVisibleLoad();
                    // A positive count is stored for paging, and the list scrolls to the top only
                    // if this query's toast has not been shown yet.
                    mSearchCount = integer;
                    long l = mSearchCount;
                    if (!mNeedShowMessage) {
                        mRecyclerView.scrollToPosition(0);
                    }

                    // For a Russian locale the message picks a plural suffix for the count; other
                    // locales use one fixed format.
                    if (Locale.getDefault().getLanguage().equals("ru")) {
                        String founded = getString(R.string.found_search);
                        String fin;
                        // Russian plural forms. Counts whose last two digits are 11 to 14 use the
                        // "ов" suffix. Other counts go by their last digit: 1 uses found_search_2
                        // with no suffix, 2 to 4 use "а", and the rest use "ов". So 12 and 112 get
                        // "ов", 21 gets the singular form and 104 gets "а".
                        if (l % 100 >= 11 && l % 100 <= 14) {
                            fin = "ов";
                        } else {
                            long m = l % 10;
                            if (m == 1) {
                                founded = getString(R.string.found_search_2);
                                fin = "";
                            } else if (m >= 2 && m <= 4) {
                                fin = "а";
                            } else {
                                fin = "ов";
                            }
                        }
                        founded += " " + String.valueOf(mSearchCount) + " " + getString(R.string.skins_card_title) + fin;
                        showToast(founded);
                    } else {
                        showToast(getString(R.string.found_search) + " " + String.valueOf(mSearchCount) + " " + getString(R.string.skins_card_title));
                    }

                }

                // Reached for zero and positive counts, so the loader hides once a search ends.
                mLoader.setVisibility(View.INVISIBLE);
            }
        });
        return root;
    }

    /**
     * Shows at most one toast per submitted query, since the flag is cleared only in
     * onQueryTextSubmit.
     */
    private void showToast(String message) {
        if (!mNeedShowMessage) {
            mNeedShowMessage = true;
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    private void hideEmpty() {
        mEmptyImageView.setVisibility(View.INVISIBLE);
        mEmptyTextView.setVisibility(View.INVISIBLE);
    }

    private void showEmpty() {
        mEmptyImageView.setVisibility(View.VISIBLE);
        mEmptyTextView.setVisibility(View.VISIBLE);
    }


    /**
     * Reverses expandTopView: rounds the top corners, moves the empty image to a fixed top
     * margin, fades out the shadow and arrow, and fades the status bar to transparent, all over
     * ANIM_TIME.
     */
    private void collapseTopView() {
        // Grows the top corners from 0 to toRadius; isAdded skips updates once the fragment is
        // detached, since the animator can outlive it.
        ValueAnimator anim = ValueAnimator.ofFloat(0, toRadius);
        anim.setDuration(ANIM_TIME).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (isAdded()) {
                    float animatedValue = (float) valueAnimator.getAnimatedValue();
                    drawable.setCornerRadii(new float[]{animatedValue, animatedValue, animatedValue, animatedValue, 0, 0, 0, 0});
                }
            }
        });
        anim.start();

        mInnerLayout.setTransitionDuration((int) ANIM_TIME);
        // Plays the MotionLayout transition back to its start state over ANIM_TIME.
        mInnerLayout.transitionToStart();

        // Unlike the expanded layout, the empty image keeps only a top margin of
        // size_of_search_empty and no bottom constraint.
        int emptyPadd = (int) getResources().getDimension(R.dimen.size_of_search_empty);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mSearchConstraint);
        constraintSet.clear(mEmptyImageView.getId(), ConstraintSet.TOP);
        constraintSet.clear(mEmptyImageView.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(mEmptyImageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, emptyPadd);

        AutoTransition transitionSet = new AutoTransition();
        transitionSet.setDuration(ANIM_TIME);
        transitionSet.setInterpolator(new DecelerateInterpolator());

        // The delayed transition begins before the new constraints are applied, so the move to
        // them is animated.
        TransitionManager.beginDelayedTransition(mSearchConstraint, transitionSet);
        constraintSet.applyTo(mSearchConstraint);

        mShadowLayout.animate().alpha(0f).setDuration(ANIM_TIME);
        // The arrow is disabled only after its fade-out ends, and only while the fragment is still
        // added.
        mArrowBack.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isAdded()) {
                    mArrowBack.setEnabled(false);
                }
            }
        }).alpha(0f).setDuration(ANIM_TIME);

        // Fades the status bar from the dark accent to transparent, with the same isAdded check on
        // each frame.
        int startColor = mDarkColor;
        int endColor = ContextCompat.getColor(getContext(), android.R.color.transparent);

        ValueAnimator bgAnim = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        bgAnim.setDuration(ANIM_TIME);
        bgAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isAdded()) {
                    getDialog().getWindow().setStatusBarColor((Integer) animation.getAnimatedValue());
                }
            }
        });

        bgAnim.start();
    }

    /**
     * Moves the header into its expanded look over ANIM_TIME, mirroring collapseTopView. It
     * squares the top corners, plays the MotionLayout transition to its end, anchors the empty
     * image to the bottom with a search_view_height top margin, and fades in the shadow and back
     * arrow. The arrow is enabled when its fade ends, and the status bar fades from transparent to
     * the dark accent. Every animator checks isAdded before touching views or the dialog window.
     */
    private void expandTopView() {
        ValueAnimator anim = ValueAnimator.ofFloat(toRadius, 0f);
        anim.setDuration(ANIM_TIME).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (isAdded()) {
                    float animatedValue = (float) valueAnimator.getAnimatedValue();
                    drawable.setCornerRadii(new float[]{animatedValue, animatedValue, animatedValue, animatedValue, 0, 0, 0, 0});
                }
            }
        });
        anim.start();

        mInnerLayout.setTransitionDuration((int) ANIM_TIME);
        mInnerLayout.transitionToEnd();

        int emptyPadd = (int) getResources().getDimension(R.dimen.search_view_height);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mSearchConstraint);
        constraintSet.clear(mEmptyImageView.getId(), ConstraintSet.TOP);
        constraintSet.connect(mEmptyImageView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(mEmptyImageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, emptyPadd);

        AutoTransition transitionSet = new AutoTransition();
        transitionSet.setDuration(ANIM_TIME);
        transitionSet.setInterpolator(new DecelerateInterpolator());

        // Here the constraints are applied before beginDelayedTransition is called.
        constraintSet.applyTo(mSearchConstraint);
        TransitionManager.beginDelayedTransition(mSearchConstraint, transitionSet);

        mShadowLayout.animate().alpha(1f).setDuration(ANIM_TIME);
        mArrowBack.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isAdded()) {
                    mArrowBack.setEnabled(true);
                }
            }
        }).alpha(1.0f).setDuration(ANIM_TIME);

        // The status bar fades from transparent to the dark accent colour.
        int startColor = ContextCompat.getColor(getContext(), android.R.color.transparent);
        int endColor = mDarkColor;

        ValueAnimator bgAnim = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        bgAnim.setDuration(ANIM_TIME);
        bgAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isAdded()) {
                    getDialog().getWindow().setStatusBarColor((Integer) animation.getAnimatedValue());
                }
            }
        });

        bgAnim.start();
    }

    private int resolveColor(int attr) {

        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    /**
     * Builds a chip labelled with the query and stores the same text as its tag. A tap reads the
     * tag and submits it as a search.
     */
    private Chip addChip(String query) {
        Chip chip = new Chip(requireContext());
        chip.setText(query);
        chip.setTag(query);
        chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_chip)));
        chip.setCloseIconVisible(false);
        chip.setTextColor(mColor);
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchView.setQuery(view.getTag().toString(), true);
            }
        });
        return chip;
    }

    /**
     * True once more than 1500 ms have passed since mCheckFlood. A submit 1000 ms after an
     * accepted one is refused, and one at 2000 ms is accepted.
     */
    private boolean availableUpdate() {
        return System.currentTimeMillis() - mCheckFlood > 1500;
    }


    /**
     * Footer adapter after the results that holds either zero or two progress items. Without a
     * span-size lookup each item takes one column, so two items fill one row of the two-column
     * grid.
     */
    private static class SearchLoaderAdapter extends RecyclerView.Adapter<SearchLoaderAdapter.ItemViewHolder> {

        public static class ItemViewHolder extends RecyclerView.ViewHolder {
            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        /**
         * Item count and loading flag in one: 0 when idle, 2 while a next page loads.
         */
        private int mItem = 0;

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.search_progress_bar, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return mItem;
        }

        /**
         * Shows the footer and marks a page as loading; the scroll listener calls it through
         * post().
         */
        public void setVisibleLoad() {
            mItem = 2;
            notifyDataSetChanged();
        }

        /**
         * True only while the two footer items are shown.
         */
        public boolean isLoading() {
            return mItem == 2;
        }

        /**
         * Hides the footer; it runs on every result list and on every non-negative count emission.
         */
        public void clearVisibleLoad() {
            mItem = 0;
            notifyDataSetChanged();
        }
    }

}
