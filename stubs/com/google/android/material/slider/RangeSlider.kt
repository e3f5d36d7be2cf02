// Stands in for Material Components' RangeSlider: a track with thumbs between valueFrom and valueTo
// (whole steps); a touch drag moves the nearer thumb; listeners hear every change of a value. As on a
// device, a range whose valueFrom is not below valueTo throws once the slider is laid out or drawn.
package com.google.android.material.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

class RangeSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun interface OnChangeListener {
        fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean)
    }

    private val listeners = ArrayList<OnChangeListener>()
    private var current = listOf(0f)
    private var dragged = -1
    private val radius = 12 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = radius / 3; color = Color.GRAY }

    var valueFrom = 0f
        set(v) { field = v; invalidate() }
    var valueTo = 1f
        set(v) { field = v; invalidate() }

    /** Sorted thumb values, each clamped to the range and snapped to a whole step. */
    var values: List<Float>
        get() = ArrayList(current)
        set(v) = change(v.map(::snap).sorted(), false)

    fun addOnChangeListener(listener: OnChangeListener) { listeners += listener }

    /**
     * Values round to whole units above valueFrom and are clamped into the range; the Material
     * slider keeps values continuous with its default stepSize of 0 and throws when set values
     * fall outside the range.
     */
    private fun snap(v: Float) = (valueFrom + ((v - valueFrom).roundToInt()).toFloat()).coerceIn(valueFrom, maxOf(valueFrom, valueTo))

    private fun change(next: List<Float>, fromUser: Boolean) {
        val old = current
        if (next == old) return
        current = next
        invalidate()
        next.forEachIndexed { i, v ->
            if (old.getOrNull(i) != v) listeners.toList().forEach { it.onValueChange(this, v, fromUser) }
        }
    }

    private val left get() = paddingLeft + radius
    private val span get() = (width - paddingRight - radius - left).coerceAtLeast(1f)
    private fun xOf(v: Float) = left + if (valueTo > valueFrom) (v - valueFrom) / (valueTo - valueFrom) * span else 0f
    private fun valueAt(x: Float) = valueFrom + (x - left) / span * (valueTo - valueFrom)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || current.isEmpty()) return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            dragged = current.indices.minByOrNull { abs(xOf(current[it]) - event.x) }!!
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        if (dragged < 0) return false
        val low = current.getOrNull(dragged - 1) ?: valueFrom
        val high = current.getOrNull(dragged + 1) ?: valueTo
        change(current.toMutableList().apply { this[dragged] = snap(valueAt(event.x)).coerceIn(low, high) }, true)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) dragged = -1
        return true
    }

    private fun checkRange() = check(valueFrom < valueTo) { "valueFrom($valueFrom) must be smaller than valueTo($valueTo)" }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) = checkRange()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((radius * 4).toInt() + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        checkRange()
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        paint.color = Color.LTGRAY
        canvas.drawLine(left, y, left + span, y, paint)
        paint.color = Color.rgb(0x62, 0x00, 0xEE)
        if (current.size > 1) canvas.drawLine(xOf(current.first()), y, xOf(current.last()), y, paint)
        current.forEach { canvas.drawCircle(xOf(it), y, radius, paint) }
    }
}
