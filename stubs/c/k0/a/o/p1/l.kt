// Stand-in for PictureSelector's SdkVersionUtils under a second shrunk name c.k0.a.o.p1.l: the program's sh.g_2 (a = Android 10 or later).
package c.k0.a.o.p1

typealias l = sh.g_2
