/*
 * Holds a praise count and a flag value, both defaulting to zero.
 */
package com.dalnevia.parent.model.mine

class DynamicPraiseBean{
    var praiseCount: Int = 0
    var flag: Int = 0
}
