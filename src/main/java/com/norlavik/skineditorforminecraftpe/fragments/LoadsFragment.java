/*
 * Manages the ".se64" exports in saveDir. loadFiles rebuilds mFiles from that folder, newest
 * first, and the inline adapter draws each file as a radio row with its date and share and delete
 * buttons. mSelected is the chosen file, matched by File.equals so the mark survives a reload.
 * Picking a document copies it into the folder and selects it; the import button passes mSelected
 * to importFile, which parses the JSON with Gson and inserts the rows through the DAO from MyApp,
 * then NotifyLoadsSkins is posted and the dialog closes.
 */
package com.norlavik.skineditorforminecraftpe.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.databinding.LoadsItemsBinding;
import com.norlavik.skineditorforminecraftpe.databinding.LoadsSkinsBinding;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyLoadsSkins;
import com.norlavik.skineditorforminecraftpe.model.modelSkins2;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Import of exported skins: lists the ".se64" files of Download/Save (newest first), where each
 * can be shared or deleted, adds a ".se64" file picked from elsewhere, and imports the chosen file
 * as new rows of My skins, then posts NotifyLoadsSkins(1) so the list reloads.
 */
public class LoadsFragment extends DialogFragment {
    /**
     * Request code for the document picker, matched again in onActivityResult.
     */
    private static final int PICK_FILE = 7;
    private static final String EXTENSION = ".se64";

    private LoadsSkinsBinding mBinding;
    /**
     * Shared with the adapter and rebuilt in place by loadFiles.
     */
    private final List<File> mFiles = new ArrayList<>();
    /**
     * Null while nothing is chosen; the import button then only asks the user to choose.
     */
    private File mSelected;
    private final RecyclerView.Adapter<LoadsHolder> mAdapter = new RecyclerView.Adapter<LoadsHolder>() {
        @Override
        public LoadsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LoadsHolder(LoadsItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(LoadsHolder holder, int position) {
            final File file = mFiles.get(position);
            holder.binding.radioLoads.setText(file.getName());
            holder.binding.radioLoads.setChecked(file.equals(mSelected));
            // Shows the file's modification time as hours and minutes, then day, short month and
            // year, in the device's locale.
            holder.binding.loadsDate.setText(new SimpleDateFormat("HH:mm - dd MMM yyyy", Locale.getDefault()).format(new Date(file.lastModified())));
            holder.binding.radioLoads.setOnClickListener(v -> {
                mSelected = file;
                // A full redraw unchecks the row chosen before, since only one file equals
                // mSelected.
                notifyDataSetChanged();
            });
            holder.binding.loadsShare.setOnClickListener(v -> share(file));
            holder.binding.loadsDelete.setOnClickListener(v -> {
                // A failed delete shows no toast, but the list is reloaded either way.
                if (file.delete()) {
                    // Clearing the choice keeps the import button from reading a file that no
                    // longer exists.
                    if (file.equals(mSelected)) mSelected = null;
                    Toast.makeText(requireContext(), R.string.myskins_file_deleted, Toast.LENGTH_SHORT).show();
                }
                loadFiles();
            });
        }

        @Override
        public int getItemCount() {
            return mFiles.size();
        }
    };

    /** Download/Save in the app's external files, where the exports are written. */
    public static File saveDir(android.content.Context context) {
        // App-specific external storage; the share button's FileProvider must cover this folder.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Save");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = LoadsSkinsBinding.inflate(inflater, container, false);
        mBinding.itemsLoads.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.itemsLoads.setAdapter(mAdapter);
        mBinding.cancelTextLoads.setOnClickListener(v -> dismiss());
        mBinding.buttonLoads.setOnClickListener(v -> {
            if (mSelected == null) {
                Toast.makeText(requireContext(), R.string.myskins_import_choose, Toast.LENGTH_SHORT).show();
                return;
            }
            // Returns -1 on a read or parse error; an empty array gives 0, which still counts as
            // success and is posted.
            int count = importFile(mSelected);
            if (count < 0) {
                Toast.makeText(requireContext(), R.string.alert_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // Posted before dismissing, so My skins reloads even though this dialog closes.
            EventBus.getDefault().post(new NotifyLoadsSkins(1));
            Toast.makeText(requireContext(), getString(R.string.myskins_imported) + count, Toast.LENGTH_SHORT).show();
            dismiss();
        });
        mBinding.addNewPacks.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Any type is offered; only the name, which gets the extension on copy, marks the file
            // as an export.
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(intent, PICK_FILE);
        });
        loadFiles();
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Widens the dialog to full screen width; the dialog's window only exists once onStart has
        // shown it.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void loadFiles() {
        mFiles.clear();
        // listFiles returns null while the folder does not exist yet, as before the first export.
        File[] files = saveDir(requireContext()).listFiles((dir, name) -> name.endsWith(EXTENSION));
        if (files != null) mFiles.addAll(Arrays.asList(files));
        // Comparing b to a sorts descending, so the newest file comes first.
        Collections.sort(mFiles, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        ((TextView) mBinding.infoAboutDeleted.findViewById(R.id.info_about_deleted_text))
                .setText(mFiles.isEmpty() ? R.string.myskins_import_none : R.string.myskins_import_info);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the skins of an export (Gson JSON array of modelSkins2) as new rows: each gets a new id
     * and its own icon key, so imported copies never share an icon. Returns their number, or -1
     * when the file cannot be read.
     */
    static int importFile(File file) {
        try {
            // Reads the whole file into memory as UTF-8.
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            modelSkins2[] skins = new Gson().fromJson(json, modelSkins2[].class);
            // Gson yields null for an empty file, which counts as unreadable.
            if (skins == null) return -1;
            for (modelSkins2 skin : skins) {
                // A null id lets the database assign a new key, so imports never overwrite
                // existing rows.
                skin.setId(null);
                // A random UUID without dashes is 32 hex characters; the first 14 become the icon
                // key.
                skin.setHashIcon(UUID.randomUUID().toString().replace("-", "").substring(0, 14));
            }
            // Inserts all rows in one transaction.
            MyApp.getDaoSession().getModelSkins2Dao().insertInTx(skins);
            return skins.length;
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    private void share(File file) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        // getUriForFile throws unless this authority's provider is declared with paths that cover
        // the file.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), "com.norlavik.skineditorforminecraftpe.provider", file));
        // The read grant lets the receiving app open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_skins)));
    }

    /** A picked file is copied into Download/Save (as "name.se64") and chosen for import. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode != PICK_FILE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        Uri uri = data.getData();
        String name = displayName(uri);
        // Example: "skins.json" becomes "skins.json.se64", while "pack.se64" is kept as it is.
        if (!name.endsWith(EXTENSION)) name = name + EXTENSION;
        File dir = saveDir(requireContext());
        dir.mkdirs();
        // A file of the same name in the folder is overwritten.
        File target = new File(dir, name);
        // openInputStream can return null, which would fail at in.read with a
        // NullPointerException; that is caught below.
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
            // The copy is selected only after it has been fully written.
            mSelected = target;
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(requireContext(), R.string.alert_error, Toast.LENGTH_SHORT).show();
        }
        // Reloads either way, so the list matches what is in the folder.
        loadFiles();
    }

    private String displayName(Uri uri) {
        // Some providers return no cursor, an empty one or a null name; then the last path segment
        // is used instead.
        try (Cursor cursor = requireContext().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        String last = uri.getLastPathSegment();
        // getName keeps only the part after the last slash; example, "primary:Download/pack.se64"
        // gives "pack.se64".
        return last != null ? new File(last).getName() : "imported";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view is not held; loadFiles reads mBinding and needs a live
        // view.
        mBinding = null;
    }

    static class LoadsHolder extends RecyclerView.ViewHolder {
        final LoadsItemsBinding binding;

        LoadsHolder(LoadsItemsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
