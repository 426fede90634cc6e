/*
 * Shows the user's saved skins, newest at the top, and supports opening, multi-selecting,
 * deleting, exporting and importing them. Rows are read from a greenDAO table into mItems, which
 * feeds the ArtistAdapter. A long press starts a contextual action mode, and the mode's lifetime
 * marks multi-select: selectedIds holds the chosen row ids until onDestroyActionMode clears them.
 * Export serialises rows to JSON with Gson, writes a .se64 file in app-specific storage, shares it
 * through a FileProvider and posts a notification. EventBus events received between onStart and
 * onStop keep the list in step with edits, deletions and imports made in other screens.
 */
package com.norlavik.skineditorforminecraftpe.activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.Appodeal;
import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.adapters.ArtistAdapter;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyAds;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyDeleteItems;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyLoadsSkins;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifySavedItems;
import com.norlavik.skineditorforminecraftpe.eventbus.RefreshPositionMySkins;
import com.norlavik.skineditorforminecraftpe.fragments.CardSkinMySkinsItems;
import com.norlavik.skineditorforminecraftpe.fragments.LoadsFragment;
import com.norlavik.skineditorforminecraftpe.model.modelSkins2;
import com.norlavik.skineditorforminecraftpe.model.modelSkins2Dao;
import com.norlavik.skineditorforminecraftpe.utils.MakeSkinPack;
import com.norlavik.skineditorforminecraftpe.utils.MakeVibration;
import com.norlavik.skineditorforminecraftpe.utils.RecyclerItemClickListener;
import com.norlavik.skineditorforminecraftpe.utils.RequestPermission;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;

/**
 * The activity is its own ActionMode.Callback, so the contextual bar's menu and its teardown are
 * handled by the methods at the end of this class.
 */
public class SavedSkinsActivity extends AppCompatActivity implements ActionMode.Callback {
    private RecyclerView mRecycleView;
    private ArtistAdapter mArtistAdapter;
    private modelSkins2Dao mSkinsDao;
    private MenuItem mExportItem;
    private MenuItem mImportItem;
    /**
     * Notification channel id used by both export paths, so every export notification shares one
     * channel.
     */
    private String CHANNEL = "skins_editor_3";
    private ActionMode actionMode;
    /**
     * True from the first long press until the action mode is destroyed, and set again when the
     * async load finds a pending selection; while true, a tap toggles selection instead of opening
     * a card.
     */
    private boolean isMultiSelect = false;
    /**
     * Database ids of the selected rows, narrowed to int; every contains and remove check compares
     * these int values.
     */
    ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * The activity's copy of the rows in database order; each reload, save or delete event updates
     * it and hands it to the adapter.
     */
    ArrayList<modelSkins2> mItems = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_skins);
        mRecycleView = findViewById(R.id.recycle);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.my_skins));
        }
        mArtistAdapter = new ArtistAdapter(null, this);
        mRecycleView.setAdapter(mArtistAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Reverse layout with stack-from-end puts the last list element at the top, so newly
        // appended skins show first; position count - 1 is the top row.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecycleView.addOnItemTouchListener(new RecyclerItemClickListener(this, mRecycleView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view,AppCompatImageView imageView,  int position) {
                // -1 means the touch resolved to no adapter position, for example during a layout
                // change, so the tap is ignored.
                if(position == -1) return;
                if(isMultiSelect){
                    multiSelect(position);
                }else {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    // The card gets the row's database id and its adapter position, so it can
                    // later report changes for that exact row.
                    CardSkinMySkinsItems dialogFragment = CardSkinMySkinsItems.newInstance(mItems.get(position).getId().intValue(), position);
                    ft.add(dialogFragment, "card_skins");
                    // The tapped thumbnail is shared with the card by its transition name, giving
                    // an animated hand-off from list to card.
                    ft.addSharedElement(imageView, ViewCompat.getTransitionName(imageView));
                    if (imageView == null) {
                        Log.e("IMAGE VIEW NULL", "NO");
                    } else {
                        Log.e("IMAGE VIEW NULL", "YES");
                    }
                    // Allowing state loss avoids the exception a plain commit throws if the tap
                    // lands after the activity has saved its state.
                    ft.commitAllowingStateLoss();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // A long press on an unselected activity starts a fresh selection and the action
                // mode; any later long press only toggles the pressed row.
                if(position == -1) return;
                if(!isMultiSelect){
                    selectedIds = new ArrayList<>();
                    isMultiSelect = true;
                    if(actionMode == null) {
                        // The action mode is started once; multiSelect below does nothing unless
                        // actionMode is set.
                        actionMode = startSupportActionMode(SavedSkinsActivity.this);
                    }
                }
                multiSelect(position);
            }
        }));
        // Observed with this activity as lifecycle owner, so a pack finished while the screen is
        // hidden is handled once it is visible again.
        MakeSkinPack.getUriAfterCreatePack().observe(this, new Observer<Pair<Uri, Integer>>() {
            @Override
            public void onChanged(Pair<Uri, Integer> packUriAndCount) {
                if(packUriAndCount != null){
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(packUriAndCount.first, "application/octet-stream");
                        // NO_HISTORY keeps the app that installs the pack off the back stack, and
                        // the read grant lets it open the content URI.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                        Toast.makeText(SavedSkinsActivity.this, R.string.skin_collected, Toast.LENGTH_SHORT).show();
                    }catch (ActivityNotFoundException e){
                        e.printStackTrace();
                        Toast.makeText(SavedSkinsActivity.this, R.string.error_install_pack, Toast.LENGTH_SHORT).show();
                    }
                    // The value is reset after each handled pack, whether launching the installer
                    // succeeded or failed.
                    MakeSkinPack.resetUriAfterCreatePack();
                }
            }
        });
        // The fall-down animation runs only on first creation, not when the activity is rebuilt
        // after rotation.
        if(savedInstanceState == null){
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);
            mRecycleView.setLayoutAnimation(controller);
        }
        mSkinsDao = MyApp.getDaoSession().getModelSkins2Dao();

        // All rows load asynchronously, also when the activity is recreated: its fields are then
        // new and empty.
        {
            // The listener is set on the shared async session just before the load is queued, so
            // the completion below carries the loadAll result.
            AsyncSession asyncSession = MyApp.getAsyncSession();
            asyncSession.setListener(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(final AsyncOperation operation) {
                    // greenDAO completes async operations on a background thread, and views may
                    // only be touched on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mItems = (ArrayList<modelSkins2>)operation.getResult();
                            mArtistAdapter.setItems(mItems);
                            // When rows were already selected, the adapter gets the selection and
                            // the action mode is restarted with the count as its title, for
                            // example "3" for three ids; otherwise the whole list is simply
                            // redrawn.
                            if(selectedIds.size() > 0){
                                mArtistAdapter.setSelectedIds(selectedIds);
                                isMultiSelect = true;
                                if(actionMode == null) {
                                    actionMode = startSupportActionMode(SavedSkinsActivity.this);
                                    actionMode.setTitle(String.valueOf(selectedIds.size()));
                                }
                            }else {
                                mArtistAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
            asyncSession.loadAll(modelSkins2.class);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart means events arrive only while the screen is visible; the sticky
        // NotifySavedItems posted meanwhile is delivered right here.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering in onStop pairs with onStart, so a stopped activity never updates views it
        // is not showing.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        mExportItem = menu.findItem(R.id.action_export);
        mImportItem = menu.findItem(R.id.action_import);
        mExportItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Exporting with no rows shows only the error toast and opens no dialog.
                if(mSkinsDao.loadAll().size() != 0){
                    List<modelSkins2> model = mSkinsDao.loadAll();
                    // Every row is serialised, unlike the action-mode export, which writes only
                    // the selected ones.
                    final String json = new Gson().toJson(model);
                    AlertDialog.Builder builder = new AlertDialog.Builder(SavedSkinsActivity.this);
                    final EditText edittext = new EditText(SavedSkinsActivity.this);
                    edittext.setSingleLine(true);
                    builder.setTitle(getString(R.string.export_skins));
                    builder.setMessage(getString(R.string.info_export));
                    builder.setView(edittext);
                    builder.setPositiveButton(getString(R.string.alert_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // An empty file name is rejected with a centred toast and the dialog
                            // closes without writing anything.
                            if(edittext.getText().toString().length() < 1){
                                Toast toast = Toast.makeText(SavedSkinsActivity.this, R.string.alert_error, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }else {
                                String filename = edittext.getText().toString();
                                File file = null;
                                try {
                                    // Files go to the app-specific Downloads folder, in a Save
                                    // subfolder; a name "pack" becomes Save/pack.se64 there.
                                    File fileDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    fileDir.mkdirs();
                                    File myDir = new File(fileDir, "Save");
                                    myDir.mkdirs();
                                    file = new File(myDir, filename + ".se64");
                                    // If the file already exists createNewFile just returns false,
                                    // and the FileWriter then overwrites its content.
                                    file.createNewFile();
                                    FileWriter fileWriter = new FileWriter(file);
                                    fileWriter.append(json);
                                    fileWriter.flush();
                                    fileWriter.close();
                                } catch(IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(SavedSkinsActivity.this, R.string.alert_error, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("*/*");
                                // The authority string has to match the provider declared for this
                                // app, or getUriForFile throws instead of returning a shareable
                                // URI.
                                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(SavedSkinsActivity.this, "com.norlavik.skineditorforminecraftpe.provider", file));
                                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_skins)));

                                NotificationManager mNotificationManager = (NotificationManager) SavedSkinsActivity.this.getSystemService(Context.NOTIFICATION_SERVICE);
                                // Channels exist only from Android O; there the channel is
                                // registered silently before the builder refers to it by id.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                                    NotificationChannel mChannel = new NotificationChannel(CHANNEL, getString(R.string.app_name), importance);
                                    mChannel.setSound(null, null);
                                    mNotificationManager.createNotificationChannel(mChannel);
                                }
                                androidx.core.app.NotificationCompat.Builder mBuilder = new androidx.core.app.NotificationCompat.Builder(SavedSkinsActivity.this, CHANNEL);
                                mBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                                        .setLargeIcon(BitmapFactory.decodeResource(SavedSkinsActivity.this.getResources(), R.drawable.ic_save_black_24dp))
                                        .setWhen(System.currentTimeMillis())
                                        .setAutoCancel(true)
                                        .setContentTitle(getString(R.string.successful_export))
                                        .setContentText(getString(R.string.content_export) + " " + filename + ".se64");
                                // A fixed notification id, shared with the other export path,
                                // means each export replaces the previous export notification.
                                mNotificationManager.notify(2443, mBuilder.build());
                                Toast.makeText(SavedSkinsActivity.this, R.string.successful, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    builder.setNegativeButton(getString(R.string.alert_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }else {
                    Toast.makeText(SavedSkinsActivity.this, R.string.alert_error, Toast.LENGTH_SHORT).show();
                }
                // Returning false leaves the click unconsumed, so normal menu handling still sees
                // it.
                return false;
            }
        });
        mImportItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                FragmentManager   manager = getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                LoadsFragment loadsFragment = new LoadsFragment();
                // The import fragment is added by tag without a container view, so it has no place
                // in this layout.
                ft.add(loadsFragment, "loadsskins");
                ft.commitAllowingStateLoss();
                return false;
            }
        });
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to the superclass, which forwards results to fragments such as the import
        // one.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only RequestPermission's code is handled here; other codes return without any toast.
        if (requestCode != RequestPermission.REQUEST_CODE) {
            return;
        }
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Success needs exactly one result and that result granted; anything else, including
            // an empty array, falls through to "Fail".
            Toast.makeText(this, "Successfully", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "Fail", Toast.LENGTH_SHORT).show();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyLoadsSkins message) {
        // Only message 1 triggers a reload; the rows are then read synchronously on the main
        // thread, replacing mItems.
        if(message.message == 1){
            mItems = (ArrayList<modelSkins2>)mSkinsDao.loadAll();
            mArtistAdapter.setItems(mItems);
            mArtistAdapter.notifyDataSetChanged();
            // In the reversed layout the last index is the top row, so after an import of five
            // rows the list jumps to position 4, the newest.
            mRecycleView.scrollToPosition(mArtistAdapter.getItemCount() - 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshPositionMySkins message) {
        // -1 marks an event without a usable position; otherwise just that one row is redrawn.
        if(message.pos != -1) {
            mArtistAdapter.notifyItemChanged(message.pos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyDeleteItems message) {
        // -1 is ignored; otherwise the row is dropped from the activity's list and from the
        // adapter.
        if(message.pos != -1) {
            mArtistAdapter.notifyItemRemoved(message.pos);
            mItems.remove(message.item);
            mArtistAdapter.deleteItem(message.item);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifySavedItems message) {
        // A null payload changes nothing, and sticky events are then left in place.
        if(message.message != null){
            long id = message.message.getId();
            boolean listed = false;
            for (int i=0;i<mItems.size();i++){
                // getId() is unboxed for the comparison with the primitive id, so values are
                // compared, not references. Every match is replaced.
                if(mItems.get(i).getId() == id){
                    mItems.set(i, message.message);
                    listed = true;
                }
            }
            // A skin saved as new joins the end, which the reversed list shows at the top.
            if(!listed){
                mItems.add(message.message);
            }
            mArtistAdapter.setItems(mItems);
            mArtistAdapter.notifyDataSetChanged();
            // Clearing every sticky event, of any type, stops this save being applied again on the
            // next onStart.
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyAds message) {
        // The interstitial is shown only for message 1 and only if one has already loaded; nothing
        // is requested here.
        if(message.message == 1 && Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
            Appodeal.show(SavedSkinsActivity.this, Appodeal.INTERSTITIAL);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void multiSelect(int position) {
        modelSkins2 data = mArtistAdapter.getItem(position);
        if (data != null){
            if(actionMode != null){
                // The index is looked up first because remove with a bare int removes by position,
                // not by value; an id already present is deselected, any other is added.
                if (selectedIds.contains(data.getId().intValue())) selectedIds.remove(selectedIds.indexOf(data.getId().intValue()));
                else {
                    // The device vibrates only when a row is added to the selection, not when one
                    // is removed.
                    MakeVibration.make(this);
                    selectedIds.add(data.getId().intValue());
                }
                // With the last row deselected the count is cleared and the mode ends, and
                // onDestroyActionMode then resets all selection state.
                if(selectedIds.size() > 0) actionMode.setTitle(String.valueOf(selectedIds.size())); //show selected item count on action mode.
                else {
                    actionMode.setTitle(""); //remove item count from action mode.
                    actionMode.finish(); //hide action mode.
                }
                // The adapter always receives the current selection so the highlighted rows match
                // selectedIds.
                mArtistAdapter.setSelectedIds(selectedIds);
            }
        }
    }

    // Called when the action mode is created; startActionMode() was called
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Inflate a menu resource providing context menu items
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu_select, menu);
        return true;
    }

    // Called each time the action mode is shown. Always called after onCreateActionMode, but
    // may be called multiple times if the mode is invalidated.
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false; // Return false if nothing is done
    }

    // Called when the user selects a contextual menu item
    @Override
    public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            // Deleting asks for confirmation first, showing how many ids are selected.
            case R.id.action_delete:
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.selected_items_delete) + ": " + String.valueOf(selectedIds.size())).setTitle(getString(R.string.deleted_skins))
                        .setPositiveButton(R.string.edit_yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                List<modelSkins2> delitem = new ArrayList<>();
                                // Matches against rows freshly read from the database; the
                                // displayed list mItems drops the same rows below.
                                List<modelSkins2> rows = mSkinsDao.loadAll();
                                // Rows are matched by id narrowed to int, the same form
                                // selectedIds stores, and each match also leaves the adapter.
                                for (modelSkins2 item : rows){
                                    if(selectedIds.contains(item.getId().intValue())){
                                        delitem.add(item);
                                        mArtistAdapter.deleteItem(item);
                                    }
                                }
                                mArtistAdapter.notifyDataSetChanged();
                                // All matched rows are deleted from the table in one transaction.
                                mSkinsDao.deleteInTx(delitem);
                                mItems.removeAll(delitem);
                                Toast.makeText(SavedSkinsActivity.this, getString(R.string.deleted_items), Toast.LENGTH_SHORT).show();
                                // Ending the mode clears the selection through
                                // onDestroyActionMode.
                                if(actionMode != null) actionMode.finish();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.edit_no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                return true;
            // Exports only the selected rows, through the same file, share and notification steps
            // as the menu export.
            case R.id.action_save:
                if(selectedIds.size() != 0){
                    List<modelSkins2> model = new ArrayList<>();
                    // Rows are re-read from the table and filtered, so the title's count is the
                    // number of rows actually found.
                    for (modelSkins2 skin : mSkinsDao.loadAll()){
                        if(selectedIds.contains(skin.getId().intValue())) model.add(skin);
                    }
                    final String data = new Gson().toJson(model);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    final EditText edittext = new EditText(this);
                    builder.setTitle(getString(R.string.export_skins) + " - " + String.valueOf(model.size()));
                    builder.setMessage(getString(R.string.info_export_custom));
                    builder.setView(edittext);

                    builder.setPositiveButton(getString(R.string.alert_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On an empty name or a write failure the action mode stays open, so
                            // the same selection can be exported again.
                            if(edittext.getText().toString().length() < 1){
                                Toast toast = Toast.makeText(SavedSkinsActivity.this, R.string.alert_error, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }else {
                                String filename = edittext.getText().toString();
                                File file = null;
                                try {
                                    File fileDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    fileDir.mkdirs();
                                    File myDir = new File(fileDir, "Save");
                                    myDir.mkdirs();
                                    file = new File(myDir, filename + ".se64");
                                    file.createNewFile();
                                    FileWriter fileWriter = new FileWriter(file);
                                    fileWriter.append(data);
                                    fileWriter.flush();
                                    fileWriter.close();
                                } catch(IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(SavedSkinsActivity.this, R.string.alert_error, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("*/*");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(SavedSkinsActivity.this, "com.norlavik.skineditorforminecraftpe.provider", file));
                                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_skins)));

                                NotificationManager mNotificationManager = (NotificationManager) SavedSkinsActivity.this.getSystemService(Context.NOTIFICATION_SERVICE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                                    NotificationChannel mChannel = new NotificationChannel(CHANNEL, getString(R.string.app_name), importance);
                                    mChannel.setSound(null, null);
                                    mNotificationManager.createNotificationChannel(mChannel);
                                }
                                androidx.core.app.NotificationCompat.Builder mBuilder = new androidx.core.app.NotificationCompat.Builder(SavedSkinsActivity.this, CHANNEL);
                                mBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                                        .setLargeIcon(BitmapFactory.decodeResource(SavedSkinsActivity.this.getResources(), R.drawable.ic_save_black_24dp))
                                        .setWhen(System.currentTimeMillis())
                                        .setAutoCancel(true)
                                        .setContentTitle(getString(R.string.successful_export))
                                        .setContentText(getString(R.string.content_export) + " " + filename + ".se64");
                                mNotificationManager.notify(2443, mBuilder.build());
                                Toast.makeText(SavedSkinsActivity.this, R.string.successful, Toast.LENGTH_SHORT).show();
                                // Only a finished export ends the action mode and clears the
                                // selection.
                                if(actionMode != null) {
                                    actionMode.setTitle(""); //remove item count from action mode.
                                    actionMode.finish(); //hide action mode.
                                }
                            }
                        }
                    });

                    builder.setNegativeButton(getString(R.string.alert_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }else {
                    // With nothing selected, only the error toast is shown and no dialog opens.
                    Toast.makeText(SavedSkinsActivity.this, R.string.alert_error, Toast.LENGTH_SHORT).show();
                }

                return true;
            default:
                break;
        }
        // Returning false tells the action mode this item was not handled here.
        return false;
    }

    // Called when the user exits the action mode
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing actionMode lets the next long press start a new mode, since both start paths
        // check it for null.
        actionMode = null;
        isMultiSelect = false;
        // A new list replaces the old one, and the adapter gets its own separate empty list, so no
        // highlight remains.
        selectedIds = new ArrayList<>();
        mArtistAdapter.setSelectedIds(new ArrayList<Integer>());
    }
}
