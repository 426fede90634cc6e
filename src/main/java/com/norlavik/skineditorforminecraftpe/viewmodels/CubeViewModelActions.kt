/*
 * Top-level and extension functions that do CubeViewModel's work and feed their results back
 * through it. A loaded skin and the fallback both pass through fullSkin and then initBitmap.
 * Painting also ends in initBitmap, with an edited copy of mainBitmap. currentLoads is set true
 * only after the decoded skin has gone to initBitmap. Each change a tool makes is pushed onto
 * listBackward as a Backward entry, which holds the changed pixels and the colour the touched
 * pixel had before.
 */
package com.norlavik.skineditorforminecraftpe.viewmodels

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.widget.Toast

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.norlavik.skineditorforminecraftpe.MyApp
import com.norlavik.skineditorforminecraftpe.R
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinRender
import com.norlavik.skineditorforminecraftpe.skineditornew.Backward
import com.norlavik.skineditorforminecraftpe.skineditornew.Mode
import com.norlavik.skineditorforminecraftpe.skineditornew.Parts
import com.norlavik.skineditorforminecraftpe.skineditornew.PartsConnect
import com.norlavik.skineditorforminecraftpe.skineditornew.PartsCoordinator
import com.norlavik.skineditorforminecraftpe.skineditornew.Sides
import com.norlavik.skineditorforminecraftpe.utils.Base64Util

/**
 * The actions CubeViewModel hands off: loading the skin, applying the current tool to a touched
 * cell, the preview of a stored skin, the autosave notice, the fallback for skins that are not
 * 64x64 and the listener of the native ad loader.
 */

/**
 * A skin of any size as a 64x64 one: a legacy 64x32 skin gets its left limbs from the right ones
 * (SkinRender.checkSameParts); any other size is scaled to 64 pixels wide at the top of an empty
 * skin.
 */
private fun CubeViewModel.fullSkin(bitmap: Bitmap): Bitmap {
    val skin = SkinRender.checkSameParts(bitmap)
    val empty = getEmptySkin()
    // A skin already the size of the empty one is returned as checkSameParts gave it, without
    // drawing it onto the empty skin.
    if (skin.width == empty.width && skin.height == empty.height) return skin
    // Keeps the aspect ratio, multiplying before dividing so integer division loses less: a
    // 128x128 skin gives 128*64/128 = 64 rows, and a 32x16 one gives 16*64/32 = 32.
    val height = skin.height * empty.width / skin.width
    // A null source rect draws the whole skin, scaled into the top height rows; the rows below
    // stay as getEmptySkin made them.
    Canvas(empty).drawBitmap(skin, null, Rect(0, 0, empty.width, height), null)
    return empty
}

/** Decodes the skin (raw base64 of a PNG), shows it and lets touches paint from now on. */
suspend fun setupBitmapFromBase64Action(image: String?, viewModel: CubeViewModel) {
    val bitmap = Base64Util.decodeBase64WithoutSubString(image)
    viewModel.initBitmap(viewModel.fullSkin(bitmap))
    viewModel.currentLoads = true
}

/**
 * Applies the current mode to cell [point] (row-major on the face [sides] of [parts], whose
 * rectangle starts at texture pixel startX, startY). Every change is recorded as one Backward
 * entry (a bucket fill as one entry for all its pixels); PICK only takes the colour.
 */
suspend fun setupPointAction(
    point: Int,
    parts: Parts,
    sides: Sides,
    startX: Int,
    startY: Int,
    viewModel: CubeViewModel
) {
    // point is row-major within the face; with a face 8 wide, point 19 is column 19 % 8 = 3 and
    // row 19 / 8 = 2, so x = startX + 3 and y = startY + 2.
    val width = PartsCoordinator.getPartSize(parts, sides).first
    val x = startX + point % width
    val y = startY + point / width
    // Edits a mutable ARGB_8888 copy, never mainBitmap itself, and old is read before any write;
    // the copy is handed to initBitmap at the end.
    val bitmap = viewModel.mainBitmap.value.copy(Bitmap.Config.ARGB_8888, true)
    val old = bitmap.getPixel(x, y)
    val mode = viewModel.currentMode.value

    when (mode) {
        Mode.PICK -> {
            // PICK changes no pixel, so it returns before anything is recorded and before
            // initBitmap is called.
            viewModel.setColor(old)
            return
        }
        Mode.BUCKET -> {
            val color = viewModel.currentColor.value
            // Filling with the colour already there returns with nothing recorded or redrawn.
            if (old == color) return
            // backwardBucket is cleared, then starts with the touched pixel, before fillBucket
            // runs.
            viewModel.backwardBucket.clear()
            bitmap.setPixel(x, y, color)
            viewModel.backwardBucket.add(Point(x, y))
            viewModel.fillBucket(bitmap, x, y, old, color, parts, sides, startX, startY)
            val backward = Backward()
            // A copy, because backwardBucket is cleared and reused by the next fill and would
            // otherwise change this undo entry.
            backward.list = ArrayList(viewModel.backwardBucket)
            // The entry keeps only old, the colour of the touched pixel, as the colour to put
            // back.
            backward.color = old
            viewModel.listBackward.add(backward)
        }
        else -> {
            // The smart and palette brushes paint with the current colour too: the editor moves
            // it along the colour cycle after every painted cell.
            val color = if (mode == Mode.ERASE) 0 else viewModel.currentColor.value
            // The undo entry holds one pixel and the colour it had before this stroke.
            val backward = Backward()
            backward.list = mutableListOf(Point(x, y))
            backward.color = old
            viewModel.listBackward.add(backward)
            bitmap.setPixel(x, y, color)
            // connectParts draws the mirrored pixel in the current colour, so it follows painting
            // strokes only
            if (mode != Mode.ERASE && viewModel.togetherDrawing != PartsConnect.EMPTY) {
                viewModel.connectParts(sides, bitmap, point)
            }
        }
    }
    // Hands the edited copy to the view model for every mode except PICK and an unchanged bucket
    // fill.
    viewModel.initBitmap(bitmap)
}

/** The front and back view of a stored skin (raw base64) for the save dialog. */
fun generatePreviewSavedOldSkinAction(base64: String, viewModel: CubeViewModel, type: Boolean) {
    val bitmap = Base64Util.decodeBase64WithoutSubString(base64)
    // postValue lets this run off the main thread; type is passed unchanged to both renders, and
    // the two views are combined by SkinRender.overlay.
    viewModel.previewSavedOldSkin.postValue(
        SkinRender.overlay(SkinRender.renderBodyFront(bitmap, type), SkinRender.renderBackFront(bitmap, type))
    )
}

/** Tells the user that the skin was saved by the autosave, and when. */
fun CubeViewModel.autoSaveCompletedAction() {
    val context = MyApp.getAppContext()
    // lastSaveDate is formatted into the autosave_completed string, and the message uses the
    // application context.
    Toast.makeText(context, context.getString(R.string.autosave_completed, lastSaveDate), Toast.LENGTH_SHORT).show()
}

/** A face lay outside the skin (it is not 64x64): show the skin made 64x64 instead. */
suspend fun CubeViewModel.setupPartFallbackAction(mainBitmap: Bitmap) {
    initBitmap(fullSkin(mainBitmap))
}

fun nativeAdLoaderListener(): AdListener = object : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
    }
}
