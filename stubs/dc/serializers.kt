// Stand-ins for kotlinx.serialization's builtin serializers, over its public builtins.
@file:OptIn(ExperimentalSerializationApi::class)

package dc

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializer
import zb.b_2

/** kind 0: ArrayList, 1: HashSet, 2: LinkedHashSet. */
class c_2(element: b_2, kind: Int) : b_2(if (kind == 0) ListSerializer(element) else SetSerializer(element))

class g1_2(kClass: KClass<Any>, element: b_2) : b_2(ArraySerializer(kClass, element))

/** kind 0: HashMap, 1: LinkedHashMap. */
class h0_2(key: b_2, value: b_2, kind: Int) : b_2(MapSerializer(key, value))

class n1 : b_2(String.serializer()) {
    companion object {
        @JvmField
        val a = n1()
    }
}

class p1_2(a: b_2, b: b_2, c: b_2) : b_2(TripleSerializer(a, b, c))

/** kind 0: Map.Entry, 1: Pair. */
class t0_2(key: b_2, value: b_2, kind: Int) : b_2(if (kind == 0) MapEntrySerializer(key, value) else PairSerializer(key, value))

@Suppress("UNCHECKED_CAST")
class u0_2(element: b_2) : b_2((element as KSerializer<Any>).nullable)

object y0_2 {
    @JvmStatic
    fun d(kClass: KClass<*>, vararg args: b_2): b_2? = try {
        b_2(EmptySerializersModule().serializer(kClass, args.toList(), false))
    } catch (e: SerializationException) {
        null
    }

    @JvmStatic
    fun g(classifier: KClassifier?): Nothing =
        throw SerializationException("Serializer for class '${(classifier as? KClass<*>)?.simpleName ?: classifier}' is not found.")
}
