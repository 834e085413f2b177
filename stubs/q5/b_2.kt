// Stand-in for the library's fixed-size List<Int> view of a[b until c].
package q5

import com.google.common.base.Preconditions

class b_2(@JvmField val a: IntArray, @JvmField val b: Int, @JvmField val c: Int) : AbstractList<Int>(), RandomAccess {
    override val size get() = c - b

    override fun get(index: Int) = a[b + Preconditions.checkElementIndex(index, size)]
}
