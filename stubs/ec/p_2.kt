// Stand-in for kotlinx.serialization's Json implementation: json is a kotlinx Json built, when first
// used, from the configuration.
@file:OptIn(ExperimentalSerializationApi::class)

package ec

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

class p_2(a: h, b: SerializersModule) : b_2(a, b) {
    val json by lazy {
        Json {
            encodeDefaults = a.a
            ignoreUnknownKeys = a.b
            isLenient = a.c
            allowStructuredMapKeys = a.d
            prettyPrint = a.e
            explicitNulls = a.f
            if (a.e) prettyPrintIndent = a.g
            coerceInputValues = a.h
            useArrayPolymorphism = a.i
            classDiscriminator = a.j
            allowSpecialFloatingPointValues = a.k
            useAlternativeNames = a.l
            serializersModule = b
        }
    }
}
