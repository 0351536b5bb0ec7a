// Stand-in for Gson's SerializedName under the shrunk name k9.b_2: the served annotation.
package k9

typealias b_2 = com.google.gson.annotations.SerializedName
