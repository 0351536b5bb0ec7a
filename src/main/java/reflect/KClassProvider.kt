package reflect

import functional.DeclarationContainer

/**
 * A declaration container that can also report the Java class behind it.
 */
interface KClassProvider : DeclarationContainer {
    /**
     * The Java [Class] this [KClassProvider] refers to.
     */
    val jClass: Class<*>
}
