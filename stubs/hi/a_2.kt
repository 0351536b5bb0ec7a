// Stand-in for Sketch's CircleImageShaper (shrunk name hi.a_2): the served me.panpf.sketch.shaper.CircleImageShaper.
package hi

open class a_2 : me.panpf.sketch.shaper.CircleImageShaper()
