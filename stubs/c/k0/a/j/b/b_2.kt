// Stand-in for Fragmentation's ISwipeBackFragment (second map, shrunk name c.k0.a.j.b.b_2): marks a page that can be swiped back.
package c.k0.a.j.b

interface b_2
