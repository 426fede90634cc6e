/*
 * Holds the editing state for a cube-based skin editor: the skin bitmap, a path and paint for each
 * cell of each face, the touch polygons used for hit-testing, the current color and mode, undo
 * records, autosave and ad loading. A touch goes through calculatePos, which picks a face with
 * getCurrentSide and then a cell from that face's polygon map. setPoint then filters the cell by
 * mode and emits the (side, cell) pair on posPolygon. Bitmap changes go through initBitmap and
 * setupPart, which rebuild mainParts for currentParts and then emit mainBitmap and updateCube.
 * startAutoSave periodically writes the bitmap and a preview icon through the DAO and CacheImages.
 */
package com.norlavik.skineditorforminecraftpe.viewmodels

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norlavik.skineditorforminecraftpe.MyApp
import com.norlavik.skineditorforminecraftpe.managers.CacheImages
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinRender
import com.norlavik.skineditorforminecraftpe.model.modelSkins2
import com.norlavik.skineditorforminecraftpe.model.modelSkins2Dao
import com.norlavik.skineditorforminecraftpe.skineditornew.Backward
import com.norlavik.skineditorforminecraftpe.skineditornew.Mode
import com.norlavik.skineditorforminecraftpe.skineditornew.Parts
import com.norlavik.skineditorforminecraftpe.skineditornew.PartsConnect
import com.norlavik.skineditorforminecraftpe.skineditornew.PartsCoordinator
import com.norlavik.skineditorforminecraftpe.skineditornew.Polygon
import com.norlavik.skineditorforminecraftpe.skineditornew.Sides
import com.norlavik.skineditorforminecraftpe.utils.Base64Util
import com.norlavik.skineditorforminecraftpe.utils.GeneratorHashIcon
import com.norlavik.skineditorforminecraftpe.utils.MyConfig
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.floor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CubeViewModel : ViewModel() {

    /**
     * Set to true by setMode for PAINT_PALETTE and PAINT_SMART. setPoint lets the first cell
     * touched after that through without the same-color check, then clears the flag.
     */
    private var firstOccurrence = false
    /**
     * calculatePos drops every touch while this is false. Nothing in this class sets it to true.
     */
    internal var currentLoads = false
    /**
     * Copied into modelSkins2.type on every autosave.
     */
    var currentType = false
    var needShowLoadingFragment = false

    /**
     * One entry per face: the cam value passed to addSidesClicks together with the face outline.
     * getCurrentSide compares faces by that cam value.
     */
    private val sidesClicks = HashMap<Sides, Pair<Double, Polygon>>()
    /**
     * fillBucket appends every pixel it recolors, in the order it recolors them.
     */
    internal val backwardBucket = mutableListOf<Point>()
    /**
     * For each face, maps a cell index to that cell's touch polygon. addPolygonClicks fills these
     * maps and calculatePos searches them.
     */
    private val bottomClicks = HashMap<Int, Polygon>()
    private val topClicks = HashMap<Int, Polygon>()
    private val frontClicks = HashMap<Int, Polygon>()
    private val backClicks = HashMap<Int, Polygon>()
    private val leftClicks = HashMap<Int, Polygon>()
    private val rightClicks = HashMap<Int, Polygon>()

    val currentMode = MutableStateFlow(Mode.PAINT)
    val nativeAdCard = MutableLiveData<NativeAd>()
    val nativeAdCardYandex = MutableLiveData<com.yandex.mobile.ads.nativeads.NativeAd>()
    val previewSavedSkin = MutableLiveData<Bitmap>()
    val previewSavedOldSkin = MutableLiveData<Bitmap>()
    val rewardedAd = MutableLiveData<RewardedAd>()

    private var rewardedAdYandex = MutableLiveData<com.yandex.mobile.ads.rewarded.RewardedAd>()
    val rewardedYandexAd get() = rewardedAdYandex

    private var rewardedAdLoader: RewardedAdLoader? = null

    private var showRewardedAd = false

    var nameOfSkin = ""
    var hashIcon = ""
    var mId = -1
    var lastSaveDate = ""


    var currentParts = Parts.HEAD
    var togetherDrawing = PartsConnect.EMPTY

    /**
     * Renders the front and back views of mainBitmap on the IO dispatcher and posts their overlay.
     * postValue is used because this runs off the main thread.
     */
    fun generatePreviewSavedSkin(type: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            previewSavedSkin.postValue(
                SkinRender.overlay(
                    SkinRender.renderBodyFront(
                        mainBitmap.value,
                        type
                    ), SkinRender.renderBackFront(
                        mainBitmap.value, type
                    )
                )
            )
        }
    }

    /**
     * Delegates to generatePreviewSavedOldSkinAction on the IO dispatcher, passing this view model
     * so the action can reach its fields.
     */
    fun generatePreviewSavedOldSkin(type: Boolean, base64: String) {
        viewModelScope.launch(Dispatchers.IO) {

            generatePreviewSavedOldSkinAction(base64, viewModel = this@CubeViewModel, type)
        }
    }

    /**
     * setValue must run on the main thread, unlike the postValue used by the generators.
     */
    fun clearPreviewSavedSkin() {
        previewSavedSkin.value = null
    }

    fun clearPreviewSavedOldSkin() {
        previewSavedOldSkin.value = null
    }

    /**
     * Waits 600000 ms (ten minutes), saves, then calls itself again, so the chain runs until
     * viewModelScope is cancelled. Each outside call starts another independent chain.
     */
    fun startAutoSave() {
        viewModelScope.launch {
            delay(600000)
            autoSave()
            startAutoSave()
        }
    }

    /**
     * With mId == -1 it inserts a new record and keeps the new id. Otherwise it rewrites the
     * existing record, but only when the encoded bitmap differs from the stored one.
     */
    private fun autoSave() {
        viewModelScope.launch(Dispatchers.IO) {
            if (mId == -1) {
                val modelSkins2 = modelSkins2()
                modelSkins2.b64 = Base64Util.encodeBase64(mainBitmap.value)
                modelSkins2.type = currentType
                // The icon hash is made only on the first save and reused by later updates, so the
                // disk-cache icon is overwritten under the same key.
                hashIcon = GeneratorHashIcon.CreateHash(14)
                modelSkins2.hashIcon = hashIcon
                val date = Date()
                // Two formats: the full "HH:mm - dd MMM yyyy" string is stored as lastUpdate and
                // used as a default name, while lastSaveDate keeps only the time of day for
                // display.
                val sdf = SimpleDateFormat("HH:mm - dd MMM yyyy", Locale.getDefault())

                //set current date for user
                val sdfc = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                lastSaveDate = sdfc.format(date)
                val format = sdf.format(Date())
                // An empty name falls back to the timestamp, and that timestamp is also written
                // back into nameOfSkin, so later updates keep the same name.
                modelSkins2.name = if (nameOfSkin.isNotEmpty()) {
                    nameOfSkin
                } else {
                    nameOfSkin = format
                    format
                }

                modelSkins2.lastUpdate = format

                CacheImages(MyApp.getAppContext())
                    .saveBitmapToDiskCache(
                        hashIcon, SkinRender.overlay(
                            SkinRender.renderBodyFront(
                                mainBitmap.value
                            ), SkinRender.renderBackFront(
                                mainBitmap.value
                            )
                        )
                    )

                MyApp.getDaoSession().getModelSkins2Dao().insertOrReplace(modelSkins2)
                // The id is read after insertOrReplace, which the code relies on to fill it in.
                // Storing it here sends every later autosave down the update branch.
                mId = modelSkins2.id.toInt()
            } else {
                val b64 = Base64Util.encodeBase64(mainBitmap.value)

                val old = MyApp.getDaoSession().getModelSkins2Dao().queryBuilder()
                    .where(modelSkins2Dao.Properties.Id.eq(mId)).unique()
                // Unchanged content returns early, so neither lastSaveDate nor
                // autoSaveCompletedAction is touched for that cycle.
                if (old != null && old.b64 == b64) {
                    return@launch
                }

                val modelSkins2 = modelSkins2()

                // A fresh entity with the same id is built, so update overwrites every stored
                // field with the values set below.
                modelSkins2.id = mId.toLong()

                val date = Date()
                val sdf = SimpleDateFormat("HH:mm - dd MMM yyyy", Locale.getDefault())

                //set current date for user
                val sdfc = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                lastSaveDate = sdfc.format(date)
                val format = sdf.format(Date())

                modelSkins2.b64 = b64
                modelSkins2.name = nameOfSkin
                modelSkins2.type = currentType
                modelSkins2.hashIcon = hashIcon
                modelSkins2.lastUpdate = format

                CacheImages(MyApp.getAppContext())
                    .saveBitmapToDiskCache(
                        hashIcon, SkinRender.overlay(
                            SkinRender.renderBodyFront(
                                mainBitmap.value
                            ), SkinRender.renderBackFront(
                                mainBitmap.value
                            )
                        )
                    )

                MyApp.getDaoSession().getModelSkins2Dao().update(modelSkins2)

            }
            // The completion action is dispatched to the main thread after either branch finishes
            // writing.
            launch(Dispatchers.Main) {
                autoSaveCompletedAction()
            }

        }
    }

    /**
     * Maps each together-drawing mode to the part that connectParts mirrors the stroke onto.
     */
    private val pairList = listOf(
        Pair(PartsConnect.LEFT_LEG_TOGETHER, Parts.LEG_LEFT),
        Pair(PartsConnect.RIGHT_LEG_TOGETHER, Parts.LEG_RIGHT),
        Pair(PartsConnect.LEFT_ARM_TOGETHER, Parts.ARM_LEFT_STEVE),
        Pair(PartsConnect.RIGHT_ARM_TOGETHER, Parts.ARM_RIGHT_STEVE),
        Pair(PartsConnect.LEFT_ARM_ALEX_TOGETHER, Parts.ARM_LEFT_ALEX),
        Pair(PartsConnect.RIGHT_ARM_ALEX_TOGETHER, Parts.ARM_RIGHT_ALEX),
        Pair(PartsConnect.OVERLAY_LEFT_ARM_ALEX_TOGETHER, Parts.ARM_LEFT_ALEX_OVERLAY),
        Pair(PartsConnect.OVERLAY_RIGHT_ARM_ALEX_TOGETHER, Parts.ARM_RIGHT_ALEX_OVERLAY),
        Pair(PartsConnect.OVERLAY_LEFT_LEG_TOGETHER, Parts.LEG_LEFT_OVERLAY),
        Pair(PartsConnect.OVERLAY_RIGHT_LEG_TOGETHER, Parts.LEG_RIGHT_OVERLAY),
        Pair(PartsConnect.OVERLAY_LEFT_ARM_TOGETHER, Parts.ARM_LEFT_STEVE_OVERLAY),
        Pair(PartsConnect.OVERLAY_RIGHT_ARM_TOGETHER, Parts.ARM_RIGHT_STEVE_OVERLAY)
    )

    val paletteColor = arrayListOf<Int>()

    fun addPaletteColor(arrayList: ArrayList<String>) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse. Colors are
        // appended to the existing list, and duplicates are kept.
        paletteColor.addAll(arrayList.map { Color.parseColor(it) })

    }

    fun clearPaletteColor() {
        paletteColor.clear()
    }

    /**
     * Each side is COUNT_CUBE squared; for example, COUNT_CUBE = 8 would give 64×64. A new
     * ARGB_8888 bitmap starts fully transparent.
     */
    fun getEmptySkin(): Bitmap {
        return Bitmap.createBitmap(
            MyConfig.COUNT_CUBE * MyConfig.COUNT_CUBE,
            MyConfig.COUNT_CUBE * MyConfig.COUNT_CUBE, Bitmap.Config.ARGB_8888
        )
    }

    fun addSidesClicks(sides: Sides, polygon: Polygon, cam: Double) {
        // Registering the same face again replaces its earlier outline and cam value.
        sidesClicks[sides] = Pair(cam, polygon)
    }

    fun addPolygonClicks(sides: Sides, pos: Int, polygon: Polygon) {
        // Sides values other than the six faces, such as EMPTY, are ignored.
        when (sides) {
            Sides.TOP -> {
                topClicks[pos] = polygon
            }
            Sides.BACK -> {
                backClicks[pos] = polygon
            }
            Sides.FRONT -> {
                frontClicks[pos] = polygon
            }
            Sides.BOTTOM -> {
                bottomClicks[pos] = polygon
            }
            Sides.RIGHT -> {
                rightClicks[pos] = polygon
            }
            Sides.LEFT -> {
                leftClicks[pos] = polygon
            }
            else -> {
            }
        }
    }

    fun getCurrentSide(point: PointF): Sides {
        // Faces are tried from the highest cam value down, so where outlines overlap the face with
        // the larger value wins. EMPTY is returned when no outline contains the point.
        return sidesClicks.entries.sortedByDescending {
            it.value.first
        }.firstOrNull { cubeSides -> cubeSides.value.second.contains(point) }?.key ?: Sides.EMPTY
    }

    fun calculatePos(x: Float, y: Float) {
        viewModelScope.launch {
            if (!currentLoads) {
                return@launch
            }
            val point = PointF(x, y)
            val currentSide = getCurrentSide(point)

            // Within the chosen face the first containing polygon wins. -1 means the point is on
            // the face but in no registered cell.
            val i = when (currentSide) {
                Sides.TOP -> {
                    topClicks.entries.firstOrNull { it.value.contains(point) }?.key ?: -1
                }
                Sides.BOTTOM -> {
                    bottomClicks.entries.firstOrNull { it.value.contains(point) }?.key ?: -1
                }
                Sides.BACK -> {
                    backClicks.entries.firstOrNull { it.value.contains(point) }?.key ?: -1
                }
                Sides.FRONT -> {
                    frontClicks.entries.firstOrNull { it.value.contains(point) }?.key ?: -1
                }
                Sides.RIGHT -> {
                    rightClicks.entries.firstOrNull { it.value.contains(point) }?.key ?: -1
                }
                Sides.LEFT -> {
                    leftClicks.entries.firstOrNull { it.value.contains(point) }?.key ?: -1
                }
                else -> {
                    // No face was hit, so nothing is emitted.
                    return@launch
                }
            }
            setPoint(i, currentSide)
        }
    }

    private suspend fun setPoint(pos: Int, sides: Sides) {
        if (pos == -1) return
        when (currentMode.value) {
            Mode.ERASE -> {
                // Cells already holding the placeholder color that setupPart gives transparent
                // pixels are skipped. The !! throws if mainParts has no entry for this side.
                if (mainParts[sides]!![pos]?.second?.color == (0x23464646)) return
                posPolygon.emit(Pair(sides, pos))
            }
            Mode.PAINT_SMART -> {
                // The first cell after a mode switch is always emitted, even when it already has
                // the current color.
                if (firstOccurrence) {
                    posPolygon.emit(Pair(sides, pos))
                    firstOccurrence = false
                    return
                } else {
                    if (mainParts[sides]!![pos]?.second?.color == (currentColor.value)) return
                    posPolygon.emit(Pair(sides, pos))
                }
            }
            Mode.PAINT_PALETTE -> {
                if (firstOccurrence) {
                    posPolygon.emit(Pair(sides, pos))
                    firstOccurrence = false
                    return
                } else {
                    if (mainParts[sides]!![pos]?.second?.color == (currentColor.value)) return
                    posPolygon.emit(Pair(sides, pos))
                }
            }
            else -> {
                // A cell that already has the current color is not emitted again, so dragging
                // across it repeatedly sends nothing.
                if (mainParts[sides]!![pos]?.second?.color == (currentColor.value)) return
                posPolygon.emit(Pair(sides, pos))
            }
        }
    }

    /**
     * Has no replay or buffer: emit suspends until every active collector has received the value,
     * and a value emitted with no collector is lost.
     */
    val posPolygon = MutableSharedFlow<Pair<Sides, Int>>()
    val currentColor = MutableStateFlow(Color.RED)

    val listBackward = arrayListOf<Backward>()

    /**
     * Holds the time of the last rebuild. A new timestamp is a distinct StateFlow value, so
     * collectors redraw even when the bitmap reference is unchanged.
     */
    val updateCube = MutableStateFlow(0L)

    fun setupBitmapFromBase64(image: String?) {
        viewModelScope.launch {
            setupBitmapFromBase64Action(image, this@CubeViewModel)
        }
    }

    /**
     * Undoes the newest Backward record by writing its single stored color back to every point it
     * lists, then removes the record and rebuilds through initBitmap.
     */
    fun makeBackward() {
        if (listBackward.size > 0) {
            viewModelScope.launch {
                // Works on a mutable copy, so the current bitmap stays unchanged until initBitmap
                // swaps the copy in.
                val bitmap = mainBitmap.value.copy(Bitmap.Config.ARGB_8888, true)
                val backward = listBackward[listBackward.size - 1]
                for (point in backward.list) {
                    bitmap.setPixel(point.x, point.y, backward.color)
                }
                listBackward.removeAt(listBackward.size - 1)
                initBitmap(bitmap)
            }
        }
    }

    private fun setupPoint(parts: Parts, sides: Sides, point: Int, startX: Int, startY: Int) {
        viewModelScope.launch {

            setupPointAction(point, parts, sides, startX, startY, this@CubeViewModel)
        }
    }

    /**
     * When togetherDrawing matches a pairList mode, the touched cell is mirrored onto the paired
     * part. LEFT and RIGHT faces swap, and every other face maps to itself.
     */
    internal fun connectParts(touchedSide: Sides, bitmap: Bitmap, point: Int) {
        pairList.forEach { pair ->
            if (togetherDrawing == pair.first) {
                val sides = when (touchedSide) {
                    Sides.RIGHT -> {
                        Sides.LEFT
                    }
                    Sides.LEFT -> {
                        Sides.RIGHT
                    }
                    else -> {
                        touchedSide
                    }
                }
                PartsCoordinator.getData(pair.second).forEach { coordinates ->
                    if (sides == coordinates.side) {

                        val size = PartsCoordinator.getPartSize(pair.second, sides).first

                        // Mirrors the column within a row that is size cells wide: newX offset =
                        // size-1-col and newY offset = row. For example, with size 4 and point 5,
                        // left is 1, x2 = 4+4-(5-3) = 6 and x = 1. This gives newX = 2 +
                        // coordinates.x and newY = 1 + coordinates.y.
                        val left = point / size
                        val x2 = floor(left.toDouble()) * size + size - (point - (floor(left.toDouble() * size) - 1))
                        val x = floor(x2 / size)

                        val newX = (x2 - (x * size.toFloat()) + coordinates.x).toInt()
                        val newY = (x + coordinates.y).toInt()

                        // Each mirrored pixel gets its own undo record holding its previous color,
                        // so makeBackward restores one pixel per call.
                        val backward = Backward()
                        val list = mutableListOf<Point>()
                        list.add(Point(newX, newY))
                        backward.list = list
                        // The old color is read before it is overwritten. setPixel needs a mutable
                        // bitmap.
                        backward.color = bitmap.getPixel(newX, newY)
                        bitmap.setPixel(newX, newY, currentColor.value)

                        listBackward.add(backward)
                    }
                }
            }
        }
    }

    /**
     * A recursive four-neighbour flood fill that starts from the neighbours of (x, y) and does not
     * recolor (x, y) itself. Recursion depth can reach the number of pixels on the face.
     */
    internal fun fillBucket(
        bitmap: Bitmap,
        x: Int,
        y: Int,
        targetColor: Int,
        fillColor: Int,
        parts: Parts,
        sides: Sides,
        startX: Int,
        startY: Int
    ) {
        val partWidth = PartsCoordinator.getPartSize(parts, sides).first
        val partHeight = PartsCoordinator.getPartSize(parts, sides).second
        // Each neighbour must stay inside the bitmap and inside the face's rectangle,
        // startX..startX+partWidth-1 by startY..startY+partHeight-1. The fill never spills onto another face
        // of the texture.
        if (x + 1 < bitmap.width && x + 1 >= startX && x + 1 <= startX + partWidth - 1) {
            if (bitmap.getPixel(x + 1, y) == targetColor) {
                bitmap.setPixel(
                    x + 1, y,
                    fillColor
                )
                backwardBucket.add(Point(x + 1, y))
                // The pixel only reads back as targetColor when the fill color equals the target
                // color. Returning here stops endless recursion, but it also skips the remaining
                // directions of this call.
                if (bitmap.getPixel(x + 1, y) == targetColor)
                    return
                fillBucket(bitmap, x + 1, y, targetColor, fillColor, parts, sides, startX, startY)
            }
        }
        if (x - 1 >= 0 && x - 1 >= startX && x - 1 <= startX + partWidth - 1) {
            if (bitmap.getPixel(x - 1, y) == targetColor) {
                bitmap.setPixel(
                    x - 1, y,
                    fillColor
                )
                backwardBucket.add(Point(x - 1, y))
                if (bitmap.getPixel(x - 1, y) == targetColor)
                    return
                fillBucket(bitmap, x - 1, y, targetColor, fillColor, parts, sides, startX, startY)
            }
        }
        if (y + 1 < bitmap.height && y + 1 >= startY && y + 1 <= startY + partHeight - 1) {
            if (bitmap.getPixel(x, y + 1) == targetColor) {
                bitmap.setPixel(
                    x, y + 1,
                    fillColor
                )
                backwardBucket.add(Point(x, y + 1))
                if (bitmap.getPixel(x, y + 1) == targetColor)
                    return
                fillBucket(bitmap, x, y + 1, targetColor, fillColor, parts, sides, startX, startY)
            }
        }
        if (y - 1 >= 0 && y - 1 >= startY && y - 1 <= startY + partHeight - 1) {
            if (bitmap.getPixel(x, y - 1) == targetColor) {
                bitmap.setPixel(
                    x, y - 1,
                    fillColor
                )
                backwardBucket.add(Point(x, y - 1))
                if (bitmap.getPixel(x, y - 1) == targetColor)
                    return
                fillBucket(bitmap, x, y - 1, targetColor, fillColor, parts, sides, startX, startY)
            }
        }
    }

    /**
     * Clears the guard so the next loadRewardedAds call requests a new ad.
     */
    fun resetRewardedAd() {
        showRewardedAd = false
    }

    private fun loadRewardedYandexAdExtra(activity: Activity) {
        // The guard stops a second request while one is pending or loaded. It is set before
        // loading, cleared only on failure or by resetRewardedAd.
        if (!showRewardedAd) {
            showRewardedAd = true
            rewardedAdLoader = RewardedAdLoader(activity.applicationContext)
            rewardedAdLoader!!.setAdLoadListener(object :
                RewardedAdLoadListener {
                override fun onAdLoaded(rewardedAd: com.yandex.mobile.ads.rewarded.RewardedAd) {
                    rewardedAdYandex.value = rewardedAd
                }

                override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                    showRewardedAd = false
                }
            })

            rewardedAdLoader!!.loadAd(
                AdRequestConfiguration.Builder(
                    "YANDEX_REWARDED_AD_UNIT_ID"
                ).build()
            )
        }
    }

    fun loadRewardedAdExtra(activity: Activity) {
        if (!showRewardedAd) {
            showRewardedAd = true
            RewardedAd.load(
                activity, "ADMOB_REWARDED_AD_UNIT_ID",
                MyConfig.getAds(), object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        showRewardedAd = false
                    }

                    override fun onAdLoaded(rewardedAdCom: RewardedAd) {
                        rewardedAd.value = rewardedAdCom
                        Log.e("rewared", "good")
                    }
                })
        }
    }

    /**
     * Read once when the view model is created. Every cell Paint uses it as its anti-alias flag.
     */
    private var needGrid = MyApp.getSharedPreferences().getBoolean("border_enabled", false)

    val mainBitmap = MutableStateFlow(getEmptySkin())

    fun loadRewardedAds(activity: Activity) {
        // When MyApp.getCheckRus() returns true the Yandex loader is used, otherwise the AdMob
        // loader.
        if (MyApp.getCheckRus()) {
            loadRewardedYandexAdExtra(activity)
        } else {
            loadRewardedAdExtra(activity)
        }
    }


    fun loadNativeChooseModelCard(activity: Activity) {
        if (MyApp.getCheckRus()) {
            val adLoader =
                NativeAdLoader(activity)
            adLoader.setNativeAdLoadListener(object :
                NativeAdLoadListener {
                override fun onAdLoaded(nativeAd: com.yandex.mobile.ads.nativeads.NativeAd) {
                    nativeAdCardYandex.value = nativeAd
                }

                override fun onAdFailedToLoad(error: AdRequestError) {}
            })
            adLoader.loadAd(
                NativeAdRequestConfiguration.Builder(
                    "YANDEX_NATIVE_AD_UNIT_ID"
                ).build()
            )
        } else {
            val builder = AdLoader.Builder(activity, "ADMOB_NATIVE_AD_UNIT_ID")
            val videoOptions = VideoOptions.Builder()
                .setStartMuted(false)
                .build()

            val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()
            builder.withNativeAdOptions(adOptions)
            // postValue is used because the forNativeAd callback is not assumed to run on the main
            // thread.
            val adLoader = builder.forNativeAd { nativeAd ->
                nativeAdCard.postValue(nativeAd)
            }.withAdListener(nativeAdLoaderListener())
                .withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(1).build()).build()
            adLoader.loadAd(MyConfig.getAds())
        }
    }

    /**
     * Maps each face to its cells in row-major order: cell i*width+j is column j of row i.
     */
    val mainParts = HashMap<Sides, HashMap<Int, Pair<Path, Paint>>>()

    private fun setupPart(
        sides: Sides,
        mainBitmap: Bitmap,
        x: Int,
        y: Int,
        width: Int,
        height: Int
    ) {
        // Bitmap.createBitmap throws when the rectangle falls outside the source. The catch hands
        // the whole bitmap to setupPartFallbackAction instead.
        try {
            val part = Bitmap.createBitmap(
                mainBitmap, x, y, width, height
            )
            val list = HashMap<Int, Pair<Path, Paint>>()
            // Counts cells row-major. For example, with width 8, row 1 column 2 becomes index 10,
            // matching the indices used by the click maps and posPolygon.
            var cellIndex = -1
            for (i in 0 until height) {
                for (j in 0 until width) {
                    cellIndex++
                    list[cellIndex] = Pair(Path(), paint.apply {
                        isAntiAlias = needGrid
                        // transparent pixels get a faint placeholder color
                        color = part.getPixel(j, i).run {
                            if (this == 0) 0x23464646 else this
                        }
                    })
                }
            }
            mainParts[sides] = list
        } catch (e: java.lang.Exception) {
            viewModelScope.launch {
                setupPartFallbackAction(mainBitmap)
            }
        }
    }

    private val paint
        get() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = needGrid
        }

    /**
     * Finds each region of currentParts lying on the touched face and delegates with that region's
     * texture origin.
     */
    fun paintingSkin(sides: Sides, pos: Int) {
        PartsCoordinator.getData(currentParts).forEach { coordinates ->
            if (sides == coordinates.side) {
                setupPoint(currentParts, sides = coordinates.side, pos, coordinates.x, coordinates.y)
            }
        }
    }

    /**
     * mainParts is rebuilt before the bitmap and timestamp are emitted, so collectors reacting to
     * updateCube read cells for the new image. Regions sharing a face replace each other's entry
     * in mainParts.
     */
    suspend fun setupPart(image: Bitmap) {
        PartsCoordinator.getData(currentParts).forEach { coordinates ->
            setupPart(coordinates.side, image, coordinates.x, coordinates.y, coordinates.width, coordinates.height)
        }

        mainBitmap.emit(image)
        updateCube.emit(System.currentTimeMillis())
    }

    internal suspend fun initBitmap(myImage: Bitmap?) {
        // Throws NullPointerException on a null image before any state changes.
        mainBitmap.value = myImage!!
        setupPart(myImage)
    }

    fun setColor(color: Int) {
        currentColor.value = color
    }

    /**
     * Both painting modes that use firstOccurrence re-arm it whenever they are selected, even when
     * already active.
     */
    fun setMode(mode: Mode) {
        if (mode == Mode.PAINT_PALETTE) {
            firstOccurrence = true
        }
        if (mode == Mode.PAINT_SMART) {
            firstOccurrence = true
        }
        currentMode.value = mode
        viewModelScope.launch {
            currentMode.emit(mode)
        }
    }

    var listColors = ArrayList<Int>()

}
