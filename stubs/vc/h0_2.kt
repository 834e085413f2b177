// Stand-in for okio's Sink.
package vc

typealias h0_2 = okio.Sink
