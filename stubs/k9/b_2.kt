// Stand-in for Gson's @SerializedName under its shrunk name k9.b_2.
package k9

typealias b_2 = com.google.gson.annotations.SerializedName
