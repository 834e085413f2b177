// Stand-in for the Play Billing library's request-params message: numbered fields, which zzQ gives
// as bytes (field number, then the value as UTF) in field-number order.
package com.google.android.gms.internal.play_billing

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

class zzim(@JvmField val fields: Map<Int, Any>) {
    fun zzQ() = encode(fields)
}

internal fun encode(fields: Map<Int, Any>): ByteArray {
    val bytes = ByteArrayOutputStream()
    DataOutputStream(bytes).use { out ->
        fields.toSortedMap().forEach { (number, value) -> out.writeByte(number); out.writeUTF(value.toString()) }
    }
    return bytes.toByteArray()
}
