// Stand-in for the WheelView's OnItemSelectedListener (com.contrarywind.listener): the wheel settled on an index.
package com.contrarywind.listener

interface OnItemSelectedListener {
    fun onItemSelected(index: Int)
}
