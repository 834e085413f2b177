// Stand-in for the barcode library's encode-hint keys: zxing's EncodeHintType.
package a8

typealias a_2 = com.google.zxing.EncodeHintType
