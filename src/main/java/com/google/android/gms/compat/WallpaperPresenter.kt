/*
 * Prepares a wallpaper preview from an intent and saves the chosen image off the main thread.
 * readIntent sets mediaType and then either imageUri (type 1) or wallpapers and position (type 0);
 * the ImageLoadTarget getters expose these fields and return null until it has run. start loads
 * the preferences and sets up the view. saveImage and setIcon show a loading message, run the save
 * on the io scheduler, deliver the result on the main thread to consumer classes, and keep each
 * subscription in disposables.
 */
package com.google.android.gms.compat

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri

import com.lockscreen.notification.os15.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream

class WallpaperPresenter(
    val context: Context,
    val view: WallpaperView
) : ImageLoadTarget {

    /**
     * Set only when mediaType is 1.
     */
    var imageUri: Uri? = null
    var wallpapers: ArrayList<Wallpaper>? = null
    /**
     * Index into wallpapers, or -1 when the intent has no position.
     */
    var position: Int? = null
    var preferences: SharedPreferences? = null
    var mediaType: Int? = null
    /**
     * Every save subscription is added here.
     */
    val disposables = CompositeDisposable()

    /**
     * True only for media type 1, the case that uses a single image Uri.
     */
    override val isSelected: Boolean
        get() = mediaType == 1

    override val imageUri2: Uri?
        get() = imageUri

    override val appList: ArrayList<Wallpaper>?
        get() = wallpapers

    override val count: Int?
        get() = position

    override fun saveImage(bitmap: Bitmap, imgName: String) {
        view.showLoading(context.getString(R.string.settings_background_set_background))
        // subscribeOn(io) runs the callable on an io thread even though it is written after
        // observeOn. The success or error result reaches the main thread, where
        // BitmapSavedConsumer or BitmapSaveErrorConsumer handles it.
        disposables.add(Single.fromCallable(SaveBitmapCallable(this, bitmap, imgName)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
            BitmapSavedConsumer(this),
            BitmapSaveErrorConsumer(this)
        ))
    }

    override fun setIcon(drawable: Drawable) {
        view.showLoading(context.getString(R.string.settings_background_set_background))
        // doFinally runs DrawableSaveFinallyAction after either outcome, success or error.
        disposables.add(Single.fromCallable(SaveDrawableCallable(drawable, this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doFinally(
            DrawableSaveFinallyAction(this)
        ).subscribe(
            DrawableSavedConsumer(this),
            DrawableSaveErrorConsumer(this)
        ))
    }

    /**
     * Writes the bitmap as PNG under filesDir/BackgroundImg/ and returns the file path. It returns
     * "" if any step fails.
     */
    fun saveBitmapToFile(bitmap: Bitmap, fileName: String): String {
        var file: File? = null
        try {
            val directoryPath = context.filesDir.toString() + "/BackgroundImg/"
            val directory = File(directoryPath)
            // If mkdirs fails, opening the stream throws, and the method returns "".
            if (!directory.isDirectory) {
                directory.mkdirs()
            }
            file = File(directory, "$fileName.png")
            // use closes the stream also when writing throws.
            FileOutputStream(file).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            file = null
        }
        return if (file == null) "" else file.path
    }

    fun readIntent(intent: Intent) {
        // A missing extra gives -1, which falls to the else branch and finishes the view.
        mediaType = intent.getIntExtra("type", -1)
        when (mediaType) {
            1 -> {
                imageUri = Uri.parse(intent.getStringExtra("data"))
            }
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = intent.getSerializableExtra("data") as ArrayList<Wallpaper>
                wallpapers = list
                // When the extra is absent, position becomes -1.
                position = intent.getIntExtra("position", -1)
                // With no wallpapers to show, the view is closed.
                if (list.isNullOrEmpty()) {
                    view.finish()
                }
            }
            else -> {
                view.finish()
            }
        }
    }

    override fun start() {
        // The preferences are read at start, not at construction.
        preferences = AppConfig.getPreferences()
        view.setupViews()
    }

    companion object {
        /** File name (without .png) of the background image the preview writes. */
        const val IMAGE_NAME = "background"
    }
}
