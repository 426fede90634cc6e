/*
 * Shows one stored skin in a bottom sheet, with a rotating 3D preview and a row of actions for it.
 * newInstance puts the database id and list position into the arguments. onCreate loads the
 * matching row through the DAO, and onCreateView fills in the name, model type and date, sets up
 * the GL preview and starts a handler loop that turns the model. Each tap goes through onClick,
 * which writes changes through the DAO and posts EventBus events carrying the stored list
 * position. The rotation angle lives in one field that the loop, the renderer and saved instance
 * state all share.
 */
package com.norlavik.skineditorforminecraftpe.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.SkinEditorNew;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyAds;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyDeleteItems;
import com.norlavik.skineditorforminecraftpe.eventbus.RefreshPositionMySkins;
import com.norlavik.skineditorforminecraftpe.managers.CacheImages;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.MinecraftSkinRenderer;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.MinecraftUtils;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinGLSurfaceView;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinRender;
import com.norlavik.skineditorforminecraftpe.model.modelSkins2;
import com.norlavik.skineditorforminecraftpe.model.modelSkins2Dao;
import com.norlavik.skineditorforminecraftpe.utils.Base64Util;
import com.norlavik.skineditorforminecraftpe.utils.DownloadBitmapToGallery;
import com.norlavik.skineditorforminecraftpe.utils.MakeSkinPack;
import com.norlavik.skineditorforminecraftpe.utils.RequestPermission;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Every action listener is this fragment itself, so all taps on the action rows arrive in the
 * single onClick below and are told apart by view id.
 */
public class CardSkinMySkinsItems extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Argument keys; newInstance writes them and onCreate reads them back, so both must use the
     * same constants.
     */
    private static final String SKIN_POSITION = "skin_position";
    private static final String SKIN_ID = "skin_id";
    private SkinGLSurfaceView mGLSurfaceView;
    private TextView mName, mType;
    private MinecraftSkinRenderer mRenderer;
    /**
     * Current Y rotation of the preview in degrees, starting at -30; it is restored from and saved
     * to the instance state under the key "degress".
     */
    private float degrees = -30f;
    private Handler mRotateHandler = new Handler();
    /**
     * Each run adds 0.5 degrees and reposts itself after 5 ms. Steps of 0.5 are exact in float, so
     * from -30 the angle reaches exactly 360 after 780 steps and wraps to 0. The loop ends on the
     * first run after the fragment is no longer added.
     */
    private Runnable mRotateRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                degrees += 0.5;
                if (degrees == 360.0f) degrees = 0;
                mRenderer.setYRotate(degrees);
                mRotateHandler.postDelayed(this, 5);
            }
        }
    };
    private modelSkins2 mSkin;
    /**
     * mPosition is only forwarded in events so a list can find its item; mId selects the database
     * row.
     */
    private int mPosition, mId;
    private modelSkins2Dao mSkinDao;
    private NestedScrollView mNestedScroll;
    private BottomSheetBehavior bottomSheetBehavior;
    private CacheImages mCacheImages;

    /**
     * Creates the sheet for one skin; onCreate depends on these arguments, so creating the
     * fragment without this method leaves getArguments null there.
     */
    public static CardSkinMySkinsItems newInstance(int newIdSkin, int position) {
        CardSkinMySkinsItems fragment = new CardSkinMySkinsItems();
        Bundle args = new Bundle();
        args.putInt(SKIN_ID, newIdSkin);
        args.putInt(SKIN_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Pans the sheet window above the soft keyboard instead of resizing it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before onCreateDialog builds the dialog, for the custom
        // theme to apply.
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.ItemsSkinOptionsFragment);
        mSkinDao = MyApp.getDaoSession().getModelSkins2Dao();
        mPosition = getArguments().getInt(SKIN_POSITION);
        mId = getArguments().getInt(SKIN_ID);
        // The id must match a stored row. Every later step reads mSkin without a null check.
        mSkin = mSkinDao.queryBuilder().where(modelSkins2Dao.Properties.Id.eq(mId)).unique();
        mCacheImages = new CacheImages(MyApp.getAppContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.card_items_my_skins, container, false);
        // Restores the angle after recreation so the preview resumes where it stopped; the key
        // must match the one in onSaveInstanceState.
        if (savedInstanceState != null) {
            degrees = savedInstanceState.getFloat("degress");
        }



        // The bottom sheet container exists only once the dialog is shown, so its behavior is
        // fetched in the show callback rather than here.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;

                View bottomSheetInternal = sheetDialog.findViewById(R.id.design_bottom_sheet);
                bottomSheetBehavior=BottomSheetBehavior.from(bottomSheetInternal);

                // open fully expanded and never stop at the collapsed state
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.setSkipCollapsed(true);
            }
        });

        mGLSurfaceView = view.findViewById(R.id.imageHead_card);
        mNestedScroll = view.findViewById(R.id.nested_my_skins);
        mName = view.findViewById(R.id.skinName_card);
        mType = view.findViewById(R.id.skinType_card);

        mNestedScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });

        view.findViewById(R.id.textCard_edit).setOnClickListener(this);
        view.findViewById(R.id.textCard_rename).setOnClickListener(this);
        view.findViewById(R.id.textCard_convert).setOnClickListener(this);
        view.findViewById(R.id.textCard_full).setOnClickListener(this);
        view.findViewById(R.id.textCard_install).setOnClickListener(this);
        view.findViewById(R.id.textCard_download).setOnClickListener(this);
        view.findViewById(R.id.textCard_delete).setOnClickListener(this);

        // The stored type flag is true for the Alex model and false for Steve; the same flag picks
        // the model in the renderer below.
        mType.setText((mSkin.getType()) ? "Alex" : "Steve");
        mName.setText(mSkin.getName());

        // The renderer starts with a raw placeholder texture, which updateTexture replaces with
        // the decoded skin image a few lines down.
        mRenderer = new MinecraftSkinRenderer(getContext(), R.raw.nullchar, mSkin.getType());
        // Requests 8 bits per color and alpha channel, a 16-bit depth buffer and no stencil.
        // Together with the RGBA_8888 surface and drawing on top, this gives the preview an alpha
        // channel over the sheet.
        mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        mGLSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        mGLSurfaceView.setZOrderOnTop(true);
        mGLSurfaceView.setRenderer(mRenderer, getResources().getDisplayMetrics().density);
        mRenderer.updateTexture(Base64Util.decodeBase64WithoutSubString(mSkin.getB64()));
        mRenderer.setYRotate(degrees);

        // Returning true consumes every touch on the preview, so the model can't be dragged and
        // these touches are not handled elsewhere.
        mGLSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                return true;
            }
        });

        ((TextView) view.findViewById(R.id.skinType_date)).setText(mSkin.getLastUpdate());


        // Starts the rotation loop; the first step runs on the next pass of the main looper.
        mRotateHandler.post(mRotateRunnable);
        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the angle under the same misspelled key that onCreateView reads.
        outState.putFloat("degress", degrees);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();

    }
    /**
     * Branches are independent ifs. Whatever was tapped, the sheet is dismissed at the end, even
     * while a confirm dialog is still open. Those dialogs' callbacks keep using mSkin and
     * mSkinDao.
     */
    @Override
    public void onClick(View v) {
        // Opens the editor with the skin re-encoded after SkinRender.checkSameParts, plus its
        // type, DAO key, name and icon hash, so the editor can write back to the same row.
        if (v.getId() == R.id.textCard_edit) {
            Intent intent = new Intent(getActivity(), SkinEditorNew.class);
            Bitmap skinEdit = SkinRender.checkSameParts(Base64Util.decodeBase64WithoutSubString(mSkin.getB64()));

            // Only a 64 by 64 result is passed on; any other size, such as 64 by 32, shows the
            // error toast and opens nothing.
            if (skinEdit.getHeight() == 64 && skinEdit.getWidth() == 64) {
                intent.putExtra("base64_skin", Base64Util.encodeBase64(skinEdit));
                intent.putExtra("type_of_skins", mSkin.getType());
                intent.putExtra("id_of_current_edit_skin", mSkinDao.getKey(mSkin));
                intent.putExtra("name_of_skin", mSkin.getName());
                intent.putExtra("hash_icon", mSkin.getHashIcon());

                intent.putExtra("show_ads_on_start", true);
                startActivity(intent);


            } else
                Toast.makeText(getActivity(), R.string.alert_error, Toast.LENGTH_SHORT).show();

        }
        if (v.getId() == R.id.textCard_rename) {
            // The current name is captured once so the dialog message keeps showing it while the
            // user types.
            final String oldName = mSkin.getName();

            final AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
            final EditText edittext = new EditText(getContext());
            edittext.setSingleLine(true);
            alert.setTitle(getString(R.string.rename_skin));
            alert.setMessage(getString(R.string.current_name) + ": " + oldName);
            alert.setView(edittext);

            alert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Empty input only shows a centered error toast and changes nothing; the
                    // dialog still closes because it is the positive button.
                    if (edittext.getText().toString().length() < 1) {
                        Toast loadToast = Toast.makeText(alert.getContext(), alert.getContext().getString(R.string.alert_error), Toast.LENGTH_SHORT);
                        loadToast.setGravity(Gravity.CENTER, 0, 0);
                        loadToast.show();
                    } else {
                        String nameNew = edittext.getText().toString();
                        mSkin.setName(nameNew);
                        mSkinDao.update(mSkin);
                        // Posted as sticky, so EventBus keeps the last such event and also
                        // delivers it to subscribers that register after this sheet is gone.
                        EventBus.getDefault().postSticky(new RefreshPositionMySkins(mPosition));
                    }
                }
            });

            alert.setNegativeButton(getString(R.string.cancel_options), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                }
            });

            alert.show();
        }
        // Adds the full-size view to the parent's fragment manager without a container.
        // commitAllowingStateLoss still commits if the state was already saved.
        if (v.getId() == R.id.textCard_full) {
            FragmentTransaction ft1 = getParentFragmentManager().beginTransaction();
            ft1.add(FullMoreSkinFragment.newInstance(mSkin.getB64(), false, mSkin.getType()), "skin12");
            ft1.commitAllowingStateLoss();


        }
        if (v.getId() == R.id.textCard_convert) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // The title names the type the skin will become, which is the opposite of its current
            // flag.
            String newTypeOfSkins = (mSkin.getType()) ? "Steve" : "Alex";

            builder.setTitle(getString(R.string.convert_to) + " " + newTypeOfSkins)
                    .setMessage(R.string.convert_message).setIcon(R.drawable.ic_repeat_black_24dp)
                    .setCancelable(false)
                    .setPositiveButton(R.string.edit_yes,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // Flips the model type. The disk-cached icon under the old
                                    // hash is removed and the hash is set to the literal string
                                    // "null" before the row is saved. The refresh event here is a
                                    // plain post, not sticky.
                                    if (mSkin.getType()) {
                                        mSkin.setType(false);
                                    } else
                                        mSkin.setType(true);
                                    mCacheImages.deleteBitmapFromDiskCache(mSkin.getHashIcon());
                                    mSkin.setHashIcon("null");
                                    mSkinDao.update(mSkin);
                                    EventBus.getDefault().post(new RefreshPositionMySkins(mPosition));
                                }
                            }).setNegativeButton(R.string.edit_no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
        if (v.getId() == R.id.textCard_download) {
            // From API 33 the notification permission is checked, on older versions write access
            // to external storage. Each only triggers a request when not already granted, and the
            // download below runs in the same tap either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
               if ( ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS)!= PackageManager.PERMISSION_GRANTED) {
                   RequestPermission.setPostNotificationPermission(requireActivity());
               }
            }else {
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    RequestPermission.setWriteExternalPermission(requireActivity());
                }
            }
            EventBus.getDefault().post(new NotifyAds(1));
            // The timestamp pattern goes down to milliseconds, and Locale.US keeps the digits
            // Western whatever the device locale; the string is handed to the download together
            // with the skin name.
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US);
            String s = simpleDateFormat.format(new Date());
            DownloadBitmapToGallery.startDownload(mSkin.getName(), requireActivity(), Base64Util.decodeBase64WithoutSubString(mSkin.getB64()), s, mSkin.getType());
            Toast.makeText(requireContext(), R.string.download_skin, Toast.LENGTH_SHORT).show();
        }
        if (v.getId() == R.id.textCard_install) {
            // The shared job flag makes a second tap do nothing while a pack job is marked as
            // running. Minecraft is closed before the pack is built from the stored Base64 image
            // under a fixed pack name and the skin id.
            if (!MakeSkinPack.isJobDoing()) {
                MakeSkinPack.setJobDoing();

                MinecraftUtils.killMinecraft(getActivity());

                Toast.makeText(getContext(), R.string.collect_pack, Toast.LENGTH_SHORT).show();
                MakeSkinPack.makePackB64("Skins Editor(Example)", String.valueOf(mSkin.getId()), MyApp.getAppContext(), mSkin.getB64());
                EventBus.getDefault().post(new NotifyAds(1));
            }

        }

        if (v.getId() == R.id.textCard_delete) {
            new AlertDialog.Builder(getContext()).setMessage(R.string.delete_skins).setTitle(mSkin.getName())
                    .setPositiveButton(R.string.edit_yes,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // The cached icon is removed before the row is deleted. The
                                    // event carries both the list position and the removed object,
                                    // so a listener can drop the item without querying the
                                    // database.
                                    mCacheImages.deleteBitmapFromDiskCache(mSkin.getHashIcon());
                                    mSkinDao.delete(mSkin);
                                    EventBus.getDefault().post(new NotifyDeleteItems(mPosition, mSkin));
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(R.string.edit_no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            }).show();
        }

        // Runs after whichever branch matched, so even the edit branch closes the sheet right
        // after starting the editor.
        dismiss();
    }

}
