/*
 * onCreate unpacks the arguments and may replace them with the row that the activity-scoped
 * CubeViewModel already knows about. onCreateView asks that model for the previews and observes
 * them. The two cards toggle mSaveAsNew, and save() writes the row and the icon and records the
 * row in the model. Because the model belongs to the activity, its row id and preview LiveData are
 * shared with the editor, and onDestroyView asks it to clear both previews when the dialog's view
 * goes away.
 */
package com.norlavik.skineditorforminecraftpe.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifySavedItems;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyWhenMakeSomeNoise;
import com.norlavik.skineditorforminecraftpe.managers.CacheImages;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinRender;
import com.norlavik.skineditorforminecraftpe.model.modelSkins2;
import com.norlavik.skineditorforminecraftpe.model.modelSkins2Dao;
import com.norlavik.skineditorforminecraftpe.utils.Base64Util;
import com.norlavik.skineditorforminecraftpe.utils.DownloadBitmapToGallery;
import com.norlavik.skineditorforminecraftpe.utils.GeneratorHashIcon;
import com.norlavik.skineditorforminecraftpe.viewmodels.CubeViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * The editor's save dialog: names the skin and stores it in My skins with its icon, either as a
 * new skin or over the saved skin being edited (shown only when there is one). The two cards show
 * the previews CubeViewModel renders: the skin as it is now and the stored one.
 */
public class SaveAdvancedEdit extends AppCompatDialogFragment {
    /**
     * The skin passed in; both save and download use it unchanged.
     */
    private String mBase64;
    private boolean mType;
    /**
     * -1 means there is no saved row yet. onCreate may replace it with the model's row id.
     */
    private int mId;
    private String mName;
    private String mHash;
    /** True stores a new skin, false writes over the saved skin mId. */
    private boolean mSaveAsNew;
    private CubeViewModel mMainViewModel;
    private AppCompatEditText mNameEdit;
    private MaterialCardView mCardNew;
    private MaterialCardView mCardOld;
    private ImageView mPreviewNew;
    private ImageView mPreviewOld;
    private ContentLoadingProgressBar mLoaderNew;
    private ProgressBar mLoaderOld;

    public SaveAdvancedEdit() {
    }

    /**
     * base64 is the skin to store (raw base64 PNG), type true for Alex, id the saved skin being
     * edited or -1, name and hash its name and icon key.
     */
    public static SaveAdvancedEdit newInstance(String base64, boolean type, int id, String name, String hash) {
        SaveAdvancedEdit dialog = new SaveAdvancedEdit();
        Bundle bundle = new Bundle();
        bundle.putString("base64", base64);
        bundle.putBoolean("type", type);
        bundle.putInt("id", id);
        bundle.putString("name", name);
        bundle.putString("hash", hash);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.RateDialog);
        mBase64 = getArguments().getString("base64");
        mType = getArguments().getBoolean("type");
        mId = getArguments().getInt("id");
        mName = getArguments().getString("name");
        mHash = getArguments().getString("hash");
        // Scoped to the activity, so this is the same model instance the editor uses.
        mMainViewModel = new ViewModelProvider(requireActivity()).get(CubeViewModel.class);
        // An autosave may have stored the skin since the editor opened: keep to that row.
        if (mId == -1 && mMainViewModel.getMId() != -1) {
            mId = mMainViewModel.getMId();
            mName = mMainViewModel.getNameOfSkin();
            mHash = mMainViewModel.getHashIcon();
        }
        // The default choice is to overwrite when a row exists and to save as new otherwise; the
        // cards can change it.
        mSaveAsNew = mId == -1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.save_advanced_in_edit, container, false);
        mNameEdit = view.findViewById(R.id.advanced_name_edit);
        mCardNew = view.findViewById(R.id.advanced_card_new);
        mCardOld = view.findViewById(R.id.advanced_card_old);
        mPreviewNew = view.findViewById(R.id.advanced_preview_new);
        // The old preview is looked up by its tag, not by id.
        mPreviewOld = view.findViewWithTag("preview_old");
        mLoaderNew = view.findViewById(R.id.advanced_loader_new);
        mLoaderOld = view.findViewById(R.id.advanced_load_elements);
        ImageButton close = view.findViewById(R.id.advanced_close);
        MaterialButton save = view.findViewById(R.id.advanced_button_save);
        MaterialButton download = view.findViewById(R.id.advanced_button_download);

        // A null name leaves the field as the layout defines it.
        if (mName != null) mNameEdit.setText(mName);

        mMainViewModel.getPreviewSavedSkin().observe(getViewLifecycleOwner(), new Observer<Bitmap>() {
            @Override
            public void onChanged(Bitmap bitmap) {
                // Null values are ignored, so the loader stays visible until a real bitmap
                // arrives.
                if (bitmap != null) {
                    mPreviewNew.setImageBitmap(bitmap);
                    mLoaderNew.hide();
                }
            }
        });
        // Requested after the observer is in place; the rendered bitmap comes back through the
        // LiveData.
        mMainViewModel.generatePreviewSavedSkin(mType);

        // With no saved row, the old card is hidden and mSaveAsNew is already true, so only "new"
        // can be chosen.
        if (mId == -1) {
            mCardOld.setVisibility(View.GONE);
        } else {
            mMainViewModel.getPreviewSavedOldSkin().observe(getViewLifecycleOwner(), new Observer<Bitmap>() {
                @Override
                public void onChanged(Bitmap bitmap) {
                    if (bitmap != null) {
                        mPreviewOld.setImageBitmap(bitmap);
                        mLoaderOld.setVisibility(View.GONE);
                    }
                }
            });
            modelSkins2 old = savedSkin();
            // If the row no longer exists, no old preview is requested and its loader stays.
            // save() then falls back to inserting.
            if (old != null) mMainViewModel.generatePreviewSavedOldSkin(mType, old.getB64());
        }
        showChoice();

        mCardNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSaveAsNew = true;
                showChoice();
            }
        });
        mCardOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSaveAsNew = false;
                showChoice();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download uses the same rule as save: a name that trims to empty, such as "   ",
                // shows the error and stops.
                String name = mNameEdit.getText().toString().trim();
                if (name.isEmpty()) {
                    Toast.makeText(requireContext(), R.string.alert_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // A timestamp down to milliseconds, formatted with Locale.US so its digits are
                // ASCII whatever the device language. Unlike save, download leaves the dialog
                // open.
                String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
                DownloadBitmapToGallery.startDownload(name, requireActivity(), Base64Util.decodeBase64WithoutSubString(mBase64), time, mType);
                Toast.makeText(requireContext(), R.string.download_skin, Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMainViewModel.clearPreviewSavedSkin();
        mMainViewModel.clearPreviewSavedOldSkin();
    }

    /** The chosen card gets a coloured border. */
    private void showChoice() {
        // Colours are resolved on each call, so the result follows the current theme resources.
        int chosen = ContextCompat.getColor(requireContext(), R.color.colorPrimary);
        int other = ContextCompat.getColor(requireContext(), R.color.transparent);
        mCardNew.setStrokeColor(mSaveAsNew ? chosen : other);
        mCardOld.setStrokeColor(mSaveAsNew ? other : chosen);
    }

    private modelSkins2 savedSkin() {
        return MyApp.getDaoSession().getModelSkins2Dao().queryBuilder()
                .where(modelSkins2Dao.Properties.Id.eq(mId)).unique();
    }

    /**
     * Stores the skin under the typed name, writes its icon to the cache, and tells the editor
     * (and its view model's autosave) which row it is now.
     */
    private void save() {
        String name = mNameEdit.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(requireContext(), R.string.alert_error, Toast.LENGTH_SHORT).show();
            return;
        }
        modelSkins2Dao dao = MyApp.getDaoSession().getModelSkins2Dao();
        // Overwriting rereads the row by mId, so the row's other fields keep their stored values.
        modelSkins2 skin = mSaveAsNew ? new modelSkins2() : savedSkin();
        // If the row has gone, this falls back to an insert and flips mSaveAsNew so that the
        // insert branch below runs.
        if (skin == null) {
            skin = new modelSkins2();
            mSaveAsNew = true;
        }
        // A new 14-character icon key is made for a new skin, or when the stored key is null or
        // the literal text "null". Otherwise the key is kept, so the cached icon is replaced under
        // the same name.
        String hash = mSaveAsNew || skin.getHashIcon() == null || skin.getHashIcon().equals("null")
                ? GeneratorHashIcon.CreateHash(14) : skin.getHashIcon();
        skin.setName(name);
        skin.setB64(mBase64);
        skin.setType(mType);
        skin.setHashIcon(hash);
        // Time then day, month and year, formatted with the device's locale for display.
        skin.setLastUpdate(new SimpleDateFormat("HH:mm - dd MMM yyyy", Locale.getDefault()).format(new Date()));

        Bitmap bitmap = Base64Util.decodeBase64WithoutSubString(mBase64);
        // The icon is written to the disk cache under hash before the row is stored. It is built
        // by SkinRender.overlay from two renders of the decoded skin.
        new CacheImages(MyApp.getAppContext()).saveBitmapToDiskCache(hash,
                SkinRender.overlay(SkinRender.renderBodyFront(bitmap, mType), SkinRender.renderBackFront(bitmap, mType)));
        if (mSaveAsNew) {
            dao.insert(skin);
        } else {
            dao.update(skin);
        }
        // A sticky post, so a subscriber that registers later still receives the saved skin.
        EventBus.getDefault().postSticky(new NotifySavedItems(skin));

        // Recording the row here makes the next opening of this dialog, via the check in onCreate,
        // overwrite it instead of making a copy.
        mMainViewModel.setMId(skin.getId().intValue());
        mMainViewModel.setNameOfSkin(name);
        mMainViewModel.setHashIcon(hash);
        // A plain post, so only the subscribers registered right now receive it.
        EventBus.getDefault().post(new NotifyWhenMakeSomeNoise(name, skin.getId(), hash));
        Toast.makeText(requireContext(), R.string.save_done, Toast.LENGTH_SHORT).show();
        dismiss();
    }
}
