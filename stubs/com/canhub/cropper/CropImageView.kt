// Stands in for CanHub's Android Image Cropper CropImageView: shows the bitmap fit-center; a touch
// drag (down point to up point) sets the crop window, drawn as a rectangle; getCroppedImage cuts it out.
package com.canhub.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class CropImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private var bitmap: Bitmap? = null
    private var window: Rect? = null // in bitmap pixels; null = whole image
    private var down: Pair<Float, Float>? = null
    private val paint = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 4f; color = Color.WHITE }

    init { scaleType = ScaleType.FIT_CENTER }

    override fun setImageBitmap(bm: Bitmap?) {
        bitmap = bm
        window = null
        super.setImageBitmap(bm)
    }

    /** The crop window's part of the image, scaled down (aspect kept) to fit reqWidth x reqHeight. */
    fun getCroppedImage(reqWidth: Int, reqHeight: Int): Bitmap? {
        val b = bitmap ?: return null
        val r = window ?: Rect(0, 0, b.width, b.height)
        val out = Bitmap.createBitmap(b, r.left, r.top, r.width(), r.height())
        val s = min(if (reqWidth > 0) reqWidth.toFloat() / r.width() else 1f,
            if (reqHeight > 0) reqHeight.toFloat() / r.height() else 1f)
        return if (s >= 1f) out else Bitmap.createScaledBitmap(out,
            max(1, (r.width() * s).roundToInt()), max(1, (r.height() * s).roundToInt()), true)
    }

    /** Scale and offset of the displayed (fit-center) image in view coordinates. */
    private fun fit(b: Bitmap): Triple<Float, Float, Float> {
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        val s = min(w / b.width, h / b.height)
        return Triple(s, paddingLeft + (w - b.width * s) / 2, paddingTop + (h - b.height * s) / 2)
    }

    private fun toBitmap(b: Bitmap, x0: Float, y0: Float, x1: Float, y1: Float): Rect? {
        val (s, dx, dy) = fit(b)
        if (s <= 0f) return null
        val r = Rect(((min(x0, x1) - dx) / s).roundToInt(), ((min(y0, y1) - dy) / s).roundToInt(),
            ((max(x0, x1) - dx) / s).roundToInt(), ((max(y0, y1) - dy) / s).roundToInt())
        return if (r.intersect(0, 0, b.width, b.height) && r.width() > 0 && r.height() > 0) r else null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val b = bitmap ?: return false
        when (event.actionMasked) {
            // A new drag replaces the window; the library instead moves the window or its edges by
            // their handles.
            MotionEvent.ACTION_DOWN -> down = event.x to event.y
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> down?.let { (x, y) ->
                toBitmap(b, x, y, event.x, event.y)?.let { window = it }
                if (event.actionMasked == MotionEvent.ACTION_UP) down = null
                invalidate()
            }
            MotionEvent.ACTION_CANCEL -> down = null
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val b = bitmap ?: return
        val r = window ?: Rect(0, 0, b.width, b.height)
        val (s, dx, dy) = fit(b)
        canvas.drawRect(RectF(dx + r.left * s, dy + r.top * s, dx + r.right * s, dy + r.bottom * s), paint)
    }
}
