package app.barcode

import com.google.zxing.EncodeHintType
import java.io.File
import java.util.EnumMap

/** Encodes an EAN-8 (the first argument, or 1234567) and prints a row of its bars; then writes a file
 * through fileSink and reads it back through fileSource. */
object BarcodeExample {
    @JvmStatic
    fun main(args: Array<String>) {
        val contents = args.firstOrNull() ?: "1234567"
        val matrix = Ean8Writer().i(contents, 0, EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)).a
        println("$contents: " + (0 until matrix.width).joinToString("") { if (matrix[it, 0]) "#" else "." })

        val file = File.createTempFile("barcode", ".txt")
        OneDimensionalWriter.bufferSink(OneDimensionalWriter.fileSink(file)).sink.use { it.writeUtf8("EAN-8 $contents") }
        println("read back: " + OneDimensionalWriter.bufferSource(OneDimensionalWriter.fileSource(file)).source.use { it.readUtf8() })
        file.delete()
    }
}
