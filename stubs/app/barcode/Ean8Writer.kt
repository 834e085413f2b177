// Stand-in for the barcode library's EAN-8 format writer (67 modules), over zxing's EAN8Writer.
package app.barcode

import com.google.zxing.oned.EAN8Writer

class Ean8Writer : OneDimensionalWriter() {
    override fun encodeToBits(contents: String): BooleanArray = EAN8Writer().encode(contents)
}
