/*
 * Adds no members to c_2; e_2 extends it in turn.
 */
package em

open class d : c_2()
