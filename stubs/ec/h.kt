// Stand-in for kotlinx.serialization's JsonConfiguration: its first 12 settings, in that order.
package ec

class h(
    val a: Boolean, val b: Boolean, val c: Boolean, val d: Boolean, val e: Boolean, val f: Boolean,
    val g: String, val h: Boolean, val i: Boolean, val j: String, val k: Boolean, val l: Boolean
)
