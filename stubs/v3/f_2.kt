// Stand-in for WheelOptions' first-wheel listener under its shrunk name v3.f_2: a new first option refills the second
// (and through it the third) wheel from the linked lists.
package v3

import com.contrarywind.listener.OnItemSelectedListener

class f_2(private val wheels: h) : OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
        val second = wheels.e ?: return
        val items = second.getOrNull(index) as? List<*>
        wheels.b.setAdapter(r3.a_2(items))
        val keep = wheels.b.getCurrentItem().coerceAtMost(((items?.size ?: 1) - 1).coerceAtLeast(0))
        wheels.b.setCurrentItem(keep)
        wheels.g?.onItemSelected(keep)
    }
}
