/*
 * Adds no members to d; f_2 extends it with string helpers.
 */
package em

open class e_2 : d()
