/*
 * Checks the helpers on OneDimensionalWriter's companion, held as w, under Robolectric. The areas
 * are barcode placement by Ean8Writer, sources and sinks over sockets and files, billing request
 * metadata and bundles, Json and serializer helpers, and small number and array routines. The
 * barcode rows are checked against modules from zxing's own EAN8Writer; the rest against values
 * worked out by hand.
 */
package app.barcode

import android.content.ContextWrapper
import app.barcode.OneDimensionalWriter.Companion.checkCast
import com.google.android.gms.internal.play_billing.zzim
import com.google.zxing.EncodeHintType
import com.google.zxing.oned.EAN8Writer
import java.io.File
import java.io.FileNotFoundException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.EnumMap
import java.util.concurrent.TimeUnit
import kotlin.reflect.typeOf
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.EmptySerializersModule
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class OneDimensionalWriterTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val w = OneDimensionalWriter
    private val int = zb.b_2(Int.serializer())

    /**
     * Leaves the hints empty unless a margin is given, and puts it in unconverted so a non-number
     * can be tried.
     */
    private fun encode(contents: String, width: Int, margin: Any? = null) =
        Ean8Writer().i(contents, width, EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply { if (margin != null) put(EncodeHintType.MARGIN, margin) }).a

    @Test
    fun encodesModulesCentredInTheWidth() {
        val bits = EAN8Writer().encode("1234567")
        // Builds the expected row: each of the 67 modules is multiple pixels wide and the barcode
        // starts pad pixels in, with blanks everywhere else.
        fun expected(width: Int, pad: Int, multiple: Int) =
            (0 until width).joinToString("") { if (it >= pad && it < pad + 67 * multiple && bits[(it - pad) / multiple]) "#" else "." }
        fun row(width: Int, margin: Any? = null) =
            encode("1234567", width, margin).let { m -> (0 until m.width).joinToString("") { if (m[it, 199]) "#" else "." } }
        // With no MARGIN hint, row(0) below shows a full width of 77, that is 10 blank modules
        // around the 67; 200 / 77 gives multiple 2, and (200 - 134) / 2 gives pad 33.
        assertEquals(expected(200, 33, 2), row(200))
        // Margin 40 makes the full width 107, so 200 / 107 gives multiple 1 and pad is (200 - 67)
        // / 2 = 66 with integer division.
        assertEquals(expected(200, 66, 1), row(200, 40))
        // 400 / 77 gives multiple 5, so the bars take 335 pixels and pad is (400 - 335) / 2 = 32,
        // the half pixel dropped.
        assertEquals(expected(400, 32, 5), row(400))
        // A width below the full width is raised to it: 0 gives a 77-wide row with pad 5.
        assertEquals(expected(77, 5, 1), row(0))
        assertEquals("Found empty contents", assertThrows(IllegalArgumentException::class.java) { encode("", 200) }.message)
        assertThrows(NumberFormatException::class.java) { encode("1234567", 200, "wide") }
    }

    @Test
    fun socketSourceAndSinkUnderTheWatchdog() {
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            Socket(server.inetAddress, server.localPort).use { client ->
                server.accept().use { peer ->
                    w.bufferSink(w.socketSink(client)).sink.run { writeUtf8("hello"); flush() }
                    val source = w.socketSource(peer)
                    assertEquals("hello", w.bufferSource(source).source.readUtf8(5))
                    // Only the peer source gets a 200 ms timeout; no more bytes are coming, so the
                    // next read must run into it.
                    source.timeout().timeout(200, TimeUnit.MILLISECONDS)
                    assertThrows(SocketTimeoutException::class.java) { source.read(Buffer(), 1) }
                    // The timed-out read leaves the peer socket closed, not just the read
                    // abandoned.
                    assertTrue(peer.isClosed)
                }
            }
        }
    }

    @Test
    fun fileSinksTruncateOrAppend() {
        val file = File(folder.root, "f.txt")
        fun write(sink: vc.b_2, text: String) = w.bufferSink(sink).sink.use { it.writeUtf8(text) }
        fun read() = w.bufferSource(w.fileSource(file)).source.use { it.readUtf8() }
        // fileSink truncates and appendingFileSink appends: "ab" then "cd" gives "abcd", and a
        // later fileSink write of "x" leaves only "x".
        write(w.fileSink(file), "ab")
        write(w.appendingFileSink(file), "cd")
        assertEquals("abcd", read())
        write(w.fileSink(file), "x")
        assertEquals("x", read())
        assertThrows(FileNotFoundException::class.java) { w.fileSource(File(folder.root, "missing")) }
    }

    @Test
    fun getsockNameErrorNeedsCauseAndMessage() {
        // Both are needed, the exact message "getsockname failed" and a non-null cause; dropping
        // either gives false.
        assertTrue(w.isGetsockNameError(AssertionError("getsockname failed", Exception())))
        assertFalse(w.isGetsockNameError(AssertionError("getsockname failed")))
        assertFalse(w.isGetsockNameError(AssertionError("other", Exception())))
    }

    @Test
    fun intListsAndArrays() {
        assertEquals(emptyList<Int>(), w.asIntList())
        assertEquals(listOf(1, 2, 3), w.asIntList(1, 2, 3))
        assertArrayEquals(intArrayOf(2, 3), w.toIntArray(q5.b_2(intArrayOf(1, 2, 3, 4), 1, 3)))
        // Other numbers are cut to Int, so 3.9 gives 3; a null element throws NullPointerException
        // and a String throws ClassCastException.
        assertArrayEquals(intArrayOf(1, 3), w.toIntArray(listOf(1, 3.9)))
        assertThrows(NullPointerException::class.java) { w.toIntArray(listOf(1, null)) }
        assertThrows(ClassCastException::class.java) { w.toIntArray(listOf("1")) }
    }

    @Test
    fun billingRequest() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).longVersionCode = 7
        val metadata = w.requestMetadata(context, "subs")
        // Field 5 is the long version code set through the shadow, as a string; field 4 is the
        // string passed in.
        assertEquals(mapOf(1 to "9.1.0", 2 to 24, 3 to context.packageName, 4 to "subs", 5 to "7"), metadata.fields)
        val params = zzim(mapOf(1 to "p"))
        val bundle = w.requestBundle(metadata, params)
        assertEquals(setOf("REQUEST_METADATA", "REQUEST_PARAMS"), bundle.keySet())
        assertArrayEquals(metadata.zzQ(), bundle.getByteArray("REQUEST_METADATA"))
        assertArrayEquals(params.zzQ(), bundle.getByteArray("REQUEST_PARAMS"))

        // A package name the package manager doesn't know leaves field 5 out and logs one line
        // under DelegationApiParamsBuilder instead of throwing.
        val missing = object : ContextWrapper(context) {
            override fun getPackageName() = "missing.app"
        }
        assertEquals(mapOf(1 to "9.1.0", 2 to 24, 3 to "missing.app", 4 to "subs"), w.requestMetadata(missing, "subs").fields)
        assertEquals("No version code is found!", ShadowLog.getLogsForTag("DelegationApiParamsBuilder").single().msg)
    }

    @Test
    fun memoryScaleFactorByMode() {
        assertTrue(w.memoryScaleFactor(true) in setOf(1.0f, 0.5f, 0.1f))
        assertTrue(w.memoryScaleFactor(false) in setOf(1.0f, 1.5f, 2.0f))
    }

    @Test
    fun buildJsonChecksTheBuilder() {
        assertEquals(Json.Default.configuration.toString(), w.buildJson {}.json.configuration.toString())
        assertEquals("{\"a\":1}", w.buildJson {}.json.encodeToString(mapOf("a" to 1)))
        assertEquals("{\n\t\"a\": 1\n}", w.buildJson { f = true; g = "\t" }.json.encodeToString(mapOf("a" to 1)))
        fun fails(message: String, action: ec.f.() -> Unit) =
            assertTrue(assertThrows(IllegalArgumentException::class.java) { w.buildJson(action) }.message!!.startsWith(message))
        fails("Class discriminator should not be specified") { i = true; j = "kind" }
        fails("Indent should not be specified") { g = "\t" }
        fails("Only whitespace") { f = true; g = "ab" }
    }

    @Test
    fun serializersThroughEncoding() {
        assertEquals("{\"k\":5}", Json.encodeToString(w.wrapSerializer(int), mapOf("k" to 5)))

        val module = EmptySerializersModule()
        assertEquals(listOf("kotlin.Int", "kotlin.String"),
            w.serializersOf(module, listOf(typeOf<Int>(), typeOf<String>()), false)!!.map { it.descriptor.serialName })
        // With the last argument false, one type without a serializer makes the whole result null;
        // with true it throws.
        assertNull(w.serializersOf(module, listOf(typeOf<Int>(), typeOf<Thread>()), false))
        assertThrows(SerializationException::class.java) { w.serializersOf(module, listOf(typeOf<Thread>()), true) }
        assertEquals("kotlin.Int", w.serializerOrThrow(module, typeOf<Int>()).descriptor.serialName)
        assertTrue(assertThrows(SerializationException::class.java) { w.serializerOrThrow(module, typeOf<Thread>()) }
            .message!!.startsWith("Serializer for class 'Thread' is not found"))

        fun encode(kClass: kotlin.reflect.KClass<*>, value: Any?, vararg args: zb.b_2) =
            Json.encodeToString(w.serializerFor(kClass, listOf(typeOf<Int>()), arrayListOf(*args))!!, value)
        assertEquals("[1,2]", encode(List::class, listOf(1, 2), int))
        assertEquals("[1,2]", encode(HashSet::class, hashSetOf(1, 2), int))
        assertEquals("{\"1\":2}", encode(Map::class, mapOf(1 to 2), int, int))
        assertEquals("{\"1\":2}", encode(Map.Entry::class, mapOf(1 to 2).entries.single(), int, int))
        assertEquals("{\"first\":1,\"second\":2}", encode(Pair::class, 1 to 2, int, int))
        assertEquals("{\"first\":1,\"second\":2,\"third\":3}", encode(Triple::class, Triple(1, 2, 3), int, int, int))
        assertEquals("[1,2]", encode(Array<Int>::class, arrayOf(1, 2), int))
        assertEquals("3", encode(Int::class, 3))
        // A class with no known serializer gives null here, where serializerOrThrow throws.
        assertNull(w.serializerFor(Thread::class, emptyList(), arrayListOf()))

        val nullable = w.makeNullable(int)
        assertTrue(nullable.descriptor.b())
        assertEquals("null", Json.encodeToString(nullable, null))
        assertSame(nullable, w.makeNullable(nullable))
    }

    @Test
    fun clampCapacity() {
        // The second argument is the lower bound and the upper bound is fixed at 1073741823 (2^30
        // - 1): 5 with 16 gives 16, 2000000000 with 0 gives 1073741823, and a lower bound above it
        // throws.
        assertEquals(16, w.clampCapacity(5, 16))
        assertEquals(1073741823, w.clampCapacity(2000000000, 0))
        assertEquals("min (1073741824) must be less than or equal to max (1073741823)",
            assertThrows(IllegalArgumentException::class.java) { w.clampCapacity(0, 1073741824) }.message)
    }

    @Test
    fun indexOfFromSearchesTheRange() {
        // Searching 5 from index 2 until 4 returns 3, the absolute index, skipping the 5 at 1; the
        // 4 at index 0 lies before the range, so -1.
        assertEquals(3, w.indexOfFrom(intArrayOf(4, 5, 6, 5), 5, 2, 4))
        assertEquals(-1, w.indexOfFrom(intArrayOf(4, 5, 6, 5), 4, 1, 4))
    }

    @Test
    fun fillRunsAlternates() {
        val target = BooleanArray(10) { true }
        // Runs start at offset 5 and alternate from true: 5 is true, 6 and 7 false, 8 true; the
        // return value 4 is the total width written, and other cells keep their values.
        assertEquals(4, w.fillRuns(target, 5, intArrayOf(1, 2, 1), true))
        assertArrayEquals(booleanArrayOf(true, true, true, true, true, true, false, false, true, true), target)
        val flipped = BooleanArray(2) { true }
        // A zero-length run writes nothing but still flips the colour, so both cells end false.
        w.fillRuns(flipped, 0, intArrayOf(1, 0, 1), false)
        assertArrayEquals(booleanArrayOf(false, false), flipped)
        // Writing past the end throws rather than clipping: 9 plus a run of 2 reaches index 10.
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { w.fillRuns(target, 9, intArrayOf(2), true) }
    }

    @Test
    fun appendValue() {
        val builder = StringBuilder()
        // Chars and Strings go in as is, numbers through their string form, a given transform
        // wraps the value, and null appends "null".
        w.appendValue(builder, 'c', null)
        w.appendValue(builder, "s", null)
        w.appendValue(builder, 12, null)
        w.appendValue(builder, 3) { "<$it>" }
        w.appendValue(builder, null, null)
        assertEquals("cs12<3>null", builder.toString())
    }

    @Test
    fun intConversions() {
        assertEquals(Int.MAX_VALUE, w.saturatedToInt(3000000000L))
        assertEquals(Int.MIN_VALUE, w.saturatedToInt(-3000000000L))
        assertEquals(-5, w.saturatedToInt(-5L))
        assertEquals(Int.MIN_VALUE, w.checkedToInt(-2147483648L))
        assertEquals("Out of range: 2147483648",
            assertThrows(IllegalArgumentException::class.java) { w.checkedToInt(2147483648L) }.message)
        // Only the first four bytes are read, high byte first, so the trailing 9 is ignored; -1
        // bytes count as 0xFF with no sign spread into the other bytes.
        assertEquals(0x01020304, w.readBigEndianInt(byteArrayOf(1, 2, 3, 4, 9)))
        assertEquals(0xFF0000FF.toInt(), w.readBigEndianInt(byteArrayOf(-1, 0, 0, -1)))
        assertEquals("array too small: 2 < 4",
            assertThrows(IllegalArgumentException::class.java) { w.readBigEndianInt(ByteArray(2)) }.message)
    }

    @Test
    fun checkCast() {
        // Passes quietly on a match; a wrong type throws with the target class in the message, and
        // null throws as well.
        String::class.checkCast("a")
        assertEquals("Value cannot be cast to kotlin.String",
            assertThrows(ClassCastException::class.java) { String::class.checkCast(1) }.message)
        assertThrows(ClassCastException::class.java) { String::class.checkCast(null) }
    }
}
