// Stand-in for the barcode library's writer contract: text in, bit matrix out.
package a8

import com.google.zxing.EncodeHintType
import java.util.EnumMap

interface d {
    fun i(contents: String, width: Int, hints: EnumMap<EncodeHintType, *>): d8.b_2
}
