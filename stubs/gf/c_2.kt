// Stand-in for Fragmentation's ISupportFragment under its shrunk name gf.c_2: the same interface as com.dalnevia.parent.fragmentation.ISupportFragment.
package gf

typealias c_2 = com.dalnevia.parent.fragmentation.ISupportFragment
