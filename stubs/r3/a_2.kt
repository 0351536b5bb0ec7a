// Stand-in for Android-PickerView's ArrayWheelAdapter under its shrunk name r3.a_2: a wheel's items from a list.
package r3

class a_2(private val items: List<*>?) {
    fun getItemsCount(): Int = items?.size ?: 0

    fun getItem(index: Int): Any = items?.getOrNull(index) ?: ""

    fun indexOf(item: Any?): Int = items?.indexOf(item) ?: -1
}
