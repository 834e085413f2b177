// Stand-in for kotlinx.serialization's KSerializer, over a served serializer; d is its descriptor.
package zb

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

@Suppress("UNCHECKED_CAST")
open class b_2(serializer: KSerializer<*>) : KSerializer<Any?> by serializer as KSerializer<Any?> {
    override val descriptor = d(serializer.descriptor)

    @OptIn(SealedSerializationApi::class)
    class d(descriptor: SerialDescriptor) : SerialDescriptor by descriptor {
        fun b() = isNullable
    }
}
