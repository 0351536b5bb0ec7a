// Stand-in for OkHttp 3's okhttp3.Response under its shrunk name jm.c0_2.
package jm

typealias c0_2 = okhttp3.Response
