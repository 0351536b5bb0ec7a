// Stand-in for WheelOptions' second-wheel listener under its shrunk name v3.g_2: a new second option refills the third wheel.
package v3

class g_2(private val wheels: h) : com.contrarywind.listener.OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
        val third = wheels.f ?: return
        val byFirst = third.getOrNull(wheels.a.getCurrentItem()) as? List<*>
        val items = byFirst?.getOrNull(index) as? List<*>
        wheels.c.setAdapter(r3.a_2(items))
        wheels.c.setCurrentItem(wheels.c.getCurrentItem())
    }
}
