// Stand-in for okio's Source.
package vc

typealias f0_2 = okio.Source
