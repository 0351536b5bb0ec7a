/*
 * A text view sized and drawn to the tight glyph bounds of its text, without font padding.
 * measureContent fills textBounds using a private Paint. onMeasure sizes the view to those bounds,
 * and onDraw shifts the text so its glyphs touch the top-left corner.
 */
package com.dalnevia.parent.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import ui.FontTextView

class NoPaddingTextView (context: Context, attrs: AttributeSet?) : FontTextView(context, attrs, android.R.attr.textViewStyle) {
    /**
     * Kept apart from TextView's own paint. It copies the typeface once at construction; size and
     * colour are set before each use.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textBounds = Rect()

    init {
        typeface?.also { paint.typeface = it }
    }

    private fun measureContent(): String {
        val content = text.toString()

        paint.textSize = textSize

        paint.getTextBounds(content, 0, content.length, textBounds)
        // Empty text gets zero width.
        if (content.isEmpty()) {
            textBounds.right = textBounds.left
        }

        return content
    }

    override fun onDraw(canvas: Canvas?) {
        val content = measureContent()

        val left = textBounds.left

        val bottom = textBounds.bottom

        // Example: bounds left 2, top -30, right 100, bottom 8 become 0, 0, 98, 38. The baseline
        // then goes to y 38-8 = 30, so the glyph tops sit at y 0.
        textBounds.offset(-left, -textBounds.top)

        paint.isAntiAlias = true

        paint.color = currentTextColor

        // super.onDraw is not called, so this is the only text drawn.
        canvas?.drawText(content, (-left).toFloat(), (textBounds.bottom - bottom).toFloat(), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        measureContent()

        // The sizes from super and the measure specs are replaced; width is capped at maxWidth.
        val width = if (textBounds.right - textBounds.left > maxWidth) maxWidth else textBounds.right - textBounds.left

        val height = textBounds.bottom - textBounds.top

        setMeasuredDimension(width, height)
    }

    fun setContent(content: String) {
        text = content

        // Asks for a new measure, so the view resizes to the new text's bounds.
        requestLayout()
    }

}
