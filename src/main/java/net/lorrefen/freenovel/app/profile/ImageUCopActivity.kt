package net.lorrefen.freenovel.app.profile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.yalantis.ucrop.UCrop

/**
 * The avatar crop screen, plainly: uCrop's gesture views are not here, so the image from the
 * request's input Uri is cut to the requested aspect ratio around its centre, scaled down to the
 * maximum size and written to the output Uri; the result goes back the way uCrop returns it.
 */
class ImageUCopActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input: Uri? = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)
        val output: Uri? = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)
        try {
            val source = contentResolver.openInputStream(input!!).use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("cannot decode $input")
            val ratioX = intent.getFloatExtra(UCrop.Options.EXTRA_ASPECT_RATIO_X, 0f)
            val ratioY = intent.getFloatExtra(UCrop.Options.EXTRA_ASPECT_RATIO_Y, 0f)
            val ratio = if (ratioX > 0f && ratioY > 0f) ratioX / ratioY else source.width.toFloat() / source.height
            var width = source.width
            var height = (width / ratio).toInt()
            if (height > source.height) {
                height = source.height
                width = (height * ratio).toInt()
            }
            var cropped = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
            val maxX = intent.getIntExtra(UCrop.Options.EXTRA_MAX_SIZE_X, 0)
            val maxY = intent.getIntExtra(UCrop.Options.EXTRA_MAX_SIZE_Y, 0)
            if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
                val scale = minOf(maxX.toFloat() / width, maxY.toFloat() / height)
                cropped = Bitmap.createScaledBitmap(cropped, (width * scale).toInt().coerceAtLeast(1), (height * scale).toInt().coerceAtLeast(1), true)
            }
            val format = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME)
                ?.let { Bitmap.CompressFormat.valueOf(it) } ?: Bitmap.CompressFormat.JPEG
            contentResolver.openOutputStream(output!!).use {
                cropped.compress(format, intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90), it!!)
            }
            setResult(
                2,
                Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                    .putExtra("com.yalantis.ucrop.CropAspectRatio", ratio)
                    .putExtra("com.yalantis.ucrop.ImageWidth", cropped.width)
                    .putExtra("com.yalantis.ucrop.ImageHeight", cropped.height)
            )
        } catch (t: Throwable) {
            setResultError(t)
        }
        finish()
    }

    /** Hands the failure back under uCrop's error extra with uCrop's error result code. */
    fun setResultError(t: Throwable) {
        setResult(96, Intent().putExtra("com.yalantis.ucrop.Error", t))
    }
}
