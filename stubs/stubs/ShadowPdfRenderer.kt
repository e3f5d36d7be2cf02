// Stands in for the native PDF engine behind android.graphics.pdf.PdfRenderer (Robolectric has no
// shadow for it): a Robolectric shadow that opens, measures and renders pages with Apache PDFBox.
package stubs

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.rendering.PDFRenderer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.awt.AlphaComposite
import java.awt.Color
import java.awt.geom.AffineTransform
import java.awt.image.BufferedImage
import java.io.FileInputStream
import java.nio.ByteBuffer

@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject
    private lateinit var real: PdfRenderer
    private var document: PDDocument? = null
    private var input: ParcelFileDescriptor? = null
    private val renderer by lazy { PDFRenderer(doc()) }
    internal var current: PdfRenderer.Page? = null

    internal fun doc() = document ?: throw IllegalStateException("Already closed")

    /** Reads the whole file from offset 0 without moving or closing the caller's descriptor. */
    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        this.input = input
        val channel = FileInputStream(input.fileDescriptor).channel
        val buffer = ByteBuffer.allocate(channel.size().toInt())
        while (buffer.hasRemaining() && channel.read(buffer, buffer.position().toLong()) >= 0) Unit
        document = Loader.loadPDF(buffer.array())
    }

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor, params: LoadParams?) = __constructor__(input)

    @Implementation
    fun getPageCount(): Int = doc().numberOfPages

    @Implementation
    fun openPage(index: Int): PdfRenderer.Page {
        check(current == null) { "Current page not closed" }
        require(index in 0 until doc().numberOfPages) { "Invalid page index" }
        opening.set(this)
        try {
            return PdfRenderer.Page::class.java
                .getDeclaredConstructor(PdfRenderer::class.java, Int::class.javaPrimitiveType)
                .apply { isAccessible = true }.newInstance(real, index).also { current = it }
        } finally { opening.remove() }
    }

    /** Like the real renderer: closes the open page, the document and the descriptor it took. */
    @Implementation
    fun close() {
        current?.close()
        document?.close()
        document = null
        runCatching { input?.close() }
    }

    companion object {
        private val opening = ThreadLocal<ShadowPdfRenderer>()
    }

    @Implements(PdfRenderer.Page::class)
    class ShadowPage {
        @RealObject
        private lateinit var real: PdfRenderer.Page
        private lateinit var owner: ShadowPdfRenderer
        private var index = 0
        private var width = 0
        private var height = 0
        private var closed = false

        /** Page size in points, as the page is shown (crop box, rotation applied). */
        @Implementation
        protected fun __constructor__(renderer: PdfRenderer, index: Int) {
            owner = opening.get()
            this.index = index
            val page = owner.doc().getPage(index)
            val box = page.cropBox
            val turned = page.rotation % 180 != 0
            width = (if (turned) box.height else box.width).toInt()
            height = (if (turned) box.width else box.height).toInt()
        }

        @Implementation fun getWidth() = width
        @Implementation fun getHeight() = height

        /**
         * Paints the page over the bitmap's pixels. Without a transform the page is scaled to fill
         * the clip (the whole bitmap when clip is null); the transform maps page points to pixels.
         */
        @Implementation
        fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) {
            // The render mode, the bitmap config and whether the clip lies inside the bitmap go
            // unchecked in this stub, whereas Android throws IllegalArgumentException for a mode
            // other than display or print, a bitmap that is not ARGB_8888 or a clip outside the
            // bitmap.
            check(!closed) { "Already closed" }
            val w = destination.width
            val h = destination.height
            val area = destClip ?: Rect(0, 0, w, h)
            val m = FloatArray(9).also { (transform ?: Matrix().apply {
                setScale(area.width().toFloat() / width, area.height().toFloat() / height)
                postTranslate(area.left.toFloat(), area.top.toFloat())
            }).getValues(it) }
            val page = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
            page.createGraphics().apply {
                background = Color(0, 0, 0, 0)
                clip(java.awt.Rectangle(area.left, area.top, area.width(), area.height()))
                transform(AffineTransform(m[Matrix.MSCALE_X], m[Matrix.MSKEW_Y], m[Matrix.MSKEW_X],
                    m[Matrix.MSCALE_Y], m[Matrix.MTRANS_X], m[Matrix.MTRANS_Y]))
                synchronized(owner) { owner.renderer.renderPageToGraphics(index, this, 1f, 1f) }
                dispose()
            }
            val pixels = IntArray(w * h)
            destination.getPixels(pixels, 0, w, 0, 0, w, h)
            val out = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
            out.setRGB(0, 0, w, h, pixels, 0, w)
            out.createGraphics().apply { composite = AlphaComposite.SrcOver; drawImage(page, 0, 0, null); dispose() }
            out.getRGB(0, 0, w, h, pixels, 0, w)
            destination.setPixels(pixels, 0, w, 0, 0, w, h)
        }

        @Implementation
        fun close() {
            // Closing a page a second time raises nothing in this stub, unlike Android, which
            // throws IllegalStateException.
            closed = true
            if (owner.current === real) owner.current = null
        }
    }
}
