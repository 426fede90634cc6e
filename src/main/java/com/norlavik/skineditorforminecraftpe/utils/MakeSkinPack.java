package com.norlavik.skineditorforminecraftpe.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Pair;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinRender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds a skin pack for the game (a ".mcpack": a zip with manifest.json, skins.json, the skin
 * PNG and texts/en_US.lang) off the UI thread, and posts the pack's content Uri together with the
 * number of skins in it. One build runs at a time (isJobDoing/setJobDoing).
 */
public class MakeSkinPack {
    public static final String AUTHORITY = "com.norlavik.skineditorforminecraftpe.provider";
    private static final String SKIN_FILE = "skin_0.png";
    private static final MutableLiveData<Pair<Uri, Integer>> uriAfterCreatePack = new MutableLiveData<>();
    private static volatile boolean jobDoing = false;

    public static LiveData<Pair<Uri, Integer>> getUriAfterCreatePack() {
        return uriAfterCreatePack;
    }

    public static void resetUriAfterCreatePack() {
        uriAfterCreatePack.setValue(null);
    }

    public static boolean isJobDoing() {
        return jobDoing;
    }

    public static void setJobDoing() {
        jobDoing = true;
    }

    /**
     * Writes the pack for one skin (Base64 PNG) into the cache folder "packs" and posts its Uri.
     * The uuids come from packId, so the same skin gives the same pack again.
     */
    public static void makePackB64(final String packName, final String packId, final Context context, final String base64Skin) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap skin = SkinRender.checkSameParts(Base64Util.decodeBase64WithoutSubString(base64Skin));
                    File dir = new File(context.getCacheDir(), "packs");
                    dir.mkdirs();
                    File pack = new File(dir, "skin_pack_" + packId + ".mcpack");
                    writePack(pack, packName, packId, skin);
                    Uri uri = FileProvider.getUriForFile(context, AUTHORITY, pack);
                    uriAfterCreatePack.postValue(new Pair<>(uri, 1));
                } catch (IOException | JSONException | RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    jobDoing = false;
                }
            }
        }).start();
    }

    private static void writePack(File pack, String packName, String packId, Bitmap skin) throws IOException, JSONException {
        String key = "skineditor_" + packId;
        JSONObject header = new JSONObject()
                .put("name", packName)
                .put("uuid", UUID.nameUUIDFromBytes(("header" + packId).getBytes(StandardCharsets.UTF_8)).toString())
                .put("version", new JSONArray().put(1).put(0).put(0));
        JSONObject module = new JSONObject()
                .put("type", "skin_pack")
                .put("uuid", UUID.nameUUIDFromBytes(("module" + packId).getBytes(StandardCharsets.UTF_8)).toString())
                .put("version", new JSONArray().put(1).put(0).put(0));
        JSONObject manifest = new JSONObject()
                .put("format_version", 1)
                .put("header", header)
                .put("modules", new JSONArray().put(module));
        // The slim-arm (Alex) model needs its own geometry, else the arms are drawn too wide.
        String geometry = SkinRender.isSteveSkin(skin) ? "geometry.humanoid.custom" : "geometry.humanoid.customSlim";
        JSONObject skinEntry = new JSONObject()
                .put("localization_name", "skin_0")
                .put("geometry", geometry)
                .put("texture", SKIN_FILE)
                .put("type", "free");
        JSONObject skins = new JSONObject()
                .put("skins", new JSONArray().put(skinEntry))
                .put("serialize_name", key)
                .put("localization_name", key);
        String lang = "skinpack." + key + "=" + packName + "\n"
                + "skin." + key + ".skin_0=" + packName + "\n";

        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pack))) {
            putEntry(zip, "manifest.json", manifest.toString(2).getBytes(StandardCharsets.UTF_8));
            putEntry(zip, "skins.json", skins.toString(2).getBytes(StandardCharsets.UTF_8));
            putEntry(zip, "texts/en_US.lang", lang.getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry(SKIN_FILE));
            skin.compress(Bitmap.CompressFormat.PNG, 100, zip);
            zip.closeEntry();
        }
    }

    private static void putEntry(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }
}
