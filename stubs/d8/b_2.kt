// Stand-in for the barcode library's bit matrix, over zxing's BitMatrix (read it through a).
package d8

import com.google.zxing.common.BitMatrix

class b_2(width: Int, height: Int) {
    val a = BitMatrix(width, height)

    fun d(left: Int, top: Int, width: Int, height: Int) = a.setRegion(left, top, width, height)
}
