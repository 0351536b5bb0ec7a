// Stand-in for androidx AppCompatActivity under its shrunk name e.h: an open AppCompatActivity.
package e

import androidx.appcompat.app.AppCompatActivity

open class h : AppCompatActivity()
