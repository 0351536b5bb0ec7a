/*
 * Declares the task calls: listing and showing tasks, fetching task media, completing a task,
 * saving an answer, listing teachers and submitting a task. Each one returns a d_2 around an e_2
 * around an ApiResult, and media goes up as lists of PublishMediaItem.
 */
package com.dalnevia.parent.service.api

import c.x.a.k.e_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.mine.TaskDetailBean
import com.dalnevia.parent.model.task.TaskItem
import com.dalnevia.parent.model.task.Teacher

import d.a.d_2

interface ITaskApi : ServerApi{
    fun getTaskItems(
        id:Long,
        page:Int,
        size:Int):d_2<e_2<ApiResult<List<TaskItem>>>>

    fun getTaskDetail(id:Int):d_2<e_2<ApiResult<TaskDetailBean>>>
    fun getTaskMedia(
        taskId:Long,
        babyId:Int):d_2<e_2<ApiResult<List<PublishMediaItem>>>>

    fun completeTask(
        id:Long,
        time:Int):d_2<e_2<ApiResult<Any>>>

    /**
     * id is a String while classId is a Long, and task is a Float; files may be null when no media
     * goes with the answer.
     */
    fun saveTaskAnswer(
        id:String,
        type:Int,
        task:Float,
        answer:Int,
        answerTime:Int,
        remark:String,
        taskStatus:Int,
        classId:Long,
        files:List<PublishMediaItem>?):d_2<e_2<ApiResult<Any>>>
    fun getTeachers():d_2<e_2<ApiResult<List<Teacher>>>>
    /**
     * duration is a Float and publisher a Long; files may be null, so a submission can carry only
     * text.
     */
    fun submitTask(
        id:String,
        type:Int,
        status:Int,
        content:String,
        duration:Float,
        babyId:Int,
        publisher:Long,
        files:List<PublishMediaItem>?):d_2<e_2<ApiResult<Any>>>
}
