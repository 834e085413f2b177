// Stand-in for kotlinx.serialization's Json: a configuration and a module; d holds Json.Default's.
@file:OptIn(ExperimentalSerializationApi::class)

package ec

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

open class b_2(val a: h, val b: SerializersModule) {
    companion object {
        @JvmField
        val d = Json.Default.configuration.run {
            // Only twelve of Json.Default's settings are carried here, while
            // kotlinx.serialization's JsonConfiguration holds more, such as namingStrategy.
            b_2(
                h(
                    encodeDefaults, ignoreUnknownKeys, isLenient, allowStructuredMapKeys, prettyPrint, explicitNulls,
                    prettyPrintIndent, coerceInputValues, useArrayPolymorphism, classDiscriminator,
                    allowSpecialFloatingPointValues, useAlternativeNames
                ),
                Json.Default.serializersModule
            )
        }
    }
}
