// Stand-in for Fragmentation's DefaultHorizontalAnimator under the shrunk name c.k0.a.k.f.b_2: the program's horizontal page animator.
package c.k0.a.k.f

typealias b_2 = app.fragmentanim.PageAnimHorizontal
