/*
 * Callbacks the fragment implements: showTopic receives the first topic, and showNextTopic
 * receives the topic returned after each answer.
 */
package teltarix

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.TeltaRixTopicBean

interface TeltaRixTopicView : ViewContract<Any> {
    fun showTopic(b: TeltaRixTopicBean)
    fun showNextTopic(b: TeltaRixTopicBean)
}
