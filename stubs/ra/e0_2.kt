// Stand-in for kotlinx.serialization's serializer lookup by KType.
package ra

import kotlin.reflect.KType
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

object e0_2 {
    @JvmStatic
    fun l(module: SerializersModule, type: KType, failOnMissingTypeArgSerializer: Boolean): zb.b_2? =
        (if (failOnMissingTypeArgSerializer) module.serializer(type) else module.serializerOrNull(type))?.let { zb.b_2(it) }
}
