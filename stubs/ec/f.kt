// Stand-in for kotlinx.serialization's JsonBuilder: settings in the builder's field order.
package ec

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

class f {
    var a = false
    var b = false
    var c = false
    var d = false
    var e = false
    var f = false
    var g = ""
    var h = false
    var i = false
    var j = ""
    var k = false
    var l = false
    var m: SerializersModule = EmptySerializersModule()
}
