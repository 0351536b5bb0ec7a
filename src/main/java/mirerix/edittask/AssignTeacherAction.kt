package mirerix.edittask

import com.dalnevia.parent.model.task.Teacher

/**
 * Takes the teacher picked for the edited task: shown as realName(nickName) and kept as the
 * assigned teacher id. The other two teachers and the three positions are not used.
 */
class AssignTeacherAction(private val fragment: EditTaskFragment) :
    Function6<Teacher, Teacher, Teacher, Int, Int, Int, Unit> {

    override fun invoke(teacher: Teacher, p2: Teacher, p3: Teacher, p4: Int, p5: Int, p6: Int) {
        fragment.assignedTeacherItem.setContent(teacher.realName + "(" + teacher.nickName + ")")
        fragment.teacherId = teacher.teacherId
    }
}
