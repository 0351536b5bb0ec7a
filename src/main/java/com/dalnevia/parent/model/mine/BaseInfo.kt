/*
 * Holds a child's detailed profile as plain string fields, every one defaulting to an empty
 * string. getPositions does not read these fields; it takes a comma-separated multi-choice value
 * and turns each letter into a zero-based option index.
 */
package com.dalnevia.parent.model.mine

import k9.b_2

/**
 *
 * 孩子详细信息实体类
 */
class BaseInfo {

    @b_2("nature")
    var disposition = ""/*性格*/
    var loveFoods = ""/*喜爱食物*/
    var allergyFoods = ""/*过敏食物*/
    var loveToys = ""/*喜爱玩具*/
    var afraidThing = ""/*害怕的事物*/
    @b_2("hobbys")
    var hobby = ""/*兴趣爱好*/
    @b_2("hobbysCustom")
    var hobbyCustom = ""/*兴趣爱好*/
    @b_2("historyDisease")
    var medicalHistory = ""/*病史*/
    @b_2("historyDiseaseCustom")
    var medicalHistoryCustom = ""/*病史*/
    @b_2("remindThing")
    var noteThing = ""/*记事提醒*/
    @b_2("remindThingCustom")
    var remindThingCustom = ""/*记事提醒*/
    @b_2("doEat")
    var eat = ""/*吃饭*/
    @b_2("doToilet")
    var takeCare = ""/*如厕*/
    @b_2("doWashFace")
    var wash = ""/*洗脸*/
    @b_2("doWashHand")
    var handWashing = ""/*洗手*/
    @b_2("doDress")
    var dress = ""/*穿衣*/
    @b_2("doArrangeToys")
    var organizeToys = ""/*整理玩具*/
    var attitude = ""/*态度*/
    @b_2("bringUp")
    var foster = ""/*培养*/
    @b_2("advance")
    var hope = ""/*希望*/

    //将多选值转换成数组
    fun getPositions(options: String): IntArray {
        // Splits on commas only, with no trimming, and maps "A" to "J" onto 0 to 9; anything else
        // becomes -1. For example, "A,C,Z" gives [0, 2, -1], while " B" and "b" both give -1. An
        // empty input still splits into one empty item, so it yields [-1] rather than an empty
        // array.
        return options.split(",").map {
            when (it) {
                "A" -> {
                    0
                }
                "B" -> {
                    1
                }
                "C" -> {
                    2
                }
                "D" -> {
                    3
                }
                "E" -> {
                    4
                }
                "F" -> {
                    5
                }
                "G" -> {
                    6
                }
                "H" -> {
                    7
                }
                "I" -> {
                    8
                }
                "J" -> {
                    9
                }
                else -> {
                    -1
                }
            }
        }.toIntArray()
    }

}
