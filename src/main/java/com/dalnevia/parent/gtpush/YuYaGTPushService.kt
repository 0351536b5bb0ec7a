/*
 * Subclasses the igexin PushService without overriding anything, so it inherits all of that
 * service's behavior.
 */
package com.dalnevia.parent.gtpush

import com.igexin.sdk.PushService

class YuYaGTPushService : PushService() {
}
