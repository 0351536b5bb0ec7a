// Stand-in for Fragmentation's DefaultVerticalAnimator under the shrunk name c.k0.a.k.f.a_2: the program's hf.b_2 (pages fade in and out).
package c.k0.a.k.f

typealias a_2 = hf.b_2
