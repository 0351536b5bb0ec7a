/*
 * Pairs one topic id with its answer text, both defaulting to "".
 */
package com.dalnevia.parent.model.mine

class UploadHealthDeclareJsonBean {
    /**
     * topic id
     */
    var topicId = ""

    /**
     * answer
     */
    var answer = ""
}
