/*
 * Holds live session details; unlike the sibling beans, these String getters do not replace null
 * or empty values.
 */
package com.dalnevia.parent.model.mine

class LiveDetailBean {
   var id:Int = 0
   var coverImg:String = ""
   var createTime:String = ""
   var liveTime:String = ""
   var liveName:String = ""
   var updateTime:String = ""
   var title:String = ""
   var content:String = ""
}
