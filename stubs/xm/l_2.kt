// Stand-in for EventBus's @org.greenrobot.eventbus.Subscribe under the shrunk name xm.l_2.
package xm

typealias l_2 = org.greenrobot.eventbus.Subscribe
