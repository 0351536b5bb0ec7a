/*
 * Applies a picked teacher to the publish form, showing the name and storing the teacher's id.
 */
package app.medical

import com.dalnevia.parent.model.task.Teacher

// ── 分配老师 ──

class AssignTeacherAction(
    private val fragment: PublishTaskFragment
) : Function6<Teacher, Teacher, Teacher, Int, Int, Int, Unit> {

    /**
     * Only the first teacher is read; the other two teachers and the three ints are ignored.
     */
    override fun invoke(teacher: Teacher, p2: Teacher, p3: Teacher, p4: Int, p5: Int, p6: Int) {
        fragment.assignedTeacher.setContent(teacher.realName + "(" + teacher.nickName + ")")
        fragment.selectedTeacherId = teacher.teacherId
    }
}
