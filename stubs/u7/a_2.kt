// Stand-in for kotlinx.serialization's SerializersModule.
package u7

typealias a_2 = kotlinx.serialization.modules.SerializersModule
