package radio

import com.dalnevia.parent.ui.radioButton.NestedRadioButton

/**
 * A layout that groups the NestedRadioButtons nested anywhere inside it; each button registers
 * itself with the nearest such ancestor.
 */
interface RadioGroupChild {
    fun registerButton(button: NestedRadioButton)
}
