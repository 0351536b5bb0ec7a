/*
 * Wraps a nullable list of topic-answer pairs as one declaration.
 */
package com.dalnevia.parent.model.mine

class UploadHealthDeclare {
    var declareJson: List<UploadHealthDeclareJsonBean>? = null
}
