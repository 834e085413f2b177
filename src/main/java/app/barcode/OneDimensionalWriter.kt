/*
 * Renders a one-dimensional barcode: a subclass turns the contents into a bar pattern through
 * encodeToBits, and i scales that pattern into a matrix, centring it inside a quiet zone taken
 * from the hints or from getDefaultMargin. The companion holds helpers that share no state: stream
 * wrappers over sockets and files, integer conversions and range checks, bundle and metadata
 * building for a billing request, a memory-based scale factor, and a serialization configuration
 * builder. serializersOf and serializerFor work as a pair, because the second indexes the argument
 * list that the first builds.
 */
package app.barcode

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzer
import com.google.android.gms.internal.play_billing.zzes
import com.google.android.gms.internal.play_billing.zzim
import com.google.zxing.EncodeHintType
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.Socket
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.modules.SerializersModule
import okio.Sink
import okio.Source

abstract class OneDimensionalWriter : a8.d {

    /**
     * Used only when the hints have no MARGIN key. It is counted in pattern elements, not pixels,
     * because it is added to the bit count before scaling.
     */
    open fun getDefaultMargin(): Int = 10

    /**
     * Each pattern element becomes multiple columns, and each set bit becomes a bar spanning the
     * full height. Example: 30 bits, margin 10 and width 120 give fullWidth 40, multiple 3, a code
     * 90 columns wide and a left pad of 15.
     */
    override fun i(
        contents: String,
        width: Int,
        hints: EnumMap<EncodeHintType, *>
    ): d8.b_2 {
        if (contents.isEmpty()) throw IllegalArgumentException("Found empty contents")

        val quietZone: Int = getDefaultMargin()

        val marginValue = hints[EncodeHintType.MARGIN]
        // The hint is parsed from its string form, so any value whose toString is an integer is
        // accepted. A non-numeric value throws NumberFormatException, and a key mapped to null
        // throws at the !! operator.
        val finalMargin = if (hints.containsKey(EncodeHintType.MARGIN)) {
            marginValue!!.toString().toInt()
        } else {
            quietZone
        }

        val bits = encodeToBits(contents)
        val codeWidth: Int = bits.size

        // This is the total margin for both sides, because centring later splits the spare
        // columns.
        val fullWidth: Int = codeWidth + finalMargin
        // The matrix is at least width wide and always 200 high, as a8.d has no height.
        val outputWidth: Int = maxOf(width, fullWidth)
        val outputHeight: Int = 200

        // Integer division, so any columns left over after scaling go into the padding.
        val multiple: Int = outputWidth / fullWidth

        // When fullWidth exceeds width, multiple is 1 and the pad is half the margin, rounded down.
        val matrixLeftPad: Int = (outputWidth - codeWidth * multiple) / 2
        val matrixTopPad: Int = 0

        val matrixBitMatrix = d8.b_2(outputWidth, outputHeight)
        var xCursor: Int = matrixLeftPad
        // The cursor moves for every bit, so an unset bit leaves a gap of multiple columns.
        for (isSet in bits) {
            if (isSet) {
                matrixBitMatrix.d(xCursor, matrixTopPad, multiple, outputHeight)
            }
            xCursor += multiple
        }
        return matrixBitMatrix
    }

    /**
     * Must return one entry per module, with true for a bar; the array size sets codeWidth.
     */
    abstract fun encodeToBits(contents: String): BooleanArray

    companion object {

        /**
         * A single timeout object built from the socket is given to both the inner stream wrapper
         * and the outer wrapper, so both share it.
         */
        fun socketSource(socket: Socket): vc.c_2 {
            val timeout = vc.g0_2(socket)
            val inputStream = socket.inputStream
            val source = vc.c_2(1, inputStream, timeout)
            return vc.c_2(0, timeout, source)
        }

        /**
         * Mirrors socketSource for the output stream, with the same shared timeout.
         */
        fun socketSink(socket: Socket): vc.b_2 {
            val timeout = vc.g0_2(socket)
            val outputStream = socket.outputStream
            val sink = vc.b_2(1, outputStream, timeout)
            return vc.b_2(0, timeout, sink)
        }

        /**
         * Returns true only if the error has both a cause and a message containing the phrase; a
         * message without a cause gives false.
         */
        fun isGetsockNameError(e: AssertionError): Boolean {
            if (e.cause != null) {
                val message: String? = e.message
                if (message != null) {
                    return message.contains("getsockname failed")
                }
            }
            return false
        }

        /**
         * The false flag truncates an existing file when it is opened, and a file that cannot be
         * opened throws FileNotFoundException.
         */
        fun fileSink(file: File): vc.b_2 {
            val outputStream = FileOutputStream(file, false)
            return vc.b_2(1, outputStream, vc.j0_2())
        }

        /**
         * The same as fileSink, except that writes are added after the existing content.
         */
        fun appendingFileSink(file: File): vc.b_2 {
            val outputStream = FileOutputStream(file, true)
            return vc.b_2(1, outputStream, vc.j0_2())
        }

        /**
         * The file is opened at once. Unlike the sinks, this passes the shared j0_2.d instance
         * instead of building a new j0_2.
         */
        fun fileSource(file: File): vc.c_2 {
            val inputStream = FileInputStream(file)
            return vc.c_2(1, inputStream, vc.j0_2.d)
        }

        /**
         * A q5.b_2 is copied from the range [b, c) of its array a. Any other collection is unboxed
         * element by element: a null element throws NullPointerException and a non-Number throws
         * ClassCastException. Example: (1L, 2.9) gives [1, 2].
         */
        fun toIntArray(list: Collection<*>): IntArray {
            if (list is q5.b_2) {
                return Arrays.copyOfRange(list.a, list.b, list.c)
            }
            val boxed = list.toTypedArray()
            val result = IntArray(boxed.size)
            for (index in boxed.indices) {
                result[index] = (boxed[index]!! as Number).toInt()
            }
            return result
        }

        /**
         * Both messages are serialized by zzQ into byte arrays stored under fixed keys.
         */
        fun requestBundle(metadata: zzes, params: zzim): Bundle {
            val bundle = Bundle()
            bundle.putByteArray("REQUEST_METADATA", metadata.zzQ())
            bundle.putByteArray("REQUEST_PARAMS", params.zzQ())
            return bundle
        }

        /**
         * The version code uses the deprecated versionCode field, hence the suppression. If the
         * package lookup fails, a message is logged and the version is left out, not set to a
         * placeholder.
         */
        @Suppress("DEPRECATION")
        fun requestMetadata(context: Context, name: String): zzes {
            val builder: zzer = zzes.zza()
            builder.zzd("9.1.0")
            builder.zze(24)
            builder.zzb(context.packageName)
            builder.zzc(name)
            val versionCode: String? = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                zzc.zzn("DelegationApiParamsBuilder", "No version code is found!")
                null
            }
            if (versionCode != null) {
                builder.zza(versionCode)
            }
            return builder.zzi() as zzes
        }

        /**
         * Free share = 100 - used*100/max. Example: 150 of 200 MB used gives 25, which returns 0.1
         * when lowMemory is set and 2.0 otherwise. 80 of 200 MB gives exactly 60, which is not
         * below 60 and returns 1.0.
         */
        fun memoryScaleFactor(lowMemory: Boolean): Float {
            val maxMemory = Runtime.getRuntime().maxMemory()

            val totalMemory = Runtime.getRuntime().totalMemory()
            val freeMemory = Runtime.getRuntime().freeMemory()
            val usedMemory = totalMemory - freeMemory

            val availableMemoryPercentage: Int =
                if (maxMemory != 0L) {
                    100 - (usedMemory * 100.0f / maxMemory).toInt()
                } else {
                    -1
                }

            return if (availableMemoryPercentage < 0) {
                1.0f // Unable to determine memory stats. No scaling
            } else {
                when {
                    availableMemoryPercentage < 30 -> if (lowMemory) 0.1f else 2.0f
                    availableMemoryPercentage < 60 -> if (lowMemory) 0.5f else 1.5f
                    else -> 1.0f // No scaling
                }
            }
        }

        /**
         * Builder fields are seeded from the default instance's configuration. builder.b comes
         * from configuration.f, yet it is passed sixth to ec.h after c to f, so keep the copy
         * order and the argument order in step when editing.
         */
        public fun buildJson(builderAction: ec.f.() -> Unit): ec.p_2 {
            val default = ec.b_2.d
            val builder = ec.f()
            val configuration = default.a
            builder.a = configuration.a
            builder.b = configuration.f
            builder.c = configuration.b
            builder.d = configuration.c
            builder.e = configuration.d
            builder.f = configuration.e
            builder.g = configuration.g
            builder.h = configuration.h
            builder.i = configuration.i
            builder.j = configuration.j
            builder.k = configuration.k
            builder.l = configuration.l
            builder.m = default.b
            // The action runs after the defaults are copied, so it overrides only what it sets,
            // and the checks below see its final values.
            builder.builderAction()

            // When i is on, j must still be "type".
            if (builder.i) {
                require(builder.j == "type") {
                    "Class discriminator should not be specified when array polymorphism is specified"
                }
            }
            // When f is off, g must stay at the four-space default. When f is on, a custom g may
            // hold only spaces, tabs, CR and LF: "\t" passes, while "--" throws
            // IllegalArgumentException.
            if (!builder.f) {
                require(builder.g == "    ") {
                    "Indent should not be specified when default printing mode is used"
                }
            } else if (builder.g != "    ") {
                val allWhitespaces = builder.g.all { it == ' ' || it == '\t' || it == '\r' || it == '\n' }
                require(allWhitespaces) { "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ${builder.g}" }
            }

            val conf = ec.h(
                builder.a, builder.c,
                builder.d, builder.e, builder.f,
                builder.b, builder.g, builder.h,
                builder.i, builder.j, builder.k, builder.l
            )
            return ec.p_2(conf, builder.m)
        }

        /**
         * Uses the same h0_2 constructor and flag 1 that serializerFor uses for Map, with dc.n1.a
         * as the first argument.
         */
        fun wrapSerializer(
            serializer: zb.b_2
        ): dc.h0_2 {
            return dc.h0_2(dc.n1.a, serializer, 1)
        }

        /**
         * The result is always within [minimum, MAX_CAPACITY]. Example: desired 5 and minimum 16
         * give 16, and Int.MAX_VALUE gives MAX_CAPACITY.
         */
        fun clampCapacity(desired: Int, minimum: Int): Int {
            require(minimum <= MAX_CAPACITY) {
                com.bumptech.glide.c_2.T("min (%s) must be less than or equal to max (%s)", minimum, MAX_CAPACITY)
            }
            return min(max(desired, minimum), MAX_CAPACITY)
        }

        /**
         * Scans the half-open range [from, to) and returns -1 if the element is absent; indices
         * outside the array throw.
         */
        fun indexOfFrom(array: IntArray, element: Int, from: Int, to: Int): Int {
            for (index in from until to) {
                if (array[index] == element) {
                    return index
                }
            }
            return -1
        }

        /**
         * Writes runs of alternating colour and returns their total width. Example: widths [2,1,3]
         * starting true at 0 give TTFTTT and return 6. A zero width still flips the colour, and
         * target must have room or the write throws.
         */
        fun fillRuns(
            target: BooleanArray,
            startPos: Int,
            widths: IntArray,
            startColor: Boolean
        ): Int {
            var pos = startPos
            var currentColor = startColor
            var totalWidth = 0

            for (width in widths) {
                for (i in 0 until width) target[pos++] = currentColor
                totalWidth += width
                currentColor = !currentColor
            }

            return totalWidth
        }

        /**
         * Equals 2^30 - 1.
         */
        private const val MAX_CAPACITY = 1073741823

        /**
         * A transform takes precedence over every type rule. null goes through the CharSequence
         * overload, which appends "null", and a Char is appended as a character, not as its code.
         */
        fun appendValue(
            builder: StringBuilder,
            value: Any?,
            transform: ((Any?) -> CharSequence)?
        ) {
            if (transform != null) {
                builder.append(transform(value))
            } else {
                when (value) {
                    null -> builder.append(null as CharSequence?)
                    is CharSequence -> builder.append(value)
                    is Char -> builder.append(value)
                    else -> builder.append(value.toString())
                }
            }
        }

        /**
         * Results keep the order of typeArguments. In strict mode a missing serializer throws;
         * otherwise the whole call returns null at the first failed lookup.
         */
        fun serializersOf(
            module: SerializersModule,
            typeArguments: List<KType>,
            failOnMissingTypeArgSerializer: Boolean
        ): ArrayList<zb.b_2>? {
            val result = ArrayList<zb.b_2>(typeArguments.size)
            return if (failOnMissingTypeArgSerializer) {
                typeArguments.mapTo(result) { serializerOrThrow(module, it) }
            } else {
                for (type in typeArguments) {
                    val serializer = ra.e0_2.l(module, type, false)
                        ?: return null
                    result += serializer
                }
                result
            }
        }

        /**
         * args must hold as many entries as the matched class needs, in the order serializersOf
         * builds them. For arrays, the element class comes from the first type argument's
         * classifier. Any class not listed falls back to dc.y0_2.d with every argument.
         */
        @Suppress("UNCHECKED_CAST")
        fun serializerFor(
            kClass: KClass<*>,
            types: List<KType>,
            args: ArrayList<zb.b_2>
        ): zb.b_2? = when {
            kClass == Collection::class || kClass == List::class || kClass == ArrayList::class -> dc.c_2(args[0], 0)
            kClass == HashSet::class -> dc.c_2(args[0], 1)
            kClass == Set::class || kClass == LinkedHashSet::class -> dc.c_2(args[0], 2)
            kClass == HashMap::class -> dc.h0_2(args[0], args[1], 0)
            kClass == Map::class || kClass == LinkedHashMap::class -> dc.h0_2(args[0], args[1], 1)
            kClass == Map.Entry::class -> dc.t0_2(args[0], args[1], 0)
            kClass == Pair::class -> dc.t0_2(args[0], args[1], 1)
            kClass == Triple::class -> dc.p1_2(args[0], args[1], args[2])
            kClass.java.isArray -> dc.g1_2(types[0].classifier as KClass<Any>, args[0])
            else -> null
        } ?: dc.y0_2.d(kClass, *args.toTypedArray())

        /**
         * Strict lookup; a null result falls back to dc.y0_2.g with the type's classifier.
         */
        fun serializerOrThrow(module: SerializersModule, type: KType): zb.b_2 =
            ra.e0_2.l(module, type, true) ?: dc.y0_2.g(type.classifier)

        /**
         * An empty call returns the shared empty list. Otherwise the vararg array is wrapped with
         * its full range, the shape that toIntArray's fast path reads back.
         */
        fun asIntList(vararg values: Int): List<Int> =
            if (values.isEmpty()) Collections.emptyList() else q5.b_2(values, 0, values.size)

        /**
         * Example: 3_000_000_000L gives Int.MAX_VALUE, and -3_000_000_000L gives Int.MIN_VALUE.
         */
        fun saturatedToInt(value: Long): Int {
            return when {
                value > Int.MAX_VALUE -> Int.MAX_VALUE
                value < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> value.toInt()
            }
        }

        fun bufferSource(source: Source): vc.a0_2 {
            return vc.a0_2(source)
        }

        fun bufferSink(sink: Sink): vc.b0_2 {
            return vc.b0_2(sink)
        }

        /**
         * Bytes past the fourth are ignored. Masking with 0xff stops negative bytes from
         * sign-extending, so {0x01,0x02,0x03,0x04} gives 0x01020304.
         */
        fun readBigEndianInt(bytes: ByteArray): Int {
            require(bytes.size >= 4) { com.bumptech.glide.c_2.T("array too small: %s < %s", bytes.size, 4) }
            val n1 = bytes[0].toInt() and 0xff shl 24
            val n2 = (bytes[1].toInt() and 0xff) shl 16
            val n3 = (bytes[2].toInt() and 0xff) shl 8
            val n4 = bytes[3].toInt() and 0xff
            return n1 or n2 or n3 or n4
        }

        fun checkedToInt(value: Long): Int {
            // The round-trip test holds only for values inside the Int range.
            com.android.billingclient.api.e0_2.J(value, value.toInt().toLong() == value, "Out of range: %s")
            return value.toInt()
        }

        /**
         * Only a serializer whose descriptor's b() returns false is wrapped in u0_2; any other is
         * returned as it is.
         */
        fun makeNullable(serializer: zb.b_2): zb.b_2 {
            return if (!serializer.descriptor.b()) {
                dc.u0_2(serializer)
            } else serializer
        }

        /**
         * isInstance returns false for null, so a null value always throws.
         */
        fun KClass<*>.checkCast(value: Any?) {
            if (!isInstance(value)) {
                throw ClassCastException("Value cannot be cast to $qualifiedName")
            }
        }
    }
}
