package reflect

/**
 * Wraps a Java class; equality and the hash code depend only on jClass, so moduleName never
 * affects them.
 */
class ClassReference(override val jClass: Class<*>, moduleName: String) : KClassProvider {

    override fun equals(other: Any?): Boolean =
            other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
