// Stand-in for Kotlin's kotlin.jvm.internal.DefaultConstructorMarker under the shrunk name reflect.e_2 (always passed as null).
package reflect

class e_2 private constructor()
